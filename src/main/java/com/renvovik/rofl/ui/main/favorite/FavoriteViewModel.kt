/*
 * Loads three lists for the favorites screen (top-liked videos, the user's favorites and top
 * comedians) through apiManager, and publishes each one as an Event on its own LiveData. Each
 * loader adds its subscription to mCompositeDisposable from the base class and drives the shared
 * isLoading flag: 1 on subscribe, and 0 on completion, on error and on a result. A missing
 * response body or data field yields an empty list rather than null. Any failure reports one
 * generic message through initializeApiError.
 */
package com.renvovik.rofl.ui.main.favorite

import androidx.lifecycle.MutableLiveData

import com.renvovik.rofl.model.User
import com.renvovik.rofl.model.VideoItem
import com.renvovik.rofl.ui.base.BaseViewModel
import com.renvovik.rofl.ui.base.Event

class FavoriteViewModel : BaseViewModel() {

    //observables
    var topVideos = MutableLiveData<Event<List<VideoItem>>>()
    var favoriteVideos = MutableLiveData<Event<List<VideoItem>>>()
    var topComedians = MutableLiveData<Event<List<User>>>()

    fun getTopLikedVideos() {
        mCompositeDisposable.add(apiManager
            .getTopLikedVideos()
            .doOnSubscribe { isLoading.value = 1 }
            .doOnComplete { isLoading.value = 0 }
            .doOnError { isLoading.value = 0 }
            .subscribe({
                isLoading.value = 0
                val topVideosResponse = it.body()
                // The elvis fallback means observers always receive an Event, possibly holding
                // zero items, so they must handle an empty list.
                val videos : MutableList<VideoItem> = topVideosResponse?.data ?: mutableListOf()
                topVideos.value = Event(videos)
            }, {
                initializeApiError("Something went wrong. Please try again later.")
                isLoading.value = 0
            })
        )
    }

    fun getFavorites(){
        mCompositeDisposable.add(apiManager
            .getFavorites()
            .doOnSubscribe { isLoading.value = 1 }
            .doOnComplete { isLoading.value = 0 }
            .doOnError { isLoading.value = 0 }
            .subscribe({
                isLoading.value = 0
                val favoriteResponse = it.body()
                val videos : MutableList<VideoItem> = favoriteResponse?.data ?: mutableListOf()
                favoriteVideos.value = Event(videos)
            }, {
                initializeApiError("Something went wrong. Please try again later.")
                isLoading.value = 0
            })
        )
    }

    fun getTopComedians() {
        mCompositeDisposable.add(apiManager
            .getTopComedians()
            .doOnSubscribe { isLoading.value = 1 }
            .doOnComplete { isLoading.value = 0 }
            .doOnError { isLoading.value = 0 }
            .subscribe({
                isLoading.value = 0
                val topComediansResponse = it.body()
                // Comedians come from the response's users field, not from data as in the two
                // video loaders.
                val users : MutableList<User> = topComediansResponse?.users ?: mutableListOf()
                topComedians.value = Event(users)
            }, {
                initializeApiError("Something went wrong. Please try again later.")
                isLoading.value = 0
            })
        )
    }
}
