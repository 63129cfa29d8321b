/*
 * Hosts the app's five bottom-navigation tabs, each backed by its own navigation graph, and sends
 * tab selections to Mixpanel, adding the username and email when a user id is present. onCreate
 * wires the bottom bar through setupWithNavController and keeps the resulting LiveData of the
 * active NavController for Back handling. It also starts an in-app review request and caches the
 * ReviewInfo it returns. rate later launches the review flow from that cached object only while
 * the persisted "rate" flag is unset, and sets the flag once the flow completes.
 * hideBottomNavigation lets other screens toggle the bar.
 */
package com.renvovik.rofl.ui.main

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.renvovik.rofl.R
import com.renvovik.rofl.common.Application
import com.renvovik.rofl.common.CommonUtils
import com.renvovik.rofl.databinding.ActivityMainBinding
import com.renvovik.rofl.extension.setupWithNavController
import org.json.JSONObject

class MainActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMainBinding
    /**
     * Holds the active tab's controller as LiveData for onBackPressed to read; it stays null until
     * onCreate has wired the tabs.
     */
    private var currentNavController: LiveData<NavController>? = null
    private lateinit var reviewManager: ReviewManager
    /**
     * Set only when the review request started in onCreate succeeds; on failure it stays null and
     * rate does nothing.
     */
    private var reviewInfo: ReviewInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val navGraphIds = listOf(
            R.navigation.nav_home,
            R.navigation.nav_search,
            R.navigation.nav_fav,
            R.navigation.nav_live,
            R.navigation.nav_setting
        )

        // Setup the bottom navigation view with a list of navigation graphs
        val controller = binding.bottomNavigationView.setupWithNavController(
            navGraphIds = navGraphIds,
            fragmentManager = supportFragmentManager,
            containerId = R.id.nav_host_fragment,
            intent = intent
        ) {
            // Only the search, favorites, live and setting items send an event; selecting the home
            // item matches no branch, so nothing is tracked.
            when (it.itemId) {
                R.id.nav_search -> {
                    Application.instance.mixpanelAPI?.let {
                        val props = JSONObject()
                        // An empty user id sends the bare event name; otherwise the same event
                        // carries username and email as properties. Each branch below repeats this
                        // pattern with its own event name.
                        if (CommonUtils.user.id.isEmpty()) {
                            it.track("ComedianSearchBtn")
                        } else {
                            props.put("username", CommonUtils.user.username)
                            props.put("email", CommonUtils.user.email)
                            it.track("ComedianSearchBtn", props)
                        }
                    }
                }
                R.id.nav_fav -> {
                    Application.instance.mixpanelAPI?.let {
                        val props = JSONObject()
                        if (CommonUtils.user.id.isEmpty()) {
                            it.track("Top10View")
                        } else {
                            props.put("username", CommonUtils.user.username)
                            props.put("email", CommonUtils.user.email)
                            it.track("Top10View", props)
                        }
                    }
                }
                R.id.nav_live -> {
                    Application.instance.mixpanelAPI?.let {
                        val props = JSONObject()
                        if (CommonUtils.user.id.isEmpty()) {
                            it.track("FavoritesView")
                        } else {
                            props.put("username", CommonUtils.user.username)
                            props.put("email", CommonUtils.user.email)
                            it.track("FavoritesView", props)
                        }
                    }
                }
                R.id.nav_setting -> {
                    Application.instance.mixpanelAPI?.let {
                        val props = JSONObject()
                        if (CommonUtils.user.id.isEmpty()) {
                            it.track("SettingView")
                        } else {
                            props.put("username", CommonUtils.user.username)
                            props.put("email", CommonUtils.user.email)
                            it.track("SettingView", props)
                        }
                    }
                }
            }
        }

        currentNavController = controller

        // The request runs once per activity creation and completes asynchronously, so a rate call
        // made before it finishes finds reviewInfo still null.
        reviewManager = ReviewManagerFactory.create(this)
        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {// We got the ReviewInfo object
                reviewInfo = task.result
            } else { // There was some problem, continue regardless of the result.
                Log.e("ERROR", task.exception?.localizedMessage ?: "Error")
            }
        }
    }

    fun rate() {
        // The persisted "rate" flag makes this a one-time prompt: after any launched flow
        // completes, later calls skip it. Calls made while reviewInfo is null neither launch the
        // flow nor set the flag, so a later call can still prompt.
        if (!CommonUtils.getBoolean("rate"))
            reviewInfo?.let {
                val flow = reviewManager.launchReviewFlow(this@MainActivity, it)
                flow.addOnCompleteListener {
                    // The flow has finished. The API does not indicate whether the user
                    // reviewed or not, or even whether the review dialog was shown. Thus, no
                    // matter the result, we continue our app flow.
                    CommonUtils.saveBooleanValue("rate", true)
                }
            }
    }
    /**
     * Called with no argument it hides the bar with GONE, which also frees its layout space; pass
     * false to show it again.
     */
    fun hideBottomNavigation(hide: Boolean = true) {
        binding.bottomNavigationView.visibility = if (hide) View.GONE else View.VISIBLE
    }

    override fun onBackPressed() {
        // On the home tab, Back pops the current graph's back stack; at its start, and on other
        // tabs, it falls through to the default handling.
        if (binding.bottomNavigationView.selectedItemId != R.id.nav_home || currentNavController?.value?.popBackStack() != true)
            // A null controller or null current value also counts as a failed pop here, so the
            // default Back handling runs.
            super.onBackPressed()
    }
}
