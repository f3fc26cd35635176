/*
 * Supplies the true key-set marker for AddConnectedAppViewModel as a boxed Boolean by delegating
 * to KeyModule.provide. create returns one shared instance kept in a nested holder class.
 */
package com.example.hybridconnect.presentation.viewmodel;

import dagger.internal.Factory;

public final class AddConnectedAppViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AddConnectedAppViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddConnectedAppViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes INSTANCE on the first create call, once and thread-safely.
   */
  private static final class InstanceHolder {
    private static final AddConnectedAppViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddConnectedAppViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
