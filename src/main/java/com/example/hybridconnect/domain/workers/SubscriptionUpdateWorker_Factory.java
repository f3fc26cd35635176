/*
 * Creates SubscriptionUpdateWorker objects from a Context provider and a WorkerParameters provider
 * through the same create, get and newInstance path as the other factories. Unlike them, it
 * implements no Factory interface, so get carries no @Override and the class is reached through
 * its own type rather than as a Factory.
 */
package com.example.hybridconnect.domain.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

public final class SubscriptionUpdateWorker_Factory {
  private final Provider<Context> contextProvider;

  private final Provider<WorkerParameters> workerParamsProvider;

  public SubscriptionUpdateWorker_Factory(Provider<Context> contextProvider,
      Provider<WorkerParameters> workerParamsProvider) {
    this.contextProvider = contextProvider;
    this.workerParamsProvider = workerParamsProvider;
  }

  public SubscriptionUpdateWorker get() {
    return newInstance(contextProvider.get(), workerParamsProvider.get());
  }

  public static SubscriptionUpdateWorker_Factory create(Provider<Context> contextProvider,
      Provider<WorkerParameters> workerParamsProvider) {
    return new SubscriptionUpdateWorker_Factory(contextProvider, workerParamsProvider);
  }

  public static SubscriptionUpdateWorker newInstance(Context context,
      WorkerParameters workerParams) {
    return new SubscriptionUpdateWorker(context, workerParams);
  }
}
