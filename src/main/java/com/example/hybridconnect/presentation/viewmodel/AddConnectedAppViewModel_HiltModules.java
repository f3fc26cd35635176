package com.example.hybridconnect.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AddConnectedAppViewModel_HiltModules {
  private AddConnectedAppViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the view model into the ViewModel map under its class key, so it can be looked up by
     * class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AddConnectedAppViewModel.class)
    public abstract ViewModel binds(AddConnectedAppViewModel vm);
  }

  /**
   * The key map entry marks this class as registered; the value is always true.
   */
  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AddConnectedAppViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
