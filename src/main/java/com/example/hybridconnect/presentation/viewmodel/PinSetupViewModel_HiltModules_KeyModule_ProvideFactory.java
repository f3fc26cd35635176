/*
 * Exposes KeyModule's boolean binding as a Dagger factory. Both get() and provide() forward to
 * KeyModule.provide(), and create() always hands back one shared instance.
 */
package com.example.hybridconnect.presentation.viewmodel;

import dagger.internal.Factory;

public final class PinSetupViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PinSetupViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PinSetupViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder creates INSTANCE lazily on the first create() call, and JVM class
   * initialization guarantees it is built once.
   */
  private static final class InstanceHolder {
    private static final PinSetupViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PinSetupViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
