/*
 * Produces GetSubscriptionPackagesUseCase objects from a subscription package repository provider.
 * The provider is stored by create, read again on each get, and its value handed through
 * newInstance to the constructor.
 */
package com.example.hybridconnect.domain.usecase.subscriptions;

import com.example.hybridconnect.domain.repository.SubscriptionPackageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSubscriptionPackagesUseCase_Factory implements Factory<GetSubscriptionPackagesUseCase> {
  private final Provider<SubscriptionPackageRepository> subscriptionPackageRepositoryProvider;

  public GetSubscriptionPackagesUseCase_Factory(
      Provider<SubscriptionPackageRepository> subscriptionPackageRepositoryProvider) {
    this.subscriptionPackageRepositoryProvider = subscriptionPackageRepositoryProvider;
  }

  @Override
  public GetSubscriptionPackagesUseCase get() {
    // Each call constructs a fresh use case, and this factory caches nothing between calls.
    return newInstance(subscriptionPackageRepositoryProvider.get());
  }

  public static GetSubscriptionPackagesUseCase_Factory create(
      Provider<SubscriptionPackageRepository> subscriptionPackageRepositoryProvider) {
    return new GetSubscriptionPackagesUseCase_Factory(subscriptionPackageRepositoryProvider);
  }

  public static GetSubscriptionPackagesUseCase newInstance(
      SubscriptionPackageRepository subscriptionPackageRepository) {
    return new GetSubscriptionPackagesUseCase(subscriptionPackageRepository);
  }
}
