/*
 * Builds EditProfileViewModel instances from an auth repository and an agent-update use case.
 * create stores both providers, get resolves them in that order each time, and newInstance passes
 * them to the constructor.
 */
package com.example.hybridconnect.presentation.viewmodel;

import com.example.hybridconnect.domain.repository.AuthRepository;
import com.example.hybridconnect.domain.usecase.UpdateAgentUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditProfileViewModel_Factory implements Factory<EditProfileViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  /**
   * The use case comes through its own provider, so the view model receives whatever instance that
   * provider returns, which may be a new one on each call.
   */
  private final Provider<UpdateAgentUseCase> updateAgentUseCaseProvider;

  public EditProfileViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<UpdateAgentUseCase> updateAgentUseCaseProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.updateAgentUseCaseProvider = updateAgentUseCaseProvider;
  }

  @Override
  public EditProfileViewModel get() {
    return newInstance(authRepositoryProvider.get(), updateAgentUseCaseProvider.get());
  }

  public static EditProfileViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<UpdateAgentUseCase> updateAgentUseCaseProvider) {
    return new EditProfileViewModel_Factory(authRepositoryProvider, updateAgentUseCaseProvider);
  }

  public static EditProfileViewModel newInstance(AuthRepository authRepository,
      UpdateAgentUseCase updateAgentUseCase) {
    return new EditProfileViewModel(authRepository, updateAgentUseCase);
  }
}
