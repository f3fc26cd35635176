/*
 * Builds DeleteCustomerUseCase objects from two providers, one for a customer repository and one
 * for a transaction repository. create wraps the providers in a new factory. get pulls one value
 * from each provider and hands both to newInstance, which calls the use case constructor directly.
 */
package com.example.hybridconnect.domain.usecase.customer;

import com.example.hybridconnect.domain.repository.CustomerRepository;
import com.example.hybridconnect.domain.repository.TransactionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteCustomerUseCase_Factory implements Factory<DeleteCustomerUseCase> {
  /**
   * The provider is held rather than resolved at construction, so each get asks it again; whether
   * the same repository comes back depends on how the provider is scoped.
   */
  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<TransactionRepository> transactionRepositoryProvider;

  public DeleteCustomerUseCase_Factory(Provider<CustomerRepository> customerRepositoryProvider,
      Provider<TransactionRepository> transactionRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
  }

  @Override
  public DeleteCustomerUseCase get() {
    return newInstance(customerRepositoryProvider.get(), transactionRepositoryProvider.get());
  }

  public static DeleteCustomerUseCase_Factory create(
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<TransactionRepository> transactionRepositoryProvider) {
    return new DeleteCustomerUseCase_Factory(customerRepositoryProvider, transactionRepositoryProvider);
  }

  public static DeleteCustomerUseCase newInstance(CustomerRepository customerRepository,
      TransactionRepository transactionRepository) {
    return new DeleteCustomerUseCase(customerRepository, transactionRepository);
  }
}
