/*
 * Keeps the app current by comparing a fixed local version string with the latest version reported
 * by the backend, and publishes the outcome as an UpdateState flow. checkForUpdates sets the state
 * and stores an APP_UPDATE_REQUIRED flag in settings; hideInstallDialog reads that flag later to
 * decide whether to show the prompt again. downloadAndInstall needs permission to install from
 * unknown sources. With it, the APK is queued in DownloadManager under a fixed file name and
 * polled once a second. On success, installApk hands the file to the system installer and clears
 * the flag.
 */
package com.example.hybridconnect.data.repository

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.provider.Settings
import android.util.Log

import androidx.core.content.FileProvider
import androidx.core.net.toUri

import com.example.hybridconnect.data.remote.api.ApiService
import com.example.hybridconnect.domain.enums.AppSetting
import com.example.hybridconnect.domain.enums.UpdateState
import com.example.hybridconnect.domain.repository.AppUpdateRepository
import com.example.hybridconnect.domain.repository.SettingsRepository

import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

private const val TAG = "AppUpdateRepositoryImpl"

class AppUpdateRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val apiService: ApiService,
    private val settingsRepository: SettingsRepository
) : AppUpdateRepository {

    private val currentAppVersion = "1.3.0"

    /**
     * Starts as Loading, so observers see no prompt until a check or download moves it on.
     */
    private val _updateState = MutableStateFlow<UpdateState>(UpdateState.Loading)
    override val updateState: StateFlow<UpdateState> = _updateState.asStateFlow()

    override suspend fun checkForUpdates() {
        try {
            // Reset on each call so that a previous Error or UpdateRequired is not shown while the
            // request runs.
            _updateState.value = UpdateState.Loading

            val response = apiService.getLatestAppVersion()


            if (!response.isSuccessful) {
                _updateState.value = UpdateState.Error("Failed to fetch update info")
                return
            }

            val responseBody = response.body()

            val latestVersion = responseBody?.data
            if (latestVersion == null) {
                _updateState.value = UpdateState.Error("Empty response")
                return
            }

            val latestVersionString = latestVersion.versionCode
            // A negative result means the backend holds a newer version. A non-numeric part makes
            // toInt throw, and the catch below turns that into an Error state.
            val comparison = compareVersionStrings(currentAppVersion, latestVersionString)

            if (comparison < 0) {
                _updateState.value = UpdateState.UpdateRequired(
                    apkUrl = latestVersion.apkUrl,
                    changelog = latestVersion.changelog,
                    isMandatory = latestVersion.isMandatory,
                    versionCode = latestVersion.versionCode
                )
                // Persisted so that hideInstallDialog can tell after its delay whether to bring
                // the prompt back, without comparing versions again.
                settingsRepository.saveSetting(AppSetting.APP_UPDATE_REQUIRED, "true")
            } else if (comparison == 0) {
                _updateState.value = UpdateState.UpToDate
                settingsRepository.saveSetting(AppSetting.APP_UPDATE_REQUIRED, "false")
            } else {
                // A local version above the backend's, such as 1.3.0 against 1.2.9, is also
                // reported as up to date.
                _updateState.value = UpdateState.UpToDate
                settingsRepository.saveSetting(AppSetting.APP_UPDATE_REQUIRED, "false")
            }
        } catch (e: Exception) {
            _updateState.value = UpdateState.Error(e.message ?: "Unknown error")
        }
    }

    /**
     * Returns -1, 0 or 1 by comparing the dot-separated parts as numbers from the left, with
     * missing parts taken as 0. For example, 1.3.0 against 1.3 compares 1=1, 3=3 and 0=0, so it
     * returns 0. 1.3.0 against 1.10.0 stops at 3<10 and returns -1, where a plain string
     * comparison would have ranked 1.10.0 lower.
     */
    private fun compareVersionStrings(currentVersion: String, latestVersion: String): Int {
        val current = currentVersion.split(".")
        val latest = latestVersion.split(".")
        val maxLength = maxOf(current.size, latest.size)

        for (i in 0 until maxLength) {
            val currentPart = current.getOrElse(i) { "0" }.toInt()
            val latestPart = latest.getOrElse(i) { "0" }.toInt()

            if (currentPart > latestPart) return 1
            if (currentPart < latestPart) return -1
        }
        return 0
    }

    override fun downloadAndInstall(apkUrl: String) {
        // Without the permission the user is sent to the settings screen and nothing is
        // downloaded, so this method has to be called again once the permission is granted.
        if (!hasInstallPermission(context)) {
            Log.d(TAG, "You do not have permissions to install from unknown sources")
            requestInstallPermission(context)
        } else {
            // installApk reads a fixed file name, so any earlier download is removed first and the
            // new one can be written under that name.
            deleteOldApk(context)
            _updateState.value = UpdateState.Downloading
            Log.d("App Update", "Updating app from URL: $apkUrl")

            val request = DownloadManager.Request(apkUrl.toUri())
                .setTitle("Downloading Update")
                .setDescription("Please wait...")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "app_update.apk")

            val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val downloadId = downloadManager.enqueue(request)

            // enqueue returns at once. The download runs inside DownloadManager, and its
            // completion is noticed only by this polling.
            trackDownloadProgress(downloadManager, downloadId)
        }
    }

    /**
     * Hides the prompt for the given number of milliseconds, then shows it again only if the
     * stored flag still says an update is required. A failed request is logged and leaves it hidden.
     */
    override fun hideInstallDialog(time: Long) {
        CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, e ->
            Log.e(TAG, "Update recheck failed: ${e.message}")
        }).launch {
            _updateState.value = UpdateState.UpToDate
            delay(time)
            val setting = settingsRepository.getSetting(AppSetting.APP_UPDATE_REQUIRED).toBoolean()
            if (!setting) return@launch
            val response = apiService.getLatestAppVersion().body()?.data

            // If the body or its data is null, the state stays UpToDate and the prompt remains
            // hidden.
            if (response != null) {
                _updateState.value = UpdateState.UpdateRequired(
                    apkUrl = response.apkUrl,
                    changelog = response.changelog,
                    isMandatory = response.isMandatory,
                    versionCode = response.versionCode
                )
            }
        }

    }

    /**
     * Called from the polling coroutine after a successful download. It only starts the installer
     * activity, so whether the update is actually installed is not observed here.
     */
    private fun installApk() {
        Log.d("DownloadHelper", "Preparing to install apk file...")
        val apkFile = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "app_update.apk")

        if (!apkFile.exists()) {
            Log.e("DownloadHelper", "APK file not found!")
            return
        }

        // Only hand over an archive of this app, so the installer checks it against the installed signature
        val archiveInfo = context.packageManager.getPackageArchiveInfo(apkFile.path, 0)
        if (archiveInfo?.packageName != context.packageName) {
            Log.e("DownloadHelper", "Downloaded APK does not belong to this app")
            apkFile.delete()
            return
        }

        // The installer runs in another process and is given read access to a content URI rather
        // than a file path, so the file is exposed through the FileProvider with authority
        // <package>.provider.
        val apkUri = FileProvider.getUriForFile(context, "${context.packageName}.provider", apkFile)

        val installIntent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(apkUri, "application/vnd.android.package-archive")
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // Needed because the activity is started from the application context rather than from
            // an activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(installIntent)

        // The flag is cleared once the installer is launched, so hideInstallDialog does not bring
        // the prompt back. saveSetting suspends, so it runs in its own coroutine on IO.
        CoroutineScope(Dispatchers.IO).launch { settingsRepository.saveSetting(AppSetting.APP_UPDATE_REQUIRED, "false") }
    }

    // Used to check if the app has permissions to install from unknown sources
    private fun hasInstallPermission(context: Context): Boolean {
        return context.packageManager.canRequestPackageInstalls()
    }

    // Used to request permissions to install from unknown sources
    private fun requestInstallPermission(context: Context) {
        if (!hasInstallPermission(context)) {
            val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).apply {
                // The package: URI opens the unknown-sources toggle for this app alone rather than
                // the list of all apps.
                data = "package:${context.packageName}".toUri()
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private fun deleteOldApk(context: Context) {
        val apkFile = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "app_update.apk")
        if (apkFile.exists()) {
            apkFile.delete()
            Log.d("App Update", "Old APK deleted")
        }
    }

    private fun trackDownloadProgress(downloadManager: DownloadManager, downloadId: Long) {
        CoroutineScope(Dispatchers.IO).launch {
            val query = DownloadManager.Query().setFilterById(downloadId)

            delay(1_000)

            while (true) {
                val cursor = downloadManager.query(query)
                if (cursor.moveToFirst()) {
                    val status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        // Closed here because the break skips the close at the bottom of the loop.
                        cursor.close()
                        // Observers leave the Downloading state before the installer opens.
                        _updateState.value = UpdateState.UpToDate
                        installApk()
                        break
                    }
                }
                cursor.close()
                delay(1_000)  // Poll the download status once a second
            }
        }
    }

}
