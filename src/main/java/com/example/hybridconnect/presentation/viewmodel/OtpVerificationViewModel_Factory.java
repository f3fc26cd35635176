/*
 * Builds OtpVerificationViewModel for Dagger from an AuthRepository and a VerifyOtpUseCase. The
 * constructor and create() only keep the two providers, and get() resolves them on demand and
 * passes the results to newInstance. newInstance is the one place the ViewModel constructor is
 * called, so a changed constructor needs matching updates in both argument lists.
 */
package com.example.hybridconnect.presentation.viewmodel;

import com.example.hybridconnect.domain.repository.AuthRepository;
import com.example.hybridconnect.domain.usecase.VerifyOtpUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OtpVerificationViewModel_Factory implements Factory<OtpVerificationViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<VerifyOtpUseCase> verifyOtpUseCaseProvider;

  public OtpVerificationViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<VerifyOtpUseCase> verifyOtpUseCaseProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.verifyOtpUseCaseProvider = verifyOtpUseCaseProvider;
  }

  @Override
  public OtpVerificationViewModel get() {
    // The repository is resolved before the use case, and a new ViewModel is returned on each
    // call.
    return newInstance(authRepositoryProvider.get(), verifyOtpUseCaseProvider.get());
  }

  public static OtpVerificationViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<VerifyOtpUseCase> verifyOtpUseCaseProvider) {
    return new OtpVerificationViewModel_Factory(authRepositoryProvider, verifyOtpUseCaseProvider);
  }

  /**
   * Builds the ViewModel from objects that are already resolved; arguments must follow the
   * constructor's parameter order.
   */
  public static OtpVerificationViewModel newInstance(AuthRepository authRepository,
      VerifyOtpUseCase verifyOtpUseCase) {
    return new OtpVerificationViewModel(authRepository, verifyOtpUseCase);
  }
}
