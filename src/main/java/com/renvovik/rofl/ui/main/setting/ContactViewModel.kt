/*
 * Holds the subject and description of a contact message and, in contact, rejects empty fields
 * before sending them through apiManager.contact. Results come back in three ways:
 * initializeApiError messages, isLoading set to 1 during the request and 0 after, and an
 * Event("success") on response that tells the fragment to close.
 */
package com.renvovik.rofl.ui.main.setting

import androidx.databinding.Bindable
import androidx.lifecycle.MutableLiveData

import com.renvovik.rofl.ui.base.BaseViewModel
import com.renvovik.rofl.ui.base.Event

class ContactViewModel : BaseViewModel() {
    @Bindable
    var subject = ""
        set(value) {
            field = value
        }
    @Bindable
    var description = ""
        set(value) {
            field = value
        }
    var response = MutableLiveData<Event<String>>()

    fun contact() {
        // Only emptiness is checked, so a subject of a single space passes.
        if (subject.isEmpty()) {
            initializeApiError("Please enter the subject.")
            return
        }

        if (description.isEmpty()) {
            initializeApiError("Please enter the description.")
            return
        }

        mCompositeDisposable.add(apiManager.contact(subject, description)
                .doOnSubscribe { isLoading.value = 1 }
                .doOnComplete { isLoading.value = 0 }
                .doOnError { isLoading.value = 0 }
                .subscribe({ response ->
                    isLoading.value = 0
                    // A null body counts as failure, since its null status is not equal to
                    // "success".
                    if (response.body()?.status == "success") {
                        this@ContactViewModel.response.value = Event("success")
                        initializeApiError("Submitted Successfully. Thank you")
                    } else {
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
