/*
 * Returns the AppDetailsViewModel key-set marker, with get boxing the true from KeyModule.provide
 * into a Boolean. create hands out a single instance that the nested holder class creates lazily
 * on first use.
 */
package com.example.hybridconnect.presentation.viewmodel;

import dagger.internal.Factory;

public final class AppDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AppDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AppDetailsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AppDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
