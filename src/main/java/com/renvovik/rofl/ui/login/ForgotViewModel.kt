/*
 * Holds the email typed on the forgot-password screen and turns a reset request into LiveData
 * updates. isLoading tracks progress, apiErrorResponse carries failures through
 * initializeApiError, and response is set to "success" once the server accepts the request.
 */
package com.renvovik.rofl.ui.login

import androidx.databinding.Bindable
import androidx.lifecycle.MutableLiveData
import com.renvovik.rofl.ui.base.BaseViewModel

class ForgotViewModel : BaseViewModel() {
    @Bindable
    var email: String = ""
    var response = MutableLiveData<String>()

    fun reset() {
        // Only an empty string is rejected here; a blank value such as a single space is still
        // sent.
        if (email.length == 0) {
            initializeApiError("Please enter your email")
        } else {
            // Adding the request to the composite ties it there, so disposing the composite
            // cancels a pending reset.
            mCompositeDisposable.add(apiManager
                .reset(email)
                .doOnSubscribe { isLoading.value = 1 }
                .doOnComplete { isLoading.value = 0 }
                .doOnError { isLoading.value = 0 }
                .subscribe(
                    { response ->
                        isLoading.value = 0
                        when {
                            response.isSuccessful -> {
                                when {
                                    // If body() is null, null.equals("success") is false in
                                    // Kotlin, so a null body falls through to the generic error
                                    // below.
                                    response.body()?.status.equals("success") -> {
                                        this.response.value = "success"
                                    }
                                    response.body()?.status.equals("wrong_email") -> {
                                        initializeApiError("Invalid email address.")
                                    }
                                    else -> {
                                        initializeApiError("Something went wrong. Please try again later.")
                                    }
                                }
                            }
                            else -> {
                                initializeApiError("Something went wrong. Please try again later.")
                            }
                        }
                    }, { throwable ->
                        throwable.printStackTrace()
                        initializeApiError("Some problems occurred, please try again.")
                        isLoading.value = 0
                    }
                )
            )
        }
    }
}
