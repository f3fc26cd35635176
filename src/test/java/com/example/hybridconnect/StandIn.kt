package com.example.hybridconnect

import java.io.File
import java.net.ServerSocket
import java.util.concurrent.TimeUnit

/**
 * Starts one of the stand-ins under stubs/ on a free port of this machine; close() stops it.
 */
class StandIn(script: String) : AutoCloseable {
    /**
     * Port 0 picks a free port; the socket closes at once so node can bind that port.
     */
    val port: Int = ServerSocket(0).use { it.localPort }
    val url = "http://127.0.0.1:$port"
    /**
     * Started from the working directory so the relative stubs/ path resolves; node must be on the
     * PATH.
     */
    private val process: Process = ProcessBuilder("node", "stubs/$script", port.toString())
        .directory(File(System.getProperty("user.dir")))
        .redirectErrorStream(true)
        .start()

    init {
        // Blocks until the script prints its first line; null means it exited before printing
        // anything.
        val firstLine = process.inputStream.bufferedReader().readLine()
        check(firstLine != null && "stand-in on" in firstLine) { "stubs/$script did not start: $firstLine" }
        // Keeps draining the output so the script never blocks on a full pipe.
        Thread { process.inputStream.bufferedReader().forEachLine { } }.apply { isDaemon = true }.start()
    }

    /**
     * A JSON request to the stand-in's own HTTP routes; returns the body.
     */
    fun call(method: String, path: String, json: String? = null): String {
        val connection = java.net.URL(url + path).openConnection() as java.net.HttpURLConnection
        connection.requestMethod = method
        if (json != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(json.toByteArray()) }
        }
        // Statuses of 400 and up return their body from errorStream instead of throwing.
        return (if (connection.responseCode < 400) connection.inputStream else connection.errorStream)
            .bufferedReader().readText()
    }

    override fun close() {
        process.destroy()
        // Waits at most 5 seconds and returns even if the process is still running.
        process.waitFor(5, TimeUnit.SECONDS)
    }
}

/**
 * Polls until the check holds, running the main looper meanwhile; fails after the timeout.
 */
fun eventually(what: String, timeoutMs: Long = 15_000, check: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!check()) {
        if (System.currentTimeMillis() > end) throw AssertionError("$what never happened")
        // Runs posted main-thread work, so results delivered on the main thread can land.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }
}

/**
 * WorkManager keeps its instance in statics, which outlive Robolectric's per-test Application;
 * this drops the old one and runs the Application's onCreate again, so the Application enqueues its
 * work on a WorkManager of this test's Application.
 */
fun restartWorkManager(app: android.app.Application): androidx.work.WorkManager {
    // Clears WorkManagerImpl's private static fields by name through reflection.
    val impl = androidx.work.impl.WorkManagerImpl::class.java
    for (name in listOf("sDefaultInstance", "sDelegatedInstance")) {
        impl.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }
    // Running onCreate again enqueues the app's work on the new instance.
    app.onCreate()
    return androidx.work.WorkManager.getInstance(app)
}
