package com.example.hybridconnect.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PinSetupViewModel_HiltModules {
  private PinSetupViewModel_HiltModules() {
  }

  /**
   * Registers the view model in the ViewModel map under its class key, so it can be looked up and
   * built by class.
   */
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PinSetupViewModel.class)
    public abstract ViewModel binds(PinSetupViewModel vm);
  }

  /**
   * Records the same class key in a Boolean map; the value is always true, so only the key's
   * presence carries meaning.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PinSetupViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
