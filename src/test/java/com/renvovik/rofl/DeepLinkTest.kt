/*
 * Robolectric tests that links the app shares lead back to their video. freshProcess resets
 * Branch's SDK before each test. shared() taps share and pulls the link out of the chooser, and
 * branch() asks the Branch service about a link. start() drives SplashActivity, LoginActivity and
 * MainActivity in that order from one intent. tap() stops every shown activity and turns a link
 * into the intent the system would deliver. The shown list carries activities from start() to
 * tap(), so each link opens a fresh chain.
 */
package com.renvovik.rofl

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.renvovik.rofl.common.CommonUtils
import com.renvovik.rofl.ui.SplashActivity
import com.renvovik.rofl.ui.login.LoginActivity
import com.renvovik.rofl.ui.main.MainActivity
import com.renvovik.rofl.ui.main.home.VideoFragment
import com.renvovik.rofl.ui.openVideoID
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DeepLinkTest {
    /**
     * Branch's SDK keeps one instance per process: each test's app starts its own, after the stand-in
     * is set (earlier instances finish their own requests), and holds the INTERNET permission of its
     * manifest, as an installed app does.
     */
    @Before
    fun freshProcess() {
        Backend.trust()
        // Each entry splits at its first dot into a class of io.branch.referral and a static
        // field, e.g. Branch.branchReferral_. set(null, null) clears that field, and a field the
        // SDK lacks makes getDeclaredField throw.
        for (name in listOf("Branch.branchReferral_", "PrefHelper.prefHelper_", "ServerRequestQueue.SharedInstance")) {
            Class.forName("io.branch.referral." + name.substringBefore(".")).getDeclaredField(name.substringAfter("."))
                .apply { isAccessible = true }.set(null, null)
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET)
    }

    /** Posts to the stand-in's Branch service as Branch's SDK does. */
    private fun branch(path: String, body: JSONObject): JSONObject {
        // The path is appended with no slash between, because rofl.branch.url already ends in "/".
        val connection = URL(System.getProperty("rofl.branch.url") + path).openConnection() as HttpURLConnection
        // Writing a body with doOutput set sends the request as a POST.
        connection.doOutput = true
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
        // For an error status getInputStream throws, which fails the test.
        return JSONObject(connection.inputStream.bufferedReader().readText())
    }

    /** Taps share on the screen shown and returns the link in the text offered to the share sheet. */
    private fun shared(main: MainActivity): String {
        main.screen!!.requireView().findViewById<View>(R.id.share)!!.performClick()
        // peekNextStartedActivity leaves the intent queued, so the next line still receives it.
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The link is the first https run up to whitespace in the shared text; if there is none,
        // the !! throws.
        return Regex("https://\\S+").find(send.getStringExtra(Intent.EXTRA_TEXT)!!)!!.value
    }

    @Test
    fun shareTapOnTheHomeFeedOffersALinkToTheShownVideo() {
        val main = launch("user@rofl.test")
        waitUntil { main.screen?.view?.findViewById<View>(R.id.controlView)?.isShown == true }
        val home = main.screen!!.requireView()
        val link = shared(main)
        // The data field is itself a JSON string, so it is parsed a second time.
        val data = JSONObject(branch("v1/open", JSONObject().put("android_app_link_url", link)).getString("data"))
        assertEquals("VideoDetail", data.getString("nav_to"))
        // The link's title must equal the caption shown on the home screen when share was tapped.
        assertEquals(home.findViewById<TextView>(R.id.caption)!!.text.toString(), data.getString("\$og_title"))
    }

    /**
     * Controllers in start order: start() reads the last one and tap() stops them all.
     */
    private val shown = mutableListOf<ActivityController<out Activity>>()

    /** Starts the app from SplashActivity with the intent, as the system does, up to the main screen. */
    private fun start(intent: Intent): MainActivity {
        shown += Robolectric.buildActivity(SplashActivity::class.java, intent).setup()
        // With a link, this waits until openVideoID holds an id before following the next screens.
        if (intent.data != null) waitUntil { openVideoID.isNotEmpty() }
        // Each step takes the intent the previous activity started and builds the named activity
        // from it; any other class fails the assert.
        for (type in listOf(LoginActivity::class.java, MainActivity::class.java)) {
            waitUntil { shadowOf(shown.last().get()).peekNextStartedActivity() != null }
            val next = shadowOf(shown.last().get()).nextStartedActivity
            assertEquals(type.name, next.component?.className)
            shown += Robolectric.buildActivity(type, next).setup()
        }
        return shown.last().get() as MainActivity
    }

    /** The user leaves the app for another one, where a link is tapped: the package manager picks its activity. */
    private fun tap(link: String): Intent {
        // onEach returns the list, so every activity is paused and stopped before the list is
        // emptied.
        shown.onEach { it.pause().stop() }.clear()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        // MATCH_DEFAULT_ONLY counts only activities in the DEFAULT category; if no activity takes
        // the link, the !! throws.
        val taker = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)!!.activityInfo
        assertEquals(SplashActivity::class.java.name, taker.name)
        return intent.setClassName(taker.packageName, taker.name)
    }

    private fun caption(main: MainActivity): String {
        waitUntil { main.screen is VideoFragment }
        return main.screen!!.requireView().findViewById<TextView>(R.id.caption)!!.text.toString()
    }

    @Test
    fun linksSharedByTheAppOpenTheirRecordingAndThenTheirHomeVideo() {
        CommonUtils.saveEmailandPassword("user@rofl.test", "secret12")
        val main = start(Intent(Intent.ACTION_MAIN))
        waitUntil { main.screen?.view?.findViewById<View>(R.id.controlView)?.isShown == true }
        val title = main.screen!!.requireView().findViewById<TextView>(R.id.caption)!!.text.toString()
        // The home link is taken before switching tabs, so it names the video whose caption is
        // title.
        val home = shared(main)
        assertEquals("Basement Best Of", main.open(R.id.nav_live, 3))
        val recording = shared(main)

        waitUntil { caption(start(tap(recording))) == "Basement Best Of" }
        // After the recording opens, openVideoID must be empty again, so the link's id does not
        // carry into the next start.
        assertTrue(openVideoID.isEmpty())
        waitUntil { caption(start(tap(home))) == title }
    }
}
