/*
 * Loads a comedian's profile and changes whether the user follows them, publishing results as
 * Event-wrapped LiveData. Each request is added to the base class's disposable set, sets isLoading
 * to 1 on subscribe and back to 0 on the response, on completion or on error. Both requests write
 * the "yes"/"no" follow state to the same follow field.
 */
package com.renvovik.rofl.ui.main.search

import androidx.lifecycle.MutableLiveData

import com.renvovik.rofl.model.SocialData
import com.renvovik.rofl.model.UpcomingShow
import com.renvovik.rofl.model.VideoItem
import com.renvovik.rofl.ui.base.BaseViewModel
import com.renvovik.rofl.ui.base.Event

import java.util.ArrayList

class ComedianProfileViewModel : BaseViewModel() {
    var videos = MutableLiveData<Event<List<VideoItem>>>()
    var socialData = MutableLiveData<Event<List<SocialData>>>()
    var upcomingShow = MutableLiveData<Event<List<UpcomingShow>>>()
    var follow = MutableLiveData<Event<String>>()

    fun getComedianDetail(id: String) {
        mCompositeDisposable.add(
            apiManager.getComedianDetail(id)
                .doOnSubscribe { isLoading.value = 1 }
                .doOnComplete { isLoading.value = 0 }
                .doOnError { isLoading.value = 0 }
                .subscribe(
                    { response ->
                        isLoading.value = 0
                        // A null body or missing following value counts as "no", so the profile
                        // shows as not followed.
                        follow.value = Event(response.body()?.following ?: "no")
                        // Null data becomes an empty list, so observers always receive a list and
                        // never null.
                        videos.value = Event(response.body()?.data ?: ArrayList())
                        socialData.value = Event(response.body()?.social_data ?: ArrayList())
                        upcomingShow.value = Event(response.body()?.upcoming_data ?: ArrayList())
                    },
                    {
                        // Every failure gets the same message, whatever the cause.
                        initializeApiError("Something went wrong. Please try again later.")
                        isLoading.value = 0
                    }
                )
        )
    }

    fun follow(id: String, status: String) {
        mCompositeDisposable.add(
            apiManager.follow(id, status)
                .doOnSubscribe { isLoading.value = 1 }
                .doOnComplete { isLoading.value = 0 }
                .doOnError { isLoading.value = 0 }
                .subscribe(
                    { response ->
                        isLoading.value = 0
                        // A body with any other status, or a null body, leaves follow unchanged.
                        // Status "follow" gives "yes" and any other value gives "no".
                        if (response.body()?.status == "success")
                            follow.value = Event(if (status == "follow") "yes" else "no")
                    },
                    {
                        initializeApiError("Something went wrong. Please try again later.")
                        isLoading.value = 0
                    }
                )
        )
    }
}
