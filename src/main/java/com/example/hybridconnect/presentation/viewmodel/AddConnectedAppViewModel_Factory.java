/*
 * Builds AddConnectedAppViewModel instances from a connected-app repository and a socket service.
 * The two providers passed to create are kept, and each get resolves them in that order and hands
 * the results to newInstance, which invokes the view model constructor. newInstance can also be
 * called directly with objects that are already built.
 */
package com.example.hybridconnect.presentation.viewmodel;

import com.example.hybridconnect.domain.repository.ConnectedAppRepository;
import com.example.hybridconnect.domain.services.SocketService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddConnectedAppViewModel_Factory implements Factory<AddConnectedAppViewModel> {
  private final Provider<ConnectedAppRepository> connectedAppRepositoryProvider;

  /**
   * Kept as a provider, so the socket service is looked up each time a view model is created;
   * whether view models share it depends on the provider's scope.
   */
  private final Provider<SocketService> socketServiceProvider;

  public AddConnectedAppViewModel_Factory(
      Provider<ConnectedAppRepository> connectedAppRepositoryProvider,
      Provider<SocketService> socketServiceProvider) {
    this.connectedAppRepositoryProvider = connectedAppRepositoryProvider;
    this.socketServiceProvider = socketServiceProvider;
  }

  @Override
  public AddConnectedAppViewModel get() {
    return newInstance(connectedAppRepositoryProvider.get(), socketServiceProvider.get());
  }

  public static AddConnectedAppViewModel_Factory create(
      Provider<ConnectedAppRepository> connectedAppRepositoryProvider,
      Provider<SocketService> socketServiceProvider) {
    return new AddConnectedAppViewModel_Factory(connectedAppRepositoryProvider, socketServiceProvider);
  }

  public static AddConnectedAppViewModel newInstance(
      ConnectedAppRepository connectedAppRepository, SocketService socketService) {
    return new AddConnectedAppViewModel(connectedAppRepository, socketService);
  }
}
