/*
 * Builds ForwardMessagesViewModel for Dagger from a ReadMpesaMessagesUseCase and an SmsProcessor.
 * The constructor and create() only store the two providers, and neither is asked for a value
 * until get() runs. newInstance holds the single constructor call, so it can also build the
 * ViewModel from objects that are already resolved.
 */
package com.example.hybridconnect.presentation.viewmodel;

import com.example.hybridconnect.domain.services.SmsProcessor;
import com.example.hybridconnect.domain.usecase.ReadMpesaMessagesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForwardMessagesViewModel_Factory implements Factory<ForwardMessagesViewModel> {
  private final Provider<ReadMpesaMessagesUseCase> readMpesaMessagesUseCaseProvider;

  private final Provider<SmsProcessor> smsProcessorProvider;

  public ForwardMessagesViewModel_Factory(
      Provider<ReadMpesaMessagesUseCase> readMpesaMessagesUseCaseProvider,
      Provider<SmsProcessor> smsProcessorProvider) {
    this.readMpesaMessagesUseCaseProvider = readMpesaMessagesUseCaseProvider;
    this.smsProcessorProvider = smsProcessorProvider;
  }

  @Override
  public ForwardMessagesViewModel get() {
    // Java evaluates arguments left to right, so the use case is resolved before the processor.
    // Each call returns a new ViewModel.
    return newInstance(readMpesaMessagesUseCaseProvider.get(), smsProcessorProvider.get());
  }

  public static ForwardMessagesViewModel_Factory create(
      Provider<ReadMpesaMessagesUseCase> readMpesaMessagesUseCaseProvider,
      Provider<SmsProcessor> smsProcessorProvider) {
    return new ForwardMessagesViewModel_Factory(readMpesaMessagesUseCaseProvider, smsProcessorProvider);
  }

  /**
   * Arguments are passed by position and must match the ForwardMessagesViewModel constructor
   * order.
   */
  public static ForwardMessagesViewModel newInstance(
      ReadMpesaMessagesUseCase readMpesaMessagesUseCase, SmsProcessor smsProcessor) {
    return new ForwardMessagesViewModel(readMpesaMessagesUseCase, smsProcessor);
  }
}
