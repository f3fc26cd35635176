package com.example.hybridconnect

import android.app.Application
import androidx.work.Configuration
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.example.hybridconnect.domain.workers.AppUpdateWorker
import com.example.hybridconnect.domain.workers.SubscriptionUpdateWorker
import dagger.hilt.android.HiltAndroidApp
import java.util.concurrent.TimeUnit

/**
 * Starts the periodic update check and the refresh of the connected apps' state and airtime.
 */
@HiltAndroidApp(Application::class)
class HybridConnectApp : Hilt_HybridConnectApp(), Configuration.Provider {

    /**
     * Default settings, supplied to WorkManager through Configuration.Provider.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        val workManager = WorkManager.getInstance(this)
        // KEEP leaves an already scheduled job and its timing alone, so reopening the app does not
        // restart the six-hour wait.
        workManager.enqueueUniquePeriodicWork(
            "app_update_check",
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<AppUpdateWorker>(6, TimeUnit.HOURS).setInitialDelay(6, TimeUnit.HOURS).build()
        )
        // Fifteen minutes is the shortest period WorkManager allows. The initial delay makes the
        // first refresh wait one full period.
        workManager.enqueueUniquePeriodicWork(
            "connected_apps_refresh",
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<SubscriptionUpdateWorker>(15, TimeUnit.MINUTES).setInitialDelay(15, TimeUnit.MINUTES).build()
        )
    }
}
