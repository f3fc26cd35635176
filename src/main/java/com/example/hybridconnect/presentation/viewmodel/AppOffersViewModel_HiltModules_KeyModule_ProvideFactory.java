/*
 * Delivers the key-set value for AppOffersViewModel: get boxes the true returned by
 * KeyModule.provide. Because the factory has no state, create always returns the same holder-held
 * instance.
 */
package com.example.hybridconnect.presentation.viewmodel;

import dagger.internal.Factory;

public final class AppOffersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AppOffersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AppOffersViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AppOffersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppOffersViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
