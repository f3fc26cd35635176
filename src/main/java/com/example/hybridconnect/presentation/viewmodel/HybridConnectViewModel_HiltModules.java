/*
 * Registers HybridConnectViewModel with Hilt through two Dagger modules inside a non-instantiable
 * holder class. BindsModule, installed in ViewModelComponent, binds the ViewModel into the map
 * keyed by HybridConnectViewModel.class. KeyModule, installed in ActivityRetainedComponent,
 * contributes that same key with the value true to the key-set map. Both modules must keep the
 * same key.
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

public final class HybridConnectViewModel_HiltModules {
  private HybridConnectViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * The parameter type selects the binding, and the return type puts it in the ViewModel-valued
     * map.
     */
    @Binds
    @IntoMap
    @LazyClassKey(HybridConnectViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(HybridConnectViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(HybridConnectViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
