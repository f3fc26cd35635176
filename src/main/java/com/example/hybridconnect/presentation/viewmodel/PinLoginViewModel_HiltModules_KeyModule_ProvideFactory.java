/*
 * Wraps KeyModule's boolean binding in a Dagger factory. Both get() and provide() delegate to
 * KeyModule.provide(), and create() returns one shared instance held in InstanceHolder.
 */
package com.example.hybridconnect.presentation.viewmodel;

import dagger.internal.Factory;

public final class PinLoginViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PinLoginViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PinLoginViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder delays building INSTANCE until create() first runs, and JVM class initialization
   * makes that happen once.
   */
  private static final class InstanceHolder {
    private static final PinLoginViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PinLoginViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
