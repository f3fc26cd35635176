package com.example.hybridconnect.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AppOffersViewModel_HiltModules {
  private AppOffersViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Map entry under the view model's class so it can be fetched from the ViewModel map.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AppOffersViewModel.class)
    public abstract ViewModel binds(AppOffersViewModel vm);
  }

  /**
   * Key entry whose value is always true; its presence is all it carries.
   */
  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AppOffersViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
