/*
 * Reads and changes a stream's like status through apiManager and reports it to the view as "yes"
 * or "no" Events in likeResponse. Both requests are added to mCompositeDisposable. Each sets
 * isLoading to 1 on subscribe and back to 0 on completion, success or error. On failure, both post
 * a fixed message through initializeApiError.
 */
package com.renvovik.rofl.ui.main.live

import androidx.lifecycle.MutableLiveData
import com.renvovik.rofl.common.CommonUtils
import com.renvovik.rofl.ui.base.BaseViewModel
import com.renvovik.rofl.ui.base.Event

class ShopWebViewModel: BaseViewModel() {

    var likeResponse = MutableLiveData<Event<String>>()

    fun loadLikeStatus(id: String){
        // With no user id, no request is made and likeResponse is never posted.
        if(CommonUtils.getUser().id.isEmpty()) return
        mCompositeDisposable.add(
            apiManager.getLiveStreamInteraction(id)
                .doOnSubscribe { isLoading.value = 1 }
                .doOnComplete { isLoading.value = 0 }
                .doOnError { isLoading.value = 0 }
                .subscribe({ response ->
                    isLoading.value = 0
                    val body = response.body()
                    // A missing body or status is treated as "no", which shows the stream as
                    // not liked.
                    val status = body?.status?:"no"
                    likeResponse.value = Event(status)
                }, { throwable ->
                    initializeApiError("Something went wrong. Please try again later.")
                    isLoading.value = 0
                })
        )
    }

    fun like(id: String, status: String){
        mCompositeDisposable.add(
            apiManager.likeStream(id, status)
                .doOnSubscribe { isLoading.value = 1 }
                .doOnComplete { isLoading.value = 0 }
                .doOnError { isLoading.value = 0 }
                .subscribe({ response ->
                    isLoading.value = 0
                    val body = response.body()
                    // Only a "success" reply updates likeResponse, and the new value follows the
                    // requested action. For example, "like" gives "yes" and "delete_like" gives
                    // "no". Any other reply leaves the button as it was.
                    if(body?.status == "success"){
                        likeResponse.value = Event(if (status == "like") "yes" else "no")
                    }
                }, { throwable ->
                    initializeApiError("Something went wrong. Please try again later.")
                    isLoading.value = 0
                })
        )
    }
}
