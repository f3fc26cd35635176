/*
 * Gives Dagger a Factory around KeyModule.provide() for the OffersViewModel key-set entry, reusing
 * one instance.
 */
package com.example.hybridconnect.presentation.viewmodel;

import dagger.internal.Factory;

public final class OffersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OffersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class defers creating the single instance until the first call.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Delegates so that the value is defined only in the module.
    return OffersViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final OffersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OffersViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
