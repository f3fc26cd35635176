package com.example.hybridconnect.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Registers OtpVerificationViewModel with Hilt's ViewModel map, keyed by its class.
 */
public final class OtpVerificationViewModel_HiltModules {
  private OtpVerificationViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the injected ViewModel into the map so a lookup by its class key returns this
     * instance.
     */
    @Binds
    @IntoMap
    @LazyClassKey(OtpVerificationViewModel.class)
    public abstract ViewModel binds(OtpVerificationViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The class key's presence in this map marks the type as injectable; the value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(OtpVerificationViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
