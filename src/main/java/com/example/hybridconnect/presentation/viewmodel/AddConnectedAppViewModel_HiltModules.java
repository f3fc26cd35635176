/*
 * Registers AddConnectedAppViewModel with Hilt's view model lookup. BindsModule, installed in the
 * view model component, adds the view model to the map of ViewModel bindings. KeyModule, installed
 * in the activity-retained component, adds a true entry under the same class key so the key set
 * records that the view model exists.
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

public final class AddConnectedAppViewModel_HiltModules {
  private AddConnectedAppViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AddConnectedAppViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AddConnectedAppViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AddConnectedAppViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
