/*
 * Supplies UpdateCustomerInfoUseCase objects. Their single dependency, a customer repository, is
 * fetched from a provider each time get is called and passed through newInstance to the
 * constructor.
 */
package com.example.hybridconnect.domain.usecase.customer;

import com.example.hybridconnect.domain.repository.CustomerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateCustomerInfoUseCase_Factory implements Factory<UpdateCustomerInfoUseCase> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  public UpdateCustomerInfoUseCase_Factory(
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public UpdateCustomerInfoUseCase get() {
    // Every call builds a new use case, while the repository may be shared depending on the
    // provider.
    return newInstance(customerRepositoryProvider.get());
  }

  public static UpdateCustomerInfoUseCase_Factory create(
      Provider<CustomerRepository> customerRepositoryProvider) {
    return new UpdateCustomerInfoUseCase_Factory(customerRepositoryProvider);
  }

  public static UpdateCustomerInfoUseCase newInstance(CustomerRepository customerRepository) {
    return new UpdateCustomerInfoUseCase(customerRepository);
  }
}
