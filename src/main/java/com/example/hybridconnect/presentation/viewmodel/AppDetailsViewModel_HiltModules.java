package com.example.hybridconnect.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AppDetailsViewModel_HiltModules {
  private AppDetailsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Registers the view model in the ViewModel map, keyed lazily by its class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AppDetailsViewModel.class)
    public abstract ViewModel binds(AppDetailsViewModel vm);
  }

  /**
   * Its entry is always true and only records that a binding exists for this key.
   */
  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AppDetailsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
