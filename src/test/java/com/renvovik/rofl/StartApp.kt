package com.renvovik.rofl

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.renvovik.rofl.ui.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start command (README): with the backend stand-in that BackendListener started, starts the
 * app from its launcher activity and prints what each screen shows. Not a test: surefire runs it only when named with -Dtest.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        println("backend stand-in at ${Backend.url}")
        Backend.trust()
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        show(activity)
        repeat(2) {
            val next = shadowOf(activity).nextStartedActivity ?: return
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            settle()
            show(activity)
        }
    }

    private fun show(activity: Activity) {
        println("== ${activity.javaClass.simpleName}")
        texts(activity.window.decorView).forEach { println("  $it") }
    }
}

/** The texts (and hints of empty fields) of the visible views under root. */
fun texts(root: View): List<String> = when {
    !root.isShown -> emptyList()
    root is EditText && root.text.isEmpty() -> listOfNotNull(root.hint?.let { "[$it]" })
    root is TextView -> listOf(root.text.toString()).filter { it.isNotBlank() }
    root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
    else -> emptyList()
}
