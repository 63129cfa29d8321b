/*
 * Drives a sign-up screen that verifies the user before registering, then offers an optional city
 * step. A signup tap asks the view model to verify. A "success" on verifyResponse shows the code
 * panel, and codeResponse supplies the expected code, kept in the shared code field. Typing six
 * matching characters calls register(). A "success" on registerResponse shows the info panel.
 * There the user picks a place through Places autocomplete, and done calls updateCity(). Either
 * "later" or a successful city update ends on LoginActivity.
 */
package com.renvovik.rofl.ui.login

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.android.material.snackbar.Snackbar
import com.renvovik.rofl.BR
import com.renvovik.rofl.R
import com.renvovik.rofl.common.Application
import com.renvovik.rofl.databinding.ActivityRegisterBinding
import com.renvovik.rofl.ui.base.BaseActivity
import org.json.JSONObject

class RegisterActivity : BaseActivity<ActivityRegisterBinding, RegisterViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_register;
    }

    /**
     * A new provider is built on each call, but it returns the one view-model instance scoped to
     * this activity, so every call here shares the same state.
     */
    override fun getViewModel(): RegisterViewModel {
        return ViewModelProvider(this).get(RegisterViewModel::class.java)
    }

    override fun getBindingVariable(): Int {
        return BR.viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewDataBinding?.setVariable(BR.viewModel, getViewModel())
        initUI()
        // Observers use this activity as lifecycle owner, so updates arrive only while it is
        // active and stop once it is destroyed.
        observeEvent()
    }

    private fun initUI() {
        this.viewDataBinding?.back?.setOnClickListener { finish() };
        this.viewDataBinding?.terms?.setOnClickListener {
            val browserIntent =
                Intent(Intent.ACTION_VIEW, Uri.parse("https://company.example/terms-conditions/"))
            startActivity(browserIntent)
        };
        this.viewDataBinding?.privacy?.setOnClickListener {
            val browserIntent =
                Intent(Intent.ACTION_VIEW, Uri.parse("https://company.example/terms-conditions/"))
            startActivity(browserIntent)
        };
        this.viewDataBinding?.signup?.setOnClickListener { getViewModel().verify() };
        this.viewDataBinding?.back1?.setOnClickListener {
            // Only hides the panel; the stored code and the digits already typed stay as they are
            // if the panel is shown again.
            viewDataBinding?.clVerify?.visibility = View.INVISIBLE;
        };
        this.viewDataBinding?.pinView?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Compare the entered six-digit code with the received one
                if (s.toString().length == 6) {
                    // code is empty until codeResponse emits, so any six-character entry made
                    // before then takes the failure branch.
                    if (code == s.toString()) {
                        Application.getInstance().mixpanelAPI?.track(
                            "VerificationAttemptSuccess",
                            JSONObject().also {
                                it.put("username", getViewModel().username);
                                it.put("email", getViewModel().email);
                            }
                        );
                        // The panel is hidden before register() is called; the registerResponse
                        // observer then shows clInfo if the result is "success".
                        this@RegisterActivity.viewDataBinding?.clVerify?.visibility = View.INVISIBLE;
                        this@RegisterActivity.getViewModel().register()
                    } else {
                        Snackbar.make(
                            findViewById(android.R.id.content),
                            "Incorrect Verification Code",
                            Snackbar.LENGTH_LONG
                        ).show();
                        Application.getInstance().mixpanelAPI?.track(
                            "VerificationAttemptFailure",
                            JSONObject().also {
                                it.put("username", getViewModel().username);
                                it.put("email", getViewModel().email);
                            }
                        );
                    }
                }
            }
        }
        )
        this.viewDataBinding?.vCity?.setOnClickListener {
            startActivityForResult(
                Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.OVERLAY,
                    listOf(
                        Place.Field.ID,
                        Place.Field.NAME,
                        Place.Field.LAT_LNG,
                        Place.Field.ADDRESS,
                        Place.Field.ADDRESS_COMPONENTS
                    )
                ).build(this),
                AUTOCOMPLETE_REQUEST_CODE
            )
        };
        this.viewDataBinding?.done?.setOnClickListener { getViewModel().updateCity() };
        // Uses the same flags as the city-success path, so skipping the city and saving it both
        // end on the login screen.
        this.viewDataBinding?.later?.setOnClickListener { startActivity(Intent(this, LoginActivity::class.java).also{
            it.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK;
        }) };
    }

    private fun observeEvent() {
        this.getViewModel().isLoading.observe(this) {
            // Values other than 0 and 1 leave the loading indicator unchanged.
            when (it) {
                0 -> hideLoading()
                1 -> showLoading()
            }
        }
        // A Snackbar appears only when the wrapper still returns content; a null event or null
        // content shows nothing.
        this.getViewModel().apiErrorResponse.observe(this) { event ->
            event?.getContentIfNotHandled()
                ?.let { apiError ->
                    Snackbar.make(
                        findViewById(android.R.id.content),
                        "${apiError.message} ${apiError.error}",
                        Snackbar.LENGTH_LONG
                    ).show()
                }
        }
        this.getViewModel().verifyResponse.observe(this) {
            // Any value other than "success" leaves the code panel hidden and shows nothing else.
            if (it == "success")
                viewDataBinding?.clVerify?.visibility = View.VISIBLE
        }
        this.getViewModel().codeResponse.observe(this) {
            // A later emission replaces the stored value, and only the newest code is matched by
            // the pin watcher.
            code = it;
        }
        this.getViewModel().registerResponse.observe(this) {
            if (it == "success")
                viewDataBinding?.clInfo?.visibility = View.VISIBLE
        }
        this.getViewModel().cityResponse.observe(this) {
            if (it == "success") {
                startActivity(Intent(this, LoginActivity::class.java).also {
                    it.flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK;
                })
            }
        }
    }

    private var code: String = ""
    /**
     * Lets onActivityResult tell the place-picker result apart from other results.
     */
    private val AUTOCOMPLETE_REQUEST_CODE = 10001
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
            // A cancelled picker, or a result without data, falls through both branches and leaves
            // the view model unchanged.
            if (resultCode == RESULT_OK && data != null) {
                val place = Autocomplete.getPlaceFromIntent(data);
                this.getViewModel().set(place);
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR && data != null) {
                // On an error the status is only logged, and no city is set.
                val status = Autocomplete.getStatusFromIntent(data);
                Log.i("ERROR", status.statusMessage ?: "");
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
