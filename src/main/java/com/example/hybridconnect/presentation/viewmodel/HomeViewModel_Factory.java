/*
 * Supplies HomeViewModel to Dagger by holding one Provider for each constructor dependency: a
 * Context, an AppControl, the auth, connected-app, transaction and app-update repositories, a
 * SocketService, and the logout and retry use cases. The constructor and create() only store the
 * nine providers, and nothing is resolved until get() runs. get() then pulls one value from every
 * provider and passes them to newInstance, the single place the HomeViewModel constructor is
 * called. A change to that constructor therefore needs matching edits to the fields, both factory
 * signatures and both argument lists.
 */
package com.example.hybridconnect.presentation.viewmodel;

import android.content.Context;

import com.example.hybridconnect.domain.repository.AppUpdateRepository;
import com.example.hybridconnect.domain.repository.AuthRepository;
import com.example.hybridconnect.domain.repository.ConnectedAppRepository;
import com.example.hybridconnect.domain.repository.TransactionRepository;
import com.example.hybridconnect.domain.services.SocketService;
import com.example.hybridconnect.domain.services.interfaces.AppControl;
import com.example.hybridconnect.domain.usecase.LogoutUserUseCase;
import com.example.hybridconnect.domain.usecase.RetryUnforwardedTransactionsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every field is final and assigned once, so a factory never changes after construction.
 */
public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  /**
   * Whatever the Context binding yields is passed unchanged to the ViewModel; this class does not
   * choose which context that is.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AppControl> appControlProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<LogoutUserUseCase> logoutUserUseCaseProvider;

  private final Provider<ConnectedAppRepository> connectedAppRepositoryProvider;

  private final Provider<SocketService> socketServiceProvider;

  private final Provider<TransactionRepository> transactionRepositoryProvider;

  private final Provider<RetryUnforwardedTransactionsUseCase> retryUnforwardedTransactionsUseCaseProvider;

  private final Provider<AppUpdateRepository> appUpdateRepositoryProvider;

  /**
   * The parameter order must match create() and newInstance. Providers are stored without null
   * checks, so a null provider is accepted here and only throws NullPointerException when get()
   * calls it.
   */
  public HomeViewModel_Factory(Provider<Context> contextProvider,
      Provider<AppControl> appControlProvider, Provider<AuthRepository> authRepositoryProvider,
      Provider<LogoutUserUseCase> logoutUserUseCaseProvider,
      Provider<ConnectedAppRepository> connectedAppRepositoryProvider,
      Provider<SocketService> socketServiceProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<RetryUnforwardedTransactionsUseCase> retryUnforwardedTransactionsUseCaseProvider,
      Provider<AppUpdateRepository> appUpdateRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.appControlProvider = appControlProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.logoutUserUseCaseProvider = logoutUserUseCaseProvider;
    this.connectedAppRepositoryProvider = connectedAppRepositoryProvider;
    this.socketServiceProvider = socketServiceProvider;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.retryUnforwardedTransactionsUseCaseProvider = retryUnforwardedTransactionsUseCaseProvider;
    this.appUpdateRepositoryProvider = appUpdateRepositoryProvider;
  }

  @Override
  public HomeViewModel get() {
    // Providers are queried left to right, context first and app update repository last, and each
    // call builds a new HomeViewModel. Whether the dependencies are shared between calls depends
    // on their own bindings, not on this factory.
    return newInstance(contextProvider.get(), appControlProvider.get(), authRepositoryProvider.get(), logoutUserUseCaseProvider.get(), connectedAppRepositoryProvider.get(), socketServiceProvider.get(), transactionRepositoryProvider.get(), retryUnforwardedTransactionsUseCaseProvider.get(), appUpdateRepositoryProvider.get());
  }

  /**
   * A static entry point with the same argument order as the constructor. It does no caching, so
   * each call returns a separate factory wrapping the given providers.
   */
  public static HomeViewModel_Factory create(Provider<Context> contextProvider,
      Provider<AppControl> appControlProvider, Provider<AuthRepository> authRepositoryProvider,
      Provider<LogoutUserUseCase> logoutUserUseCaseProvider,
      Provider<ConnectedAppRepository> connectedAppRepositoryProvider,
      Provider<SocketService> socketServiceProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<RetryUnforwardedTransactionsUseCase> retryUnforwardedTransactionsUseCaseProvider,
      Provider<AppUpdateRepository> appUpdateRepositoryProvider) {
    return new HomeViewModel_Factory(contextProvider, appControlProvider, authRepositoryProvider, logoutUserUseCaseProvider, connectedAppRepositoryProvider, socketServiceProvider, transactionRepositoryProvider, retryUnforwardedTransactionsUseCaseProvider, appUpdateRepositoryProvider);
  }

  /**
   * Takes objects that are already resolved, so a HomeViewModel can be built without any
   * providers.
   */
  public static HomeViewModel newInstance(Context context, AppControl appControl,
      AuthRepository authRepository, LogoutUserUseCase logoutUserUseCase,
      ConnectedAppRepository connectedAppRepository, SocketService socketService,
      TransactionRepository transactionRepository,
      RetryUnforwardedTransactionsUseCase retryUnforwardedTransactionsUseCase,
      AppUpdateRepository appUpdateRepository) {
    // Arguments are passed by position and must follow the HomeViewModel constructor's parameter
    // order exactly.
    return new HomeViewModel(context, appControl, authRepository, logoutUserUseCase, connectedAppRepository, socketService, transactionRepository, retryUnforwardedTransactionsUseCase, appUpdateRepository);
  }
}
