/*
 * Supplies the CheckForUpdatesViewModel key-set marker by delegating to KeyModule.provide, boxed
 * to Boolean in get.
 */
package com.example.hybridconnect.presentation.viewmodel;

import dagger.internal.Factory;

public final class CheckForUpdatesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CheckForUpdatesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CheckForUpdatesViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder on the first create call, giving one shared stateless instance
   * without locking.
   */
  private static final class InstanceHolder {
    private static final CheckForUpdatesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CheckForUpdatesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
