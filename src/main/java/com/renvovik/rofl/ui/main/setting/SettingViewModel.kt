/*
 * Runs the settings screen's two server calls, account deletion and push-setting updates, and
 * reports their results through LiveData the fragment observes. Both calls set isLoading to 1 on
 * subscribe and back to 0 on completion, error or result. A call succeeds only when the response
 * body's status is "success"; otherwise initializeApiError posts a message. Each subscription is
 * added to mCompositeDisposable.
 */
package com.renvovik.rofl.ui.main.setting

import android.annotation.SuppressLint

import androidx.lifecycle.MutableLiveData

import com.renvovik.rofl.common.CommonUtils
import com.renvovik.rofl.ui.base.BaseViewModel
import com.renvovik.rofl.ui.base.Event

class SettingViewModel: BaseViewModel() {
    /**
     * Set only by deleteAccount, with Event("success"), after the server confirms the deletion.
     */
    var response: MutableLiveData<Event<String>> = MutableLiveData()

    @SuppressLint("CheckResult")
    fun deleteAccount() {
        mCompositeDisposable.add(apiManager.deleteAccount()
            .doOnSubscribe{
                isLoading.value = 1
            }
            .doOnComplete {
                isLoading.value = 0
            }
            .doOnError {
                isLoading.value = 0
            }
            .subscribe({ res ->
                isLoading.value = 0
                // A null body or any other status counts as failure.
                if (res.body()?.status == "success") {
                    response.value = Event("success")
                }
                else {
                    initializeApiError("We're sorry. Something went wrong.")
                }
            }, {
                initializeApiError("Something went wrong. Please try again later.")
                isLoading.value = 0
            }))
    }

    @SuppressLint("CheckResult")
    fun updatePush(on: Boolean) {
        // The switch state is sent as "1" for on and "0" for off.
        mCompositeDisposable.add(apiManager.editPushSetting(if(on) "1" else "0")
            .doOnSubscribe{
                isLoading.value = 1
            }
            .doOnComplete {
                isLoading.value = 0
            }
            .doOnError {
                isLoading.value = 0
            }
            .subscribe({ res ->
                isLoading.value = 0
                if (res.body()?.status == "success") {
                    // The stored user's push_enabled changes only after the server confirms, so on
                    // failure it keeps its old value.
                    val user = CommonUtils.getUser()
                    user.push_enabled = if(on) 1 else 0
                    CommonUtils.saveUser(user)
                } else {
                    initializeApiError("Something went wrong. Please try again later.")
                }
            }, {
                initializeApiError("Something went wrong. Please try again later.")
                isLoading.value = 0
            }))
    }
}
