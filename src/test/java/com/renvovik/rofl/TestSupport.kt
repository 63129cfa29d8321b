package com.renvovik.rofl

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renvovik.rofl.common.CommonUtils
import com.renvovik.rofl.ui.SplashActivity
import com.renvovik.rofl.ui.main.MainActivity
import com.renvovik.rofl.ui.main.home.VideoFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.security.KeyStore
import java.security.cert.CertificateFactory
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

/** The backend stand-in that BackendListener started for this test JVM. */
object Backend {
    val url: String get() = System.getProperty("rofl.api.url")

    /** Trusts the stand-in's certificate (stubs/backend/tls.pem) for the HTTPS calls of Branch's SDK. */
    fun trust() {
        val cert = CertificateFactory.getInstance("X.509").generateCertificate(File("stubs/backend/tls.pem").inputStream())
        val store = KeyStore.getInstance(KeyStore.getDefaultType()).apply { load(null); setCertificateEntry("stand-in", cert) }
        val trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(store) }
        HttpsURLConnection.setDefaultSSLSocketFactory(SSLContext.getInstance("TLS").apply { init(null, trust.trustManagers, null) }.socketFactory)
    }

    /** Posts an action to the stand-in directly, as the app does, for a test's own setup and checks. */
    fun call(action: String, vararg fields: Pair<String, String>): JSONObject {
        val connection = URL("${url}iphone_setpost.php?action=$action").openConnection() as HttpURLConnection
        connection.doOutput = true
        connection.outputStream.use { out ->
            out.write(fields.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }.toByteArray())
        }
        return JSONObject(connection.inputStream.bufferedReader().readText())
    }

    /** A new account of its own for a test that changes its user. */
    fun newUser(name: String, password: String = "secret12"): String {
        val email = "$name${System.nanoTime()}@rofl.test"
        call("register_user", "email" to email, "password" to password, "username" to name)
        return email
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

/** Starts the activity that [from] started last, as the system would. */
fun <T : Activity> next(from: Activity, type: Class<T>): T = started(from, type).get()

/** The same, as the controller that drives the started activity's lifecycle. */
fun <T : Activity> started(from: Activity, type: Class<T>): ActivityController<T> {
    val intent: Intent = shadowOf(from).nextStartedActivity ?: error("nothing started")
    assertEquals(type.name, intent.component?.className)
    return Robolectric.buildActivity(type, intent).setup()
}

/**
 * Launches the app from SplashActivity to the main screen: as a guest, or with saved credentials,
 * which LoginActivity signs in with by itself.
 */
fun launch(email: String? = null, password: String = "secret12"): MainActivity = launched(email, password).get()

/** The same, as the main screen's controller. */
fun launched(email: String? = null, password: String = "secret12"): ActivityController<MainActivity> {
    if (email != null) CommonUtils.saveEmailandPassword(email, password)
    val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    val login = next(splash, com.renvovik.rofl.ui.login.LoginActivity::class.java)
    if (email != null) waitUntil { shadowOf(login).peekNextStartedActivity() != null }
    return started(login, MainActivity::class.java)
}

/** The screen shown in the selected tab. */
val MainActivity.screen: Fragment?
    get() = (supportFragmentManager.primaryNavigationFragment as NavHostFragment?)
        ?.childFragmentManager?.primaryNavigationFragment

/** Selects a tab of the bottom bar and returns its screen. */
fun MainActivity.tab(itemId: Int): Fragment {
    findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId = itemId
    waitUntil { screen != null }
    return screen!!
}

/** Taps the row at [position] of the list on a tab, which opens the video screen; returns its name. */
fun MainActivity.open(tab: Int, position: Int): String {
    val list = tab(tab).requireView().findViewById<RecyclerView>(R.id.recyclerView)
    waitUntil { (list.adapter?.itemCount ?: 0) > position }
    list.scrollToPosition(position)
    waitUntil { list.findViewHolderForAdapterPosition(position) != null }
    val row = list.findViewHolderForAdapterPosition(position)!!.itemView
    row.performClick()
    waitUntil { screen is VideoFragment }
    return row.findViewById<TextView>(R.id.name).text.toString()
}

/** A finger moving from fromY to toY on the view (a tap when they are equal). */
fun View.touch(fromY: Float, toY: Float = fromY) {
    val t = SystemClock.uptimeMillis()
    listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).forEachIndexed { i, action ->
        dispatchTouchEvent(MotionEvent.obtain(t, t + 20L * i, action, 300f, fromY + (toY - fromY) * i / 2, 0))
    }
}
