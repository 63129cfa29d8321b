package com.renvovik.rofl

import android.os.Looper
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Starts the backend stand-in (stubs/backend) once per test JVM and points the app at it. */
object Backend {
    val url: String by lazy {
        val process = ProcessBuilder("python3", File("stubs/backend/server.py").absolutePath, "0")
            .redirectError(ProcessBuilder.Redirect.INHERIT).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val line = process.inputStream.bufferedReader().readLine() ?: error("backend did not start")
        "http://" + line.substringAfter("listening on ").trim() + "/"
    }

    fun start() {
        System.setProperty("rofl.api.url", url)
    }
}

/** Runs the main looper until the condition holds, while requests finish on their own threads. */
fun waitUntil(timeoutMs: Long = 10000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        if (System.currentTimeMillis() > end) fail("condition not met in $timeoutMs ms")
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** Lets requests in flight land for a while. */
fun settle(ms: Long = 1500) {
    val end = System.currentTimeMillis() + ms
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
