/*
 * Follows the launch path from SplashActivity through LoginActivity to MainActivity, plus the
 * forgot-password and register screens, checking CommonUtils' user and saved credentials along the
 * way. signInScreen builds the sign-in screen the way a guest reaches it and consumes the
 * MainActivity start it triggers, so later checks see only new starts. expect taps a button and
 * waits for a snackbar found by walking the view tree with snack. Some tests recreate an activity
 * controller to turn the screen and check no work is lost or repeated. Registration reads the
 * verification code from RegisterActivity's view model.
 */
package com.renvovik.rofl

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.renvovik.rofl.common.CommonUtils
import com.renvovik.rofl.databinding.ActivityRegisterBinding
import com.renvovik.rofl.ui.SplashActivity
import com.renvovik.rofl.ui.login.ForgotActivity
import com.renvovik.rofl.ui.login.LoginActivity
import com.renvovik.rofl.ui.login.RegisterActivity
import com.renvovik.rofl.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    /** The sign-in screen as a guest finds it: launched from SplashActivity, the main screen opened over it. */
    private fun signInScreen(): ActivityController<LoginActivity> {
        // started returns a controller for the LoginActivity the splash screen launched.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val login = started(splash, LoginActivity::class.java)
        // The guest sign-in screen opens the main screen over itself at once; consuming that start
        // here keeps later checks on this activity clean.
        assertEquals(MainActivity::class.java.name, shadowOf(login.get()).nextStartedActivity.component?.className)
        return login
    }

    /** Taps [button] and waits for the snackbar saying [message]. */
    private fun expect(activity: Activity, message: String, button: View) {
        button.performClick()
        waitUntil { snack(activity.window.decorView) == message }
    }

    private fun snack(root: View): String? = when {
        // Depth-first from the last child, so the most recently added snackbar is found first; its
        // text is trimmed.
        root.id == com.google.android.material.R.id.snackbar_text -> (root as TextView).text.toString().trim()
        root is ViewGroup -> (root.childCount - 1 downTo 0).firstNotNullOfOrNull { snack(root.getChildAt(it)) }
        else -> null
    }

    private fun EditText.type(text: String) = setText(text)

    @Test
    fun savedCredentialsSignInByThemselves() {
        val main = launch("fan@rofl.test")
        // Saved credentials alone are enough for the launch to load this user.
        assertEquals("5", CommonUtils.user.id)
        assertEquals("fan@rofl.test", CommonUtils.user.email)
        assertTrue(main.findViewById<View>(R.id.bottomNavigationView)!!.isShown)
    }

    @Test
    fun staleSavedCredentialsLeaveTheSignInScreenReady() {
        // A saved password the server rejects.
        CommonUtils.saveEmailandPassword("user@rofl.test", "wrong123")
        val login = next(Robolectric.buildActivity(SplashActivity::class.java).setup().get(), LoginActivity::class.java)
        // The automatic sign-in fails with a snackbar, hides the loading view and starts nothing.
        waitUntil { snack(login.window.decorView) == "Invalid Credential." }
        assertEquals(View.INVISIBLE, login.viewDataBinding.loading.visibility)
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun signInOpensMainScreenAndSavesCredentials() {
        val screen = signInScreen()
        val login = screen.get()
        val b = login.viewDataBinding
        b.editTextTextEmailAddress.type("user@rofl.test")
        b.editTextTextPassword.type("secret12")
        b.signin.performClick()
        // Waits for the start produced by signing in; next then consumes it.
        waitUntil { shadowOf(login).peekNextStartedActivity() != null }
        next(login, MainActivity::class.java)
        assertEquals("1", CommonUtils.user.id)
        assertEquals("secret12", CommonUtils.savedPassword)
        // Turned, the sign-in screen opens the main screen once more, by its own sign-in alone.
        val turned = screen.recreate().get()
        // After turning, exactly one start follows: one is consumed, and none must remain after
        // settling.
        waitUntil { shadowOf(turned).peekNextStartedActivity() != null }
        settle()
        shadowOf(turned).nextStartedActivity
        assertNull(shadowOf(turned).nextStartedActivity)
    }

    @Test
    fun signInErrors() {
        val login = signInScreen().get()
        val b = login.viewDataBinding
        // Email is checked before password, then the server's refusals follow.
        expect(login, "Please enter your email", b.signin)
        b.editTextTextEmailAddress.type("user@rofl.test")
        expect(login, "Please enter your password", b.signin)
        b.editTextTextPassword.type("wrong123")
        expect(login, "Invalid Credential.", b.signin)
        b.editTextTextEmailAddress.type("disabled@rofl.test")
        b.editTextTextPassword.type("secret12")
        expect(login, "Your account is not approved", b.signin)
        b.editTextTextEmailAddress.type("deleted@rofl.test")
        expect(login, "Your account is deleted.", b.signin)
        assertNull(shadowOf(login).nextStartedActivity)
        // No failed attempt leaves a signed-in user.
        assertEquals("", CommonUtils.user.id)
    }

    @Test
    fun forgotPasswordSendsLinkToKnownEmailOnly() {
        val login = signInScreen().get()
        login.viewDataBinding.forgot.performClick()
        // The user turns the phone once the screen shows.
        val forgot = started(login, ForgotActivity::class.java).recreate().get()
        val b = forgot.viewDataBinding
        expect(forgot, "Please enter your email", b.reset)
        b.editTextTextEmailAddress.type("nobody@rofl.test")
        expect(forgot, "Invalid email address.", b.reset)
        b.editTextTextEmailAddress.type("user@rofl.test")
        b.reset.performClick()
        // A known email ends in a dialog instead of a snackbar.
        waitUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("Almost done!", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
    }

    private fun registerScreen(): RegisterActivity {
        val login = signInScreen().get()
        login.viewDataBinding.signup.performClick()
        return next(login, RegisterActivity::class.java)
    }

    /** Submits the form, then types the code the app received once the code panel shows. */
    private fun submitWithCode(register: RegisterActivity, b: ActivityRegisterBinding) {
        // The code panel shows on the click itself, before the request ends.
        b.signup.performClick()
        assertEquals(View.VISIBLE, b.clVerify.visibility)
        // The code is read only once loading is back at 0, so codeResponse holds this request's
        // code.
        waitUntil { register.getViewModel().isLoading.value == 0 }
        b.pinView.type(register.getViewModel().codeResponse.value!!)
        // Typing the full code hides the panel.
        assertEquals(View.INVISIBLE, b.clVerify.visibility)
    }

    @Test
    @Config(qualifiers = "de")
    fun registerWithCodeThenSaveCity() {
        val register = registerScreen()
        val b = register.viewDataBinding
        // A time-based address keeps each run's email new to the server.
        val email = "reg${System.nanoTime()}@rofl.test"
        b.editTextTextEmailAddress.type(email)
        b.editTextTextPassword.type("secret12")
        // A missing name is reported before the email format is checked.
        expect(register, "Please enter your name", b.signup)
        b.editTextTextPersonName.type("Reggie")
        b.editTextTextEmailAddress.type("reggie@")
        expect(register, "Please enter a valid email address.", b.signup)
        // Failed validation never opens the code panel.
        assertEquals(View.INVISIBLE, b.clVerify.visibility)
        b.editTextTextEmailAddress.type(email)
        b.signup.performClick()
        assertEquals(View.VISIBLE, b.clVerify.visibility)
        waitUntil { register.getViewModel().codeResponse.value != null }
        val code = register.getViewModel().codeResponse.value!!
        assertTrue(code.matches(Regex("\\d{6}")))
        // Types a code sure to be wrong: for 000000 it types 111111, for any other code 000000.
        b.pinView.type(if (code == "000000") "111111" else "000000")
        waitUntil { snack(register.window.decorView) == "Incorrect Verification Code" }
        b.pinView.type(code)
        // The right code shows the info panel and signs the new user in.
        waitUntil { b.clInfo.visibility == View.VISIBLE }
        assertEquals(email, CommonUtils.user.email)

        // Done needs a city first.
        expect(register, "Please enter your city", b.done)
        b.vCity.performClick()
        val places = next(register, AutocompleteActivity::class.java)
        val root = places.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        (root.getChildAt(0) as EditText).type("Lisbon")
        (root.getChildAt(1) as Button).performClick()
        // Hands the autocomplete result back to the register screen.
        shadowOf(register).receiveResult(places.intent, shadowOf(places).resultCode, shadowOf(places).resultIntent)
        waitUntil { b.vCity.text.toString() == "Lisbon" }
        b.done.performClick()
        // Done saves the city on the server and in CommonUtils, then opens the sign-in screen,
        // which goes on to the main screen.
        waitUntil { shadowOf(register).peekNextStartedActivity() != null }
        assertEquals("Lisbon", Backend.call("signin", "email" to email, "password" to "secret12")
            .getJSONArray("users").getJSONObject(0).getString("address"))
        assertEquals("Lisbon", CommonUtils.user.address)
        val login = next(register, LoginActivity::class.java)
        waitUntil { shadowOf(login).peekNextStartedActivity() != null }
        next(login, MainActivity::class.java)
    }

    @Test
    fun registeredEmailIsRefusedThenAnotherEmailRegistersAndLeavesCityForLater() {
        val register = registerScreen()
        val b = register.viewDataBinding
        b.editTextTextPersonName.type("Again")
        b.editTextTextEmailAddress.type("user@rofl.test")
        b.editTextTextPassword.type("secret12")
        submitWithCode(register, b)
        // A taken email is refused only after the code step, and the info panel stays hidden.
        waitUntil { snack(register.window.decorView) == "Same email is registered already. Try sign in instead." }
        assertEquals(View.INVISIBLE, b.clInfo.visibility)
        val email = "later${System.nanoTime()}@rofl.test"
        b.editTextTextEmailAddress.type(email)
        submitWithCode(register, b)
        waitUntil { b.clInfo.visibility == View.VISIBLE }
        // Later skips the city, so the server keeps an empty address.
        b.later.performClick()
        next(register, LoginActivity::class.java)
        assertEquals("", Backend.call("signin", "email" to email, "password" to "secret12")
            .getJSONArray("users").getJSONObject(0).getString("address"))
    }
}
