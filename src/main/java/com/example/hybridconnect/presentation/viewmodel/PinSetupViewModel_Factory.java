/*
 * Supplies PinSetupViewModel objects to Dagger. The factory keeps providers for a
 * SettingsRepository and an AuthRepository. Each get() call draws one value from each provider and
 * passes them to newInstance, which calls the constructor. create() wraps the providers.
 * newInstance builds the view model straight from dependencies the caller already holds.
 */
package com.example.hybridconnect.presentation.viewmodel;

import com.example.hybridconnect.domain.repository.AuthRepository;
import com.example.hybridconnect.domain.repository.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PinSetupViewModel_Factory implements Factory<PinSetupViewModel> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public PinSetupViewModel_Factory(Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public PinSetupViewModel get() {
    // Settings comes first, then auth, matching the constructor's parameter order, and no instance
    // is cached, so every call returns a new view model.
    return newInstance(settingsRepositoryProvider.get(), authRepositoryProvider.get());
  }

  public static PinSetupViewModel_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new PinSetupViewModel_Factory(settingsRepositoryProvider, authRepositoryProvider);
  }

  public static PinSetupViewModel newInstance(SettingsRepository settingsRepository,
      AuthRepository authRepository) {
    return new PinSetupViewModel(settingsRepository, authRepository);
  }
}
