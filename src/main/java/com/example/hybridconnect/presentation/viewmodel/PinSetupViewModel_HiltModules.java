/*
 * Makes PinSetupViewModel known to Hilt through two Dagger modules. BindsModule is installed in
 * the ViewModelComponent and binds the view model into the HiltViewModelMap under its class key,
 * so Hilt can construct it. KeyModule is installed in the ActivityRetainedComponent and adds that
 * same class key to the HiltViewModelMap key set.
 */
package com.example.hybridconnect.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PinSetupViewModel_HiltModules {
  private PinSetupViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PinSetupViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PinSetupViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PinSetupViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // This is a constant marker value; only the class key's presence in the set matters.
      return true;
    }
  }
}
