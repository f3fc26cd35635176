/*
 * Builds AppOffersViewModel instances from a hybrid-offer repository and a socket service. create
 * wraps the two providers, get resolves them in that order on each call, and newInstance forwards
 * them to the constructor.
 */
package com.example.hybridconnect.presentation.viewmodel;

import com.example.hybridconnect.domain.repository.HybridOfferRepository;
import com.example.hybridconnect.domain.services.SocketService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppOffersViewModel_Factory implements Factory<AppOffersViewModel> {
  private final Provider<HybridOfferRepository> hybridOfferRepositoryProvider;

  private final Provider<SocketService> socketServiceProvider;

  public AppOffersViewModel_Factory(Provider<HybridOfferRepository> hybridOfferRepositoryProvider,
      Provider<SocketService> socketServiceProvider) {
    this.hybridOfferRepositoryProvider = hybridOfferRepositoryProvider;
    this.socketServiceProvider = socketServiceProvider;
  }

  @Override
  public AppOffersViewModel get() {
    // Nothing is cached here: two get calls give two view models, though both may receive the same
    // repository or socket service if their providers are scoped.
    return newInstance(hybridOfferRepositoryProvider.get(), socketServiceProvider.get());
  }

  public static AppOffersViewModel_Factory create(
      Provider<HybridOfferRepository> hybridOfferRepositoryProvider,
      Provider<SocketService> socketServiceProvider) {
    return new AppOffersViewModel_Factory(hybridOfferRepositoryProvider, socketServiceProvider);
  }

  public static AppOffersViewModel newInstance(
      HybridOfferRepository hybridOfferRepository, SocketService socketService) {
    return new AppOffersViewModel(hybridOfferRepository, socketService);
  }
}
