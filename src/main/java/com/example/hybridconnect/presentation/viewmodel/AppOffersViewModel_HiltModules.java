/*
 * Registers AppOffersViewModel for Hilt view model creation. BindsModule exposes the injected view
 * model as a ViewModel map entry in the view model component. KeyModule adds a matching true entry
 * to the activity-retained component's key set, and because both use the same class key, the two
 * entries must stay in step.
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

public final class AppOffersViewModel_HiltModules {
  private AppOffersViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AppOffersViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AppOffersViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AppOffersViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
