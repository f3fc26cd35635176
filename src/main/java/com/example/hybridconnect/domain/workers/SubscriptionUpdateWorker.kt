package com.example.hybridconnect.domain.workers

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.example.hybridconnect.data.di.WorkerEntryPoint
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.first

private const val TAG = "SubscriptionUpdateWorker"

/**
 * Periodic refresh of every connected app's state and airtime over the hub; the answers are stored
 * by SocketServiceImpl's handlers as they arrive.
 */
class SubscriptionUpdateWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        val entryPoint = EntryPointAccessors.fromApplication(applicationContext, WorkerEntryPoint::class.java)
        val socketService = entryPoint.socketService()
        // Without a hub connection nothing is requested; retry lets WorkManager run this again
        // after its backoff.
        if (!socketService.isConnected().value) {
            Log.d(TAG, "Hub not connected; retrying later")
            return Result.retry()
        }
        // first() takes one snapshot of the list; apps added during the run wait for the next one.
        entryPoint.connectedAppRepository().getConnectedApps().first().forEach { app ->
            socketService.requestAppState(app.connectId)
            socketService.requestAirtimeBalance(app.connectId)
            socketService.requestAirtimeUsed(app.connectId)
        }
        // Success only means the requests were sent; the replies arrive later through the socket
        // handlers.
        return Result.success()
    }
}
