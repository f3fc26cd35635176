/*
 * Creates OffersViewModel for Dagger from four dependencies: a GetOfferByPriceUseCase, an
 * AddOfferUseCase, an OfferRepository and a SharedOffersRepository. The providers are stored at
 * construction and resolved only inside get(). get() forwards the four values to newInstance, the
 * sole place the ViewModel constructor is called.
 */
package com.example.hybridconnect.presentation.viewmodel;

import com.example.hybridconnect.domain.repository.OfferRepository;
import com.example.hybridconnect.domain.usecase.AddOfferUseCase;
import com.example.hybridconnect.domain.usecase.GetOfferByPriceUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OffersViewModel_Factory implements Factory<OffersViewModel> {
  private final Provider<GetOfferByPriceUseCase> getOfferByPriceUseCaseProvider;

  private final Provider<AddOfferUseCase> addOffersUseCaseProvider;

  private final Provider<OfferRepository> offerRepositoryProvider;

  /**
   * The type is used unqualified and is not imported, so it resolves within this package.
   */
  private final Provider<SharedOffersRepository> sharedOffersRepositoryProvider;

  /**
   * Assigns the providers as given, without null checks, in the same order that create() and
   * newInstance use.
   */
  public OffersViewModel_Factory(Provider<GetOfferByPriceUseCase> getOfferByPriceUseCaseProvider,
      Provider<AddOfferUseCase> addOffersUseCaseProvider,
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<SharedOffersRepository> sharedOffersRepositoryProvider) {
    this.getOfferByPriceUseCaseProvider = getOfferByPriceUseCaseProvider;
    this.addOffersUseCaseProvider = addOffersUseCaseProvider;
    this.offerRepositoryProvider = offerRepositoryProvider;
    this.sharedOffersRepositoryProvider = sharedOffersRepositoryProvider;
  }

  @Override
  public OffersViewModel get() {
    // Providers are resolved in declaration order: the price lookup use case, the add use case,
    // the offer repository, then the shared offers repository. Each call yields a new
    // OffersViewModel.
    return newInstance(getOfferByPriceUseCaseProvider.get(), addOffersUseCaseProvider.get(), offerRepositoryProvider.get(), sharedOffersRepositoryProvider.get());
  }

  /**
   * Returns a new factory on each call; nothing is cached.
   */
  public static OffersViewModel_Factory create(
      Provider<GetOfferByPriceUseCase> getOfferByPriceUseCaseProvider,
      Provider<AddOfferUseCase> addOffersUseCaseProvider,
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<SharedOffersRepository> sharedOffersRepositoryProvider) {
    return new OffersViewModel_Factory(getOfferByPriceUseCaseProvider, addOffersUseCaseProvider, offerRepositoryProvider, sharedOffersRepositoryProvider);
  }

  public static OffersViewModel newInstance(GetOfferByPriceUseCase getOfferByPriceUseCase,
      AddOfferUseCase addOffersUseCase, OfferRepository offerRepository,
      SharedOffersRepository sharedOffersRepository) {
    // Arguments are passed by position and must track the OffersViewModel constructor's parameter
    // order.
    return new OffersViewModel(getOfferByPriceUseCase, addOffersUseCase, offerRepository, sharedOffersRepository);
  }
}
