/*
 * Holds the change-password form fields and, on changePassword, validates them locally before
 * calling the API through the inherited apiManager. Every outcome is reported through
 * initializeApiError, which the fragment shows as a message. isLoading brackets the request, and
 * response carries an Event("success") that the fragment uses to close the screen.
 */
package com.renvovik.rofl.ui.main.setting

import androidx.databinding.Bindable
import androidx.lifecycle.MutableLiveData

import com.renvovik.rofl.common.CommonUtils
import com.renvovik.rofl.ui.base.BaseViewModel
import com.renvovik.rofl.ui.base.Event

class ChangePasswordViewModel : BaseViewModel() {
    @Bindable
    var currentPassword = ""
        set(value) {
            field = value
        }
    @Bindable
    var newPassword = ""
        set(value) {
            field = value
        }
    @Bindable
    var confirmPassword = ""
        set(value) {
            field = value
        }

    private var lat = 0.0
    private var lon = 0.0
    var response = MutableLiveData<Event<String>>()

    fun changePassword() {
        // The checks stop at the first failure, so only one message is shown; with current "a",
        // new "" and confirm "x", the empty-new check fires before the mismatch check.
        if (currentPassword.isEmpty()) {
            initializeApiError("Please enter your current password")
            return
        }

        if (newPassword.isEmpty()) {
            initializeApiError("Please enter your new password")
            return
        }

        if (newPassword != confirmPassword) {
            initializeApiError("New Password and Confirm Password doesn't match.")
            return
        }

        mCompositeDisposable.add(apiManager.changePassword(newPassword, currentPassword)
                .doOnSubscribe { isLoading.value = 1 }
                .doOnComplete { isLoading.value = 0 }
                .doOnError { isLoading.value = 0 }
                .subscribe({ response ->
                    isLoading.value = 0
                    // A null body or any status other than "success" falls to the else branch.
                    if (response.body()?.status == "success") {
                        // Saves the stored email again together with the new password, so the
                        // saved credentials carry the updated password.
                        CommonUtils.saveEmailandPassword(CommonUtils.getSavedEmail(), newPassword)
                        this@ChangePasswordViewModel.response.value = Event("success")
                        initializeApiError("Updated Successfully")
                    } else {
                        if (response.body()?.status == "incorrect_password") {
                            initializeApiError("Incorrect Current Password.")
                        } else
                            initializeApiError("Something went wrong.")
                    }
                },
                        { err ->
                            err.printStackTrace()
                            initializeApiError("Some problems occurred, please try again.")
                            isLoading.value = 0
                        }))
    }
}
