/*
 * Drives a sign-in screen. set fills the bound email and password fields from stored values, and
 * signin checks them, calls the sign-in API and reports back through isLoading, initializeApiError
 * and the response LiveData. On a success status it stores the credentials and first returned
 * user, then sends identity, a SignIn event and a signup date to the analytics client.
 */
package com.renvovik.rofl.ui.login

import androidx.databinding.Bindable
import androidx.lifecycle.MutableLiveData
import com.renvovik.rofl.BR
import com.renvovik.rofl.common.Application
import com.renvovik.rofl.common.CommonUtils
import com.renvovik.rofl.ui.base.BaseViewModel
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date

class LoginViewModel: BaseViewModel() {

    @Bindable
    var email: String = ""
    @Bindable
    var password: String = ""
    /**
     * Set to "success" only after a sign-in has stored the user; failures go through
     * initializeApiError instead.
     */
    var response: MutableLiveData<String> = MutableLiveData()

    fun set() {
        email = CommonUtils.getSavedEmail()
        // Assigning the field alone does not refresh the bound view; notifyPropertyChanged with
        // the matching BR id does.
        notifyPropertyChanged(BR.email)

        password = CommonUtils.getSavedPassword()
        notifyPropertyChanged(BR.password)
    }

    fun signin() {
        // Only empty fields stop the request; whitespace-only input is still sent.
        if (email.length == 0) {
            initializeApiError("Please enter your email")
        } else if (password.length == 0) {
            initializeApiError("Please enter your password")
        } else {
            // isLoading is 1 while the request runs and is set back to 0 on completion, on error
            // and inside both subscribe callbacks.
            mCompositeDisposable.add(apiManager.signin(email, password)
                .doOnSubscribe { isLoading.value = 1}
                .doOnComplete {  isLoading.value = 0 }
                .doOnError { isLoading.value = 0 }
                .subscribe({res ->
                    isLoading.value = 0
                    if (res.isSuccessful) {
                        // Only this status saves anything; each other status maps to a fixed
                        // message.
                        if (res.body()?.status == "success") {
                            CommonUtils.saveEmailandPassword(email, password)
                            res.body()?.users?.first()?.let {
                                CommonUtils.saveUser(it)

                                // Each analytics call reads the user again through
                                // CommonUtils.getUser, and none runs if mixpanelAPI is null.
                                Application.instance.mixpanelAPI?.identify(CommonUtils.getUser()?.id)
                                Application.instance.mixpanelAPI?.people?.set(JSONObject().apply {
                                    put("user_id", CommonUtils.getUser()?.id)
                                    put("username", CommonUtils.getUser()?.username)
                                })

                                Application.instance.mixpanelAPI?.track("SignIn", JSONObject().apply {
                                    put("user_id", CommonUtils.getUser()?.id)
                                    put("username", CommonUtils.getUser()?.username)
                                })

                                // date_created holds seconds since the epoch
                                it.date_created?.let {
                                    // A non-numeric value gives null and skips signup_date; for
                                    // example "1500000000" becomes 1500000000000 ms, formatted in
                                    // the device's default time zone.
                                    val time = it.toDoubleOrNull()
                                    time?.let {
                                        val date: Date = Date((time * 1000).toLong())
                                        val df = SimpleDateFormat("dd/MM/yyyy");

                                        Application.instance.mixpanelAPI?.registerSuperProperties(JSONObject().apply {
                                            put("signup_date", df.format(date))
                                        })
                                    }
                                }

                                response.value = "success"

                            }
                        } else if (res.body()?.status == "disabled_user") {
                            initializeApiError("Your account is not approved")
                        } else if (res.body()?.status == "deleted_user") {
                            initializeApiError("Your account is deleted.")
                        } else if (res.body()?.status == "error") {
                            initializeApiError("Invalid Credential.")
                        } else {
                            initializeApiError("Something went wrong. Please try again later.")
                        }
                    } else {
                        // A non-2xx HTTP reply lands here, while a thrown failure reaches the
                        // handler below.
                        initializeApiError("Something went wrong. Please try again later.")
                    }
                }, { throwable ->
                    throwable?.printStackTrace()
                    initializeApiError("Some problems occurred, please try again.")
                    isLoading.value = 0
                })
            )
        }
    }
}
