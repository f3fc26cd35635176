/*
 * Builds AppDetailsViewModel instances from five dependencies: connected-app, offer, transaction
 * and hybrid-offer repositories plus a socket service. create stores one provider for each, get
 * resolves all five on every call, and newInstance passes them straight to the view model
 * constructor.
 */
package com.example.hybridconnect.presentation.viewmodel;

import com.example.hybridconnect.domain.repository.ConnectedAppRepository;
import com.example.hybridconnect.domain.repository.HybridOfferRepository;
import com.example.hybridconnect.domain.repository.OfferRepository;
import com.example.hybridconnect.domain.repository.TransactionRepository;
import com.example.hybridconnect.domain.services.SocketService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppDetailsViewModel_Factory implements Factory<AppDetailsViewModel> {
  /**
   * The five provider fields are final and assigned once in the constructor. The factory holds no
   * other state, so it can serve any number of get calls.
   */
  private final Provider<ConnectedAppRepository> connectedAppRepositoryProvider;

  private final Provider<OfferRepository> offerRepositoryProvider;

  private final Provider<TransactionRepository> transactionRepositoryProvider;

  private final Provider<SocketService> socketServiceProvider;

  private final Provider<HybridOfferRepository> hybridOfferRepositoryProvider;

  public AppDetailsViewModel_Factory(
      Provider<ConnectedAppRepository> connectedAppRepositoryProvider,
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<SocketService> socketServiceProvider,
      Provider<HybridOfferRepository> hybridOfferRepositoryProvider) {
    this.connectedAppRepositoryProvider = connectedAppRepositoryProvider;
    this.offerRepositoryProvider = offerRepositoryProvider;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.socketServiceProvider = socketServiceProvider;
    this.hybridOfferRepositoryProvider = hybridOfferRepositoryProvider;
  }

  @Override
  public AppDetailsViewModel get() {
    // Providers are resolved left to right in constructor parameter order: connected apps, offers,
    // transactions, socket service, then hybrid offers. A provider that throws stops construction
    // before the later providers are read.
    return newInstance(connectedAppRepositoryProvider.get(), offerRepositoryProvider.get(), transactionRepositoryProvider.get(), socketServiceProvider.get(), hybridOfferRepositoryProvider.get());
  }

  public static AppDetailsViewModel_Factory create(
      Provider<ConnectedAppRepository> connectedAppRepositoryProvider,
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<SocketService> socketServiceProvider,
      Provider<HybridOfferRepository> hybridOfferRepositoryProvider) {
    return new AppDetailsViewModel_Factory(connectedAppRepositoryProvider, offerRepositoryProvider, transactionRepositoryProvider, socketServiceProvider, hybridOfferRepositoryProvider);
  }

  /**
   * Adding a dependency to the view model constructor needs a matching field, constructor
   * parameter, create parameter and get argument here, each in the same position.
   */
  public static AppDetailsViewModel newInstance(ConnectedAppRepository connectedAppRepository,
      OfferRepository offerRepository, TransactionRepository transactionRepository,
      SocketService socketService, HybridOfferRepository hybridOfferRepository) {
    return new AppDetailsViewModel(connectedAppRepository, offerRepository, transactionRepository, socketService, hybridOfferRepository);
  }
}
