/*
 * Makes CheckForUpdatesViewModel available through Hilt's view model map. BindsModule, installed
 * in the view model component, binds it as a ViewModel under its class key, and KeyModule,
 * installed in the activity-retained component, contributes true under that key. Private
 * constructors keep the outer holder and both modules from being instantiated.
 */
package com.example.hybridconnect.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CheckForUpdatesViewModel_HiltModules {
  private CheckForUpdatesViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CheckForUpdatesViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CheckForUpdatesViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CheckForUpdatesViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
