/*
 * Supplies RegisterViewModel objects to Dagger. The factory holds providers for an AuthRepository
 * and a RegisterUserUseCase. Each get() call obtains one value from each provider and passes both
 * to newInstance, which invokes the constructor. create() wraps the providers. newInstance builds
 * the view model directly when both dependencies are already available.
 */
package com.example.hybridconnect.presentation.viewmodel;

import com.example.hybridconnect.domain.repository.AuthRepository;
import com.example.hybridconnect.domain.usecase.RegisterUserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterViewModel_Factory implements Factory<RegisterViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<RegisterUserUseCase> registerUserUseCaseProvider;

  public RegisterViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<RegisterUserUseCase> registerUserUseCaseProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.registerUserUseCaseProvider = registerUserUseCaseProvider;
  }

  @Override
  public RegisterViewModel get() {
    // Auth comes first, then the use case, in the constructor's parameter order, and every call
    // constructs a distinct view model because nothing is cached here.
    return newInstance(authRepositoryProvider.get(), registerUserUseCaseProvider.get());
  }

  public static RegisterViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<RegisterUserUseCase> registerUserUseCaseProvider) {
    return new RegisterViewModel_Factory(authRepositoryProvider, registerUserUseCaseProvider);
  }

  public static RegisterViewModel newInstance(AuthRepository authRepository,
      RegisterUserUseCase registerUserUseCase) {
    return new RegisterViewModel(authRepository, registerUserUseCase);
  }
}
