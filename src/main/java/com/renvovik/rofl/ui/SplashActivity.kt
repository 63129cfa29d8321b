/*
 * Shows the login screen as soon as this activity is created and, on each start, opens a Branch
 * session from the launch URI. The Branch callback copies link data into the two top-level strings
 * openVideoID and isLiveRecording, which start empty and change only when that callback runs.
 * onNewIntent replaces the activity's intent and re-initialises the session only when the new
 * intent carries a true branch_force_new_session extra.
 */
package com.renvovik.rofl.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.renvovik.rofl.ui.login.LoginActivity
import io.branch.referral.Branch
import org.json.JSONException

var openVideoID: String = ""

var isLiveRecording: String = ""

class SplashActivity : AppCompatActivity() {

    // Keeps the video id and live-recording flag from the Branch link data
    private val branchReferralInitListener = Branch.BranchReferralInitListener { referringParams, _ ->
        try {
            Log.e("Branch", referringParams?.toString() ?: "BRANCH DATA")
            // Both values depend on nav_to. Links shared from the home feed carry no
            // is_live_recording, which reads as "no".
            openVideoID = if (referringParams?.optString("nav_to", null) != null) referringParams.getString("id") else ""
            isLiveRecording = if (referringParams?.optString("nav_to", null) != null) referringParams.optString("is_live_recording", "no") else "no"
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The login screen is requested before onStart runs, so it can start before the Branch
        // callback has set the two values.
        startActivity(Intent(this@SplashActivity, LoginActivity::class.java))
    }

    override fun onStart() {
        super.onStart()
        // The launch URI goes to Branch as the link to resolve. The same listener is used here and
        // on re-init.
        Branch.sessionBuilder(this).withCallback(branchReferralInitListener).withData(this.intent.data).init()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        this.intent = intent
        if (intent != null && intent.hasExtra("branch_force_new_session") && intent.getBooleanExtra("branch_force_new_session", false)) {
            Branch.sessionBuilder(this).withCallback(branchReferralInitListener).reInit()
        }
    }
}
