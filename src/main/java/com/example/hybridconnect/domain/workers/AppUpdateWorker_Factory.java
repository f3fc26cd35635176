/*
 * Creates AppUpdateWorker objects from a Context provider and a WorkerParameters provider. get
 * reads both providers on every call and passes the results to newInstance, which calls the
 * worker's two-argument constructor. create only bundles the providers into a new factory.
 */
package com.example.hybridconnect.domain.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppUpdateWorker_Factory implements Factory<AppUpdateWorker> {
  private final Provider<Context> contextProvider;

  private final Provider<WorkerParameters> workerParamsProvider;

  public AppUpdateWorker_Factory(Provider<Context> contextProvider,
      Provider<WorkerParameters> workerParamsProvider) {
    this.contextProvider = contextProvider;
    this.workerParamsProvider = workerParamsProvider;
  }

  @Override
  public AppUpdateWorker get() {
    // The context is resolved before the parameters, matching the constructor's argument order.
    return newInstance(contextProvider.get(), workerParamsProvider.get());
  }

  public static AppUpdateWorker_Factory create(Provider<Context> contextProvider,
      Provider<WorkerParameters> workerParamsProvider) {
    return new AppUpdateWorker_Factory(contextProvider, workerParamsProvider);
  }

  public static AppUpdateWorker newInstance(Context context, WorkerParameters workerParams) {
    return new AppUpdateWorker(context, workerParams);
  }
}
