/*
 * Builds CheckForUpdatesViewModel instances around one app update repository, which is fetched
 * from its provider on each get and passed through newInstance to the constructor.
 */
package com.example.hybridconnect.presentation.viewmodel;

import com.example.hybridconnect.domain.repository.AppUpdateRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckForUpdatesViewModel_Factory implements Factory<CheckForUpdatesViewModel> {
  private final Provider<AppUpdateRepository> appUpdateRepositoryProvider;

  public CheckForUpdatesViewModel_Factory(
      Provider<AppUpdateRepository> appUpdateRepositoryProvider) {
    this.appUpdateRepositoryProvider = appUpdateRepositoryProvider;
  }

  @Override
  public CheckForUpdatesViewModel get() {
    // Each call gives a new view model, and which repository instance it gets depends on the
    // provider's scope.
    return newInstance(appUpdateRepositoryProvider.get());
  }

  public static CheckForUpdatesViewModel_Factory create(
      Provider<AppUpdateRepository> appUpdateRepositoryProvider) {
    return new CheckForUpdatesViewModel_Factory(appUpdateRepositoryProvider);
  }

  public static CheckForUpdatesViewModel newInstance(
      AppUpdateRepository appUpdateRepository) {
    return new CheckForUpdatesViewModel(appUpdateRepository);
  }
}
