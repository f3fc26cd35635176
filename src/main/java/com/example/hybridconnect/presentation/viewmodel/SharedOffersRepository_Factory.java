/*
 * Provides SharedOffersRepository, which needs no dependencies. Each get() calls newInstance,
 * which constructs a new repository. create() returns one factory that InstanceHolder builds
 * lazily.
 */
package com.example.hybridconnect.presentation.viewmodel;

import dagger.internal.Factory;

public final class SharedOffersRepository_Factory implements Factory<SharedOffersRepository> {
  @Override
  public SharedOffersRepository get() {
    // Nothing is cached at this level, so every get() call yields a distinct repository object.
    return newInstance();
  }

  public static SharedOffersRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SharedOffersRepository newInstance() {
    return new SharedOffersRepository();
  }

  private static final class InstanceHolder {
    private static final SharedOffersRepository_Factory INSTANCE = new SharedOffersRepository_Factory();
  }
}
