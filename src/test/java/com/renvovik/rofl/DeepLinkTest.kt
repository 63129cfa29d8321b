package com.renvovik.rofl

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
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
        for (name in listOf("Branch.branchReferral_", "PrefHelper.prefHelper_", "ServerRequestQueue.SharedInstance")) {
            Class.forName("io.branch.referral." + name.substringBefore(".")).getDeclaredField(name.substringAfter("."))
                .apply { isAccessible = true }.set(null, null)
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET)
    }

    /** Posts to the stand-in's Branch service as Branch's SDK does. */
    private fun branch(path: String, body: JSONObject): JSONObject {
        val connection = URL(System.getProperty("rofl.branch.url") + path).openConnection() as HttpURLConnection
        connection.doOutput = true
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
        return JSONObject(connection.inputStream.bufferedReader().readText())
    }

    @Test
    fun shareTapOnTheHomeFeedOffersALinkToTheShownVideo() {
        val main = launch("user@rofl.test")
        waitUntil { main.screen?.view?.findViewById<View>(R.id.controlView)?.isShown == true }
        val home = main.screen!!.requireView()
        home.findViewById<View>(R.id.share)!!.performClick()
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val link = Regex("https://\\S+").find(send.getStringExtra(Intent.EXTRA_TEXT)!!)!!.value
        val data = JSONObject(branch("v1/open", JSONObject().put("android_app_link_url", link)).getString("data"))
        assertEquals("VideoDetail", data.getString("nav_to"))
        assertEquals(home.findViewById<TextView>(R.id.caption)!!.text.toString(), data.getString("\$og_title"))
    }

    @Test
    fun launchWithARecordingLinkOpensThatRecordingOnTheVideoScreen() {
        val data = JSONObject().put("nav_to", "VideoDetail").put("id", "3").put("is_live_recording", "yes")
        val link = branch("v1/url", JSONObject().put("data", data)).getString("url")
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        waitUntil { openVideoID == "3" }
        val main = next(next(splash, LoginActivity::class.java), MainActivity::class.java)
        waitUntil { main.screen is VideoFragment }
        val caption = main.screen!!.requireView().findViewById<TextView>(R.id.caption)!!
        waitUntil { caption.text.toString() == "New Year Special" }
        assertTrue(openVideoID.isEmpty())
    }
}
