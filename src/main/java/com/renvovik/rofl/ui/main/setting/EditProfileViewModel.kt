/*
 * Holds the edit-profile form as bindable properties and sends profile or city changes to the API.
 * set() seeds the fields from CommonUtils.user, and set(place) replaces the city and stores its
 * coordinates. update and updateCity validate the form, call apiManager, and switch isLoading to 1
 * and back to 0 around the request. On success they save the returned user, report messages
 * through initializeApiError, and post Event("success") on cityResponse, which the fragment uses
 * to navigate back.
 */
package com.renvovik.rofl.ui.main.setting

import androidx.databinding.Bindable
import androidx.lifecycle.MutableLiveData
import com.google.android.libraries.places.api.model.Place
import com.renvovik.rofl.BR
import com.renvovik.rofl.common.CommonUtils
import com.renvovik.rofl.ui.base.BaseViewModel
import com.renvovik.rofl.ui.base.Event
import java.util.Locale

class EditProfileViewModel : BaseViewModel() {

    @Bindable var username = ""
    @Bindable var email = ""
    @Bindable var city = ""
    /**
     * lat and lon stay 0.0 until a place is picked, and updateCity sends them even then.
     */
    private var lat = 0.0
    private var lon = 0.0

    /**
     * Both update and updateCity post to this, so a successful profile update also closes the
     * screen.
     */
    var cityResponse: MutableLiveData<Event<String>> = MutableLiveData()

    fun set() {
        username = CommonUtils.user.username
        // Each assignment is followed by a notify call so that bound views refresh.
        notifyPropertyChanged(BR.username)

        email = CommonUtils.user.email
        notifyPropertyChanged(BR.email)

        city = CommonUtils.user.address
        notifyPropertyChanged(BR.city)
    }

    fun set(place: Place) {
        city = place.name ?: ""
        notifyPropertyChanged(BR.city)

        // A place with no coordinates sets both values to 0.0.
        lat = place.latLng?.latitude ?: 0.0
        lon = place.latLng?.longitude ?: 0.0
    }

    fun update() {
        when {
            // Checks run in order, so only the first failing rule is reported.
            username.isEmpty() -> initializeApiError("Please enter your name")
            email.isEmpty() -> initializeApiError("Please enter your email" )
            !CommonUtils.isEmailValid(email) -> initializeApiError("Please enter a valid email address.")
            else -> mCompositeDisposable.add(apiManager.updateProfile(email, username).doOnSubscribe { isLoading.value = 1 }.doOnComplete { isLoading.value = 0 }.doOnError { isLoading.value = 0 }
                .subscribe({ response ->
                    isLoading.value = 0
                    // A null body gives a null status, which falls through to "Something went
                    // wrong."
                    if (response.body()?.status == "success") {
                        // Keeps the stored password and replaces the stored email with the new
                        // one.
                        CommonUtils.saveEmailandPassword(email, CommonUtils.getSavedPassword())
                        response.body()?.users?.first()?.let { CommonUtils.saveUser(it) }
                        // Success text uses the error channel, so it appears in the same Snackbar.
                        initializeApiError("Updated Successfully")
                        cityResponse.value = Event("success")
                    } else if (response.body()?.status == "already_exist"){ initializeApiError("Same email is registered already.")
                    } else { initializeApiError("Something went wrong.") }
                }, {
                    // Transport or parsing failures reset the spinner and show a generic retry
                    // message.
                    it.printStackTrace()
                    initializeApiError("Some problems occurred, please try again.")
                    isLoading.value = 0
                })
            )
        }
    }

    fun updateCity() {
        when {
            // An empty city is rejected before any request is made.
            city.isEmpty() -> initializeApiError("Please enter your city")
            else -> mCompositeDisposable.add(apiManager.editAddress(city, String.format(Locale.US, "%.6f", lat), String.format(Locale.US, "%.6f", lon)).doOnSubscribe { isLoading.value = 1 }.doOnComplete { isLoading.value = 0 }.doOnError { isLoading.value = 0 }
                .subscribe({ response ->
                    isLoading.value = 0
                    if (response.body()?.status == "success") {
                        response.body()?.users?.first()?.let { CommonUtils.saveUser(it) }
                        initializeApiError("Updated Successfully")
                        cityResponse.value = Event("success")
                    } else { initializeApiError("Something went wrong.") }
                }, {
                    it.printStackTrace()
                    initializeApiError("Some problems occurred, please try again.")
                    isLoading.value = 0
                })
            )
        }

    }
}
