/*
 * Holds a sign-up form's fields for two-way data binding and runs its network calls through
 * apiManager. Each call is added to mCompositeDisposable, sets isLoading to 1 while running and
 * back to 0 when done, and reports its outcome through a LiveData field or initializeApiError. In
 * the flow, verify checks the fields and then calls sendVerify, which posts the emailed code to
 * codeResponse, and register submits the account and saves the returned user. Separately,
 * set(place) stores a city and its coordinates, which updateCity sends to the server.
 */
package com.renvovik.rofl.ui.login

import androidx.databinding.Bindable
import androidx.lifecycle.MutableLiveData
import com.google.android.libraries.places.api.model.Place
import com.renvovik.rofl.BR
import com.renvovik.rofl.common.Application
import com.renvovik.rofl.common.CommonUtils
import com.renvovik.rofl.ui.base.BaseViewModel
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONObject
import java.util.Locale

class RegisterViewModel : BaseViewModel() {
    /**
     * The annotation goes on the generated getter so data binding can read the field, but these
     * setters do not notify, so code-side changes need notifyPropertyChanged.
     */
    @get:Bindable
    var email = ""
    @get:Bindable
    var password = ""
    @get:Bindable
    var username = ""
    @get:Bindable
    var city = ""

    /**
     * Both stay 0.0 until set receives a place with coordinates, and updateCity sends whatever is
     * stored.
     */
    private var lat = 0.0
    private var lon = 0.0

    var response = MutableLiveData<String>()
    var verifyResponse = MutableLiveData<String>()
    var codeResponse = MutableLiveData<String>()
    var registerResponse = MutableLiveData<String>()
    var cityResponse = MutableLiveData<String>()

    /**
     * The city is assigned directly, so BR.city must be notified for bound views to refresh. A
     * place without latLng resets both coordinates to 0.0 rather than keeping earlier ones.
     */
    fun set(place: Place) {
        city = place.name ?: ""
        notifyPropertyChanged(BR.city)

        lat = place.latLng?.latitude ?: 0.0
        lon = place.latLng?.longitude ?: 0.0
    }

    fun updateCity() {
        // city is a non-null String, so this only rejects an empty value, and a whitespace-only
        // city still passes.
        if(city.isNullOrEmpty()) {
            initializeApiError("Please enter your city")
            return
        }

        // Locale.US keeps a dot as the decimal separator on any device, and six places round the
        // value, for example 40.7127753 becomes "40.712775".
        mCompositeDisposable.add(apiManager.editAddress(city, "%.6f".format(Locale.US, lat), "%.6f".format(Locale.US, lon)).doOnSubscribe { isLoading.value = 1 }
            .doOnComplete { isLoading.value = 0 }
            .doOnError { isLoading.value = 0 }
            .subscribe({
                isLoading.value = 0
                if (it.body()?.status == "success") {
                    it.body()?.users?.let { users ->
                        users.first()?.let { user ->
                            CommonUtils.saveUser(user)
                        }
                    }
                    // This is set whenever the status is "success", even if the body carries no
                    // users to save.
                    cityResponse.value = "success"
                } else {
                    initializeApiError( "Something went wrong.")
                }

            }, {
                // Network or parsing failures land here rather than in the status branches above.
                it.printStackTrace()
                initializeApiError("Some problems occurred, please try again.")
                isLoading.value = 0
            })
        )
    }

    /**
     * Runs only from verify after its checks pass, and the analytics event is skipped when
     * mixpanelAPI is null.
     */
    private fun sendVerify() {
        Application.instance.mixpanelAPI?.let { mixpanelAPI ->
            val props =  JSONObject().apply {
                put("username", username)
                put("email", email)
            }
            mixpanelAPI.track("VerificationScreen", props)
        }
        mCompositeDisposable.add(apiManager.sendVerifyEmail(email).doOnSubscribe { isLoading.value = 1 }
            .doOnComplete { isLoading.value = 0 }
            .doOnError { isLoading.value = 0 }
            .subscribe({
                isLoading.value = 0
                if(it.body()?.status == "success") {
                    // A missing code posts an empty string, so observers still receive a value.
                    codeResponse.value = it.body()?.code ?: ""
                } else {
                    initializeApiError("Failed to send email.")
                }
            }, {
                it.printStackTrace()
                initializeApiError("Some problems occurred, please try again.")
                isLoading.value = 0
            })
        )
    }

    /**
     * Performs no field checks of its own, so it sends whatever email, password and username are
     * currently bound.
     */
    fun register() {
        mCompositeDisposable.add(apiManager.register(email, password, username).doOnSubscribe { isLoading.value = 1 }
            .doOnComplete { isLoading.value = 0 }
            .doOnError { isLoading.value = 0 }
            .subscribe({
                isLoading.value = 0
                // The server status picks one of three outcomes: success, "already_exist", or a
                // generic failure message.
                if(it.body()?.status == "success") {
                    it.body()?.let { response ->
                        response.users?.let { users ->
                            users.first()?.let {user ->
                                CommonUtils.saveEmailandPassword(email, password)
                                CommonUtils.saveUser(user)

                                Application.instance.mixpanelAPI?.let { mixpanelAPI ->
                                    mixpanelAPI.people?.let { people ->
                                        val props =  JSONObject().apply {
                                            // Each getUser call reads back the user just saved by
                                            // saveUser above.
                                            put("user_id", CommonUtils.getUser().id)
                                            put("username", CommonUtils.getUser().username)
                                            put("email", CommonUtils.getUser().email)
                                        }
                                        people.set(props)
                                    }
                                }

                                Application.instance.mixpanelAPI?.identify(CommonUtils.getUser().id)
                                Application.instance.mixpanelAPI?.let { mixpanelAPI ->
                                    val props =  JSONObject().apply {
                                        put("username", CommonUtils.getUser().username)
                                        put("email", CommonUtils.getUser().email)
                                    }

                                    mixpanelAPI.track("SignUp", props)
                                }

                                // The success notice goes through the same initializeApiError
                                // channel that the error messages use.
                                initializeApiError("Registered Successfully")
                            }
                        }
                    }
                    // This is posted for any "success" status, whether or not a user was saved.
                    registerResponse.value = "success"
                } else if(it.body()?.status == "already_exist") {
                    initializeApiError("Same email is registered already. Try sign in instead.")
                } else {
                    initializeApiError("Something went wrong.")
                }
            }, {
                it.printStackTrace()
                initializeApiError("Some problems occurred, please try again.")
                isLoading.value = 0
            })
        )
    }

    /**
     * The checks run in order and stop at the first failure, so the user sees one message at a
     * time.
     */
    fun verify() {
        if(username.isNullOrEmpty()) {
            initializeApiError("Please enter your name")
            return
        }
        if(email.isNullOrEmpty()) {
            initializeApiError("Please enter your email")
            return
        }
        if(!CommonUtils.isEmailValid(email)) {
            initializeApiError("Please enter a valid email address.")
            return
        }
        if(password.isNullOrEmpty()) {
            initializeApiError("Please enter your password")
            return
        }

        Application.instance.mixpanelAPI?.let { mixpanelAPI ->
            val props =  JSONObject().apply {
                put("username", username)
                put("email", email)
            }

            mixpanelAPI.track("SignUpSubmit", props)
        }

        // This fires before the email request completes, so it signals only that validation
        // passed, not that the email was delivered.
        verifyResponse.value = "success"
        sendVerify()
    }
}
