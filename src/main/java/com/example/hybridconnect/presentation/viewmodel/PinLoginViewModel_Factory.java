/*
 * Supplies PinLoginViewModel objects to Dagger. The factory keeps providers for a LoginCoordinator
 * and an AuthRepository. Each get() call pulls one value from each provider and passes them to
 * newInstance, which calls the view model's constructor. create() wraps the two providers.
 * newInstance can also be called directly when both dependencies are already at hand.
 */
package com.example.hybridconnect.presentation.viewmodel;

import com.example.hybridconnect.domain.repository.AuthRepository;
import com.example.hybridconnect.domain.usecase.LoginCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PinLoginViewModel_Factory implements Factory<PinLoginViewModel> {
  private final Provider<LoginCoordinator> loginCoordinatorProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public PinLoginViewModel_Factory(Provider<LoginCoordinator> loginCoordinatorProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.loginCoordinatorProvider = loginCoordinatorProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public PinLoginViewModel get() {
    // The providers are asked in constructor-argument order, and nothing is cached here, so every
    // call builds a new view model.
    return newInstance(loginCoordinatorProvider.get(), authRepositoryProvider.get());
  }

  public static PinLoginViewModel_Factory create(
      Provider<LoginCoordinator> loginCoordinatorProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new PinLoginViewModel_Factory(loginCoordinatorProvider, authRepositoryProvider);
  }

  public static PinLoginViewModel newInstance(LoginCoordinator loginCoordinator,
      AuthRepository authRepository) {
    return new PinLoginViewModel(loginCoordinator, authRepository);
  }
}
