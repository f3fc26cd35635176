package com.example.hybridconnect.domain.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.example.hybridconnect.data.di.WorkerEntryPoint
import dagger.hilt.android.EntryPointAccessors

/**
 * Periodic check of the backend's latest app version.
 */
class AppUpdateWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // This worker has no injected constructor, so it reaches its dependencies through the
        // application's entry point.
        val entryPoint = EntryPointAccessors.fromApplication(applicationContext, WorkerEntryPoint::class.java)
        entryPoint.appUpdateRepository().checkForUpdates()
        // Success whenever checkForUpdates returns; this worker never asks for a retry.
        return Result.success()
    }
}
