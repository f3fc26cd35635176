/*
 * Supplies GetSubscriptionPackageUseCase objects built around one subscription package repository.
 * create stores the repository provider, and get resolves it at call time and forwards it to
 * newInstance. newInstance runs the constructor and also serves callers that already hold a
 * repository.
 */
package com.example.hybridconnect.domain.usecase.subscriptions;

import com.example.hybridconnect.domain.repository.SubscriptionPackageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSubscriptionPackageUseCase_Factory implements Factory<GetSubscriptionPackageUseCase> {
  private final Provider<SubscriptionPackageRepository> subscriptionPackageRepositoryProvider;

  public GetSubscriptionPackageUseCase_Factory(
      Provider<SubscriptionPackageRepository> subscriptionPackageRepositoryProvider) {
    this.subscriptionPackageRepositoryProvider = subscriptionPackageRepositoryProvider;
  }

  @Override
  public GetSubscriptionPackageUseCase get() {
    // Resolving the provider here, not in the constructor, defers obtaining the repository until a
    // use case is requested.
    return newInstance(subscriptionPackageRepositoryProvider.get());
  }

  public static GetSubscriptionPackageUseCase_Factory create(
      Provider<SubscriptionPackageRepository> subscriptionPackageRepositoryProvider) {
    return new GetSubscriptionPackageUseCase_Factory(subscriptionPackageRepositoryProvider);
  }

  public static GetSubscriptionPackageUseCase newInstance(
      SubscriptionPackageRepository subscriptionPackageRepository) {
    return new GetSubscriptionPackageUseCase(subscriptionPackageRepository);
  }
}
