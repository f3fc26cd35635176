package com.example.hybridconnect.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CheckForUpdatesViewModel_HiltModules {
  private CheckForUpdatesViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the view model to the ViewModel map under its class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CheckForUpdatesViewModel.class)
    public abstract ViewModel binds(CheckForUpdatesViewModel vm);
  }

  /**
   * Provides the always-true key entry; only its presence matters.
   */
  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CheckForUpdatesViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
