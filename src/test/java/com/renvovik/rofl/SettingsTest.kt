/*
 * Covers the settings tab and the screens it opens, for guests, a comedian account and fresh
 * users. Tests switch to the tab with settings, open a row with open, which taps on whatever
 * screen is current, so settings must come first, and then fill forms and wait for snackbar
 * messages with says. The main looper is advanced by hand with time so delayed callbacks, snackbar
 * animations and the delayed return to settings can run; backTo relies on this. Server state is
 * checked by signing in through account, independent of what CommonUtils holds for the app.
 */
package com.renvovik.rofl

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.renvovik.rofl.common.CommonUtils
import com.renvovik.rofl.ui.main.MainActivity
import com.renvovik.rofl.ui.main.setting.ChangePasswordFragment
import com.renvovik.rofl.ui.main.setting.ContactFragment
import com.renvovik.rofl.ui.main.setting.EditProfileFragment
import com.renvovik.rofl.ui.main.setting.PromiseFragment
import com.renvovik.rofl.ui.main.setting.SettingFragment
import com.suke.widget.SwitchButton
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * Returns the whole sign-in response; callers read its status or the first entry of users.
     */
    private fun account(email: String, password: String = "secret12"): JSONObject =
        Backend.call("signin", "email" to email, "password" to password)

    private fun MainActivity.settings() = tab(R.id.nav_setting)

    /**
     * Fails at once if the id is not in this fragment's view.
     */
    private fun Fragment.view(id: Int): View = requireView().findViewById(id)!!

    /**
     * Taps a row of the current screen and returns the screen once it is an instance of the given
     * class.
     */
    private fun MainActivity.open(row: Int, screen: Class<*>): Fragment {
        this.screen!!.view(row).performClick()
        waitUntil { screen.isInstance(this.screen) }
        return this.screen!!
    }

    /**
     * idleFor advances the paused main looper's clock and runs tasks posted within that span.
     */
    private fun time(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Waits, letting animations and delays run, until the latest snackbar shows the text. */
    private fun MainActivity.says(text: String) = waitUntil {
        // Each poll moves the clock, otherwise a delayed or animated snackbar would never show its
        // text.
        time(100)
        val bars = mutableListOf<TextView>()
        fun walk(v: View) {
            // Collects every snackbar text in tree order; the last one found is taken as the
            // newest.
            if (v.id == com.google.android.material.R.id.snackbar_text) bars += v as TextView
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(window.decorView)
        // Trimmed because some messages end with a space.
        bars.lastOrNull()?.text?.toString()?.trim() == text
    }

    /** Lets the 2.5 s delayed pop and the snackbar's own time run out. */
    private fun MainActivity.backTo(screen: Class<*>) {
        time(3500)
        waitUntil { screen.isInstance(this.screen) }
    }

    /**
     * setText fires the field's text watchers like typing would.
     */
    private fun Fragment.type(id: Int, text: String) = (view(id) as EditText).setText(text)

    /**
     * The cast fails the test if the latest dialog is missing or not an AlertDialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun guestSeesNoAccountActionsAndGatedRowsAskForSignIn() {
        val main = launch()
        val settings = main.settings()
        // A guest gets no logout, no delete and a disabled push switch; the portal row is gone.
        assertEquals(View.INVISIBLE, settings.view(R.id.logout).visibility)
        assertEquals(View.INVISIBLE, settings.view(R.id.delete_account).visibility)
        assertFalse(settings.view(R.id.swPush).isEnabled)
        assertEquals(View.GONE, settings.view(R.id.comedianPortalView).visibility)
        // Each gated row shows the sign-in dialog, and its negative button closes it without
        // leaving settings.
        for (row in listOf(R.id.edit_profile, R.id.change_password, R.id.contact)) {
            settings.view(row).performClick()
            waitUntil { dialog().isShowing }
            assertEquals("Unlock more features by Signing Up/Signing In!",
                dialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
            dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
            assertTrue(main.screen is SettingFragment)
        }
        // The positive button finishes the main activity.
        settings.view(R.id.edit_profile).performClick()
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { main.isFinishing }
    }

    @Test
    fun comedianSeesPortalTermsAndPortalOpenBrowserLogoutClearsUser() {
        val main = launch("mia@rofl.test", "laugh123")
        val settings = main.settings()
        assertEquals(View.VISIBLE, settings.view(R.id.comedianPortalView).visibility)
        // Each row starts a browser view intent; only the path suffix of the address is checked.
        for ((row, page) in listOf(R.id.terms to "terms-conditions/", R.id.openComedian to "comedian/")) {
            settings.view(row).performClick()
            val intent = shadowOf(main).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertTrue(intent.dataString!!.endsWith(page))
        }
        settings.view(R.id.logout).performClick()
        // The three values are joined so one comparison asserts all of them are empty after
        // logout.
        assertEquals("", CommonUtils.getSavedEmail() + CommonUtils.getSavedPassword() + CommonUtils.user.id)
        assertTrue(main.isFinishing)
    }

    @Test
    fun pushSwitchShowsAndSavesTheSettingAndDeleteAccountDeletes() {
        val email = Backend.newUser("push")
        val id = account(email).getJSONArray("users").getJSONObject(0).getString("id")
        // Push is turned off on the server before launch so the switch must start unchecked.
        Backend.call("edit_push_setting", "user_id" to id, "status" to "0")
        val main = launch(email)
        val settings = main.settings()
        assertEquals(View.GONE, settings.view(R.id.comedianPortalView).visibility)
        val push = settings.view(R.id.swPush) as SwitchButton
        assertFalse(push.isChecked)
        val now = SystemClock.uptimeMillis()
        // The switch is toggled by a down and an up touch event at the same point.
        push.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        push.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5f, 5f, 0))
        // The clock is advanced on each poll so the save can finish; the wait ends when the app's
        // user shows push enabled.
        waitUntil { time(100); CommonUtils.user.push_enabled == 1 }
        assertTrue(push.isChecked)
        // The server must hold the new setting too.
        assertEquals(1, account(email).getJSONArray("users").getJSONObject(0).getInt("push_enabled"))

        settings.view(R.id.delete_account).performClick()
        // The positive button confirms the deletion.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { main.isFinishing }
        assertEquals("Deleted successfully.", ShadowToast.getTextOfLatestToast())
        assertEquals("", CommonUtils.getSavedEmail() + CommonUtils.user.id)
        // Signing in afterwards reports the account as deleted.
        assertEquals("deleted_user", account(email).getString("status"))
    }

    @Test
    @Config(qualifiers = "de")
    fun editProfileSavesCityFromPlacesThenNameAndEmail() {
        val email = Backend.newUser("edit")
        val main = launch(email)
        main.settings()
        var edit = main.open(R.id.edit_profile, EditProfileFragment::class.java)
        // Tapping the city field starts the Places autocomplete activity for a result.
        edit.view(R.id.vCity).performClick()
        val pick = shadowOf(main).nextStartedActivityForResult
        // The autocomplete screen is built from the captured intent; its content's first child is
        // a form with a text field then a button.
        val places = Robolectric.buildActivity(AutocompleteActivity::class.java, pick.intent).setup().get()
        val form = places.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as LinearLayout
        (form.getChildAt(0) as EditText).setText("Lisbon")
        form.getChildAt(1).performClick()
        // Hands the result back to the main activity as if the autocomplete screen had finished.
        shadowOf(main).receiveResult(pick.intent, shadowOf(places).resultCode, shadowOf(places).resultIntent)
        time(100)
        assertEquals("Lisbon", (edit.view(R.id.vCity) as TextView).text.toString())
        // The city is saved by its own button, apart from name and email.
        edit.view(R.id.updateCity).performClick()
        main.says("Updated Successfully")
        assertEquals("Lisbon", CommonUtils.user.address)
        main.backTo(SettingFragment::class.java)

        edit = main.open(R.id.edit_profile, EditProfileFragment::class.java)
        // The reopened form is prefilled with the new user's name, email and the saved city.
        assertEquals(listOf("edit", email, "Lisbon"),
            listOf(R.id.editTextTextPersonName, R.id.editTextTextEmailAddress, R.id.vCity).map { (edit.view(it) as TextView).text.toString() })
        val newEmail = "new$email"
        edit.type(R.id.editTextTextPersonName, "Edited")
        edit.type(R.id.editTextTextEmailAddress, newEmail)
        edit.view(R.id.update).performClick()
        main.says("Updated Successfully")
        // Saved credentials follow the changed email; the password stays.
        assertEquals(listOf(newEmail, "secret12", "Edited"), listOf(CommonUtils.getSavedEmail(), CommonUtils.getSavedPassword(), CommonUtils.user.username))
        val saved = account(newEmail).getJSONArray("users").getJSONObject(0)
        // The server has the new name and kept the city.
        assertEquals("Edited Lisbon", saved.getString("username") + " " + saved.getString("address"))
        main.backTo(SettingFragment::class.java)
    }

    @Test
    fun editProfileChecksNameAndEmail() {
        val main = launch(Backend.newUser("check"))
        main.settings()
        val edit = main.open(R.id.edit_profile, EditProfileFragment::class.java)
        // Name and email pairs with the message each must produce, ending with an email another
        // account already uses.
        val cases = listOf(
            "" to "x@rofl.test" to "Please enter your name",
            "A" to "" to "Please enter your email",
            "A" to "not-an-email" to "Please enter a valid email address.",
            "A" to "user@rofl.test" to "Same email is registered already.")
        for ((fields, message) in cases) {
            edit.type(R.id.editTextTextPersonName, fields.first)
            edit.type(R.id.editTextTextEmailAddress, fields.second)
            edit.view(R.id.update).performClick()
            main.says(message)
        }
        // No failed case leaves the form.
        assertTrue(main.screen is EditProfileFragment)
    }

    @Test
    fun changePasswordChecksThenSavesTheNewPassword() {
        val email = Backend.newUser("pass")
        val main = launch(email)
        main.settings()
        val change = main.open(R.id.change_password, ChangePasswordFragment::class.java)
        // The cases run in order and only the last one succeeds, so the wrong current password
        // case runs while the password is still unchanged.
        val cases = listOf(
            listOf("", "newpass1", "newpass1", "Please enter your current password"),
            listOf("secret12", "", "", "Please enter your new password"),
            listOf("secret12", "newpass1", "newpass2", "New Password and Confirm Password doesn't match."),
            listOf("wrong123", "newpass1", "newpass1", "Incorrect Current Password."),
            listOf("secret12", "newpass1", "newpass1", "Updated Successfully"))
        for ((current, new, confirm, message) in cases) {
            change.type(R.id.et1, current)
            change.type(R.id.et2, new)
            change.type(R.id.et3, confirm)
            change.view(R.id.change).performClick()
            main.says(message)
        }
        // The saved password and the server both take the new one.
        assertEquals("newpass1", CommonUtils.getSavedPassword())
        assertEquals("success", account(email, "newpass1").getString("status"))
        main.backTo(SettingFragment::class.java)
    }

    @Test
    fun contactChecksThenSubmits() {
        val main = launch(Backend.newUser("contact"))
        main.settings()
        val contact = main.open(R.id.contact, ContactFragment::class.java)
        // Empty subject, then empty description, then a valid submission.
        val cases = listOf(
            listOf("", "Hello", "Please enter the subject."),
            listOf("Hi", "", "Please enter the description."),
            listOf("Hi", "Hello", "Submitted Successfully. Thank you"))
        for ((subject, description, message) in cases) {
            contact.type(R.id.et1, subject)
            contact.type(R.id.et2, description)
            contact.view(R.id.submit).performClick()
            main.says(message)
        }
        main.backTo(SettingFragment::class.java)
    }

    @Test
    fun promiseOpensFromSettingsAndBackReturns() {
        // A guest can open this screen without signing in.
        val main = launch()
        main.settings()
        val promise = main.open(R.id.promise, PromiseFragment::class.java)
        promise.view(R.id.back).performClick()
        waitUntil { main.screen is SettingFragment }
    }
}
