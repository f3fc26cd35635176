/*
 * Produces HybridConnectViewModel for Dagger from a SocketService and a SettingsRepository. The
 * providers are captured at construction and asked for values only inside get(), which hands them
 * to newInstance. newInstance is the only place the ViewModel constructor is invoked, so changing
 * that constructor means updating both argument lists here.
 */
package com.example.hybridconnect.presentation.viewmodel;

import com.example.hybridconnect.domain.repository.SettingsRepository;
import com.example.hybridconnect.domain.services.SocketService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HybridConnectViewModel_Factory implements Factory<HybridConnectViewModel> {
  private final Provider<SocketService> socketServiceProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public HybridConnectViewModel_Factory(Provider<SocketService> socketServiceProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.socketServiceProvider = socketServiceProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public HybridConnectViewModel get() {
    // Resolves the socket service before the settings repository, and returns a new ViewModel on
    // every call.
    return newInstance(socketServiceProvider.get(), settingsRepositoryProvider.get());
  }

  public static HybridConnectViewModel_Factory create(
      Provider<SocketService> socketServiceProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new HybridConnectViewModel_Factory(socketServiceProvider, settingsRepositoryProvider);
  }

  /**
   * Usable directly with ready dependencies; arguments must follow the constructor's parameter
   * order.
   */
  public static HybridConnectViewModel newInstance(SocketService socketService,
      SettingsRepository settingsRepository) {
    return new HybridConnectViewModel(socketService, settingsRepository);
  }
}
