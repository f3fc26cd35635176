package com.example.hybridconnect.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PinLoginViewModel_HiltModules {
  private PinLoginViewModel_HiltModules() {
  }

  /**
   * Puts the view model into the multibound ViewModel map keyed by its class, so a lookup by class
   * finds this binding.
   */
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PinLoginViewModel.class)
    public abstract ViewModel binds(PinLoginViewModel vm);
  }

  /**
   * Adds an entry for the same class key to a Boolean map; the value is always true, so only the
   * key's presence matters.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PinLoginViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
