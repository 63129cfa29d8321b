package com.renvovik.rofl

import org.junit.runner.Description
import org.junit.runner.notification.RunListener
import java.io.File

/**
 * Registered with surefire: before any test (and so before any app starts), starts the backend
 * stand-in on a free port and points the settings rofl.api.url and rofl.branch.url (Branch's SDK
 * calls it over HTTPS) at it.
 */
class BackendListener : RunListener() {
    override fun testRunStarted(description: Description?) {
        val process = ProcessBuilder("python3", File("stubs/backend/server.py").absolutePath, "0")
            .redirectError(ProcessBuilder.Redirect.INHERIT).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val line = process.inputStream.bufferedReader().readLine() ?: error("backend did not start")
        val address = line.substringAfter("listening on ").trim() + "/"
        System.setProperty("rofl.api.url", "http://$address")
        System.setProperty("rofl.branch.url", "https://$address")
    }
}
