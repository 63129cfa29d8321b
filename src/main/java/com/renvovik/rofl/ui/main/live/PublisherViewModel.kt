/*
 * Loads a publisher's streams through apiManager and publishes them to the fragment as a single
 * Event list, reporting progress through isLoading as 1 while loading and 0 when done.
 */
package com.renvovik.rofl.ui.main.live

import androidx.lifecycle.MutableLiveData
import com.renvovik.rofl.model.Streaming
import com.renvovik.rofl.ui.base.BaseViewModel
import com.renvovik.rofl.ui.base.Event

class PublisherViewModel : BaseViewModel() {

    var streamings: MutableLiveData<Event<List<Streaming>>> = MutableLiveData()

    fun getLiveStreaming(id: String) {
        mCompositeDisposable.add(
            apiManager.getPublisherStreaming(id)
                .doOnSubscribe { isLoading.value = 1 }
                .doOnComplete { isLoading.value = 0 }
                .doOnError { isLoading.value = 0 }
                .subscribe({
                    isLoading.value = 0
                    // A missing body or a missing data field yields an empty list rather than a
                    // failure.
                    val streamingList = it.body()?.data ?: arrayListOf<Streaming>()
                    // live streams first, followed by recordings
                    val list = streamingList.toMutableList()
                    // Recordings are appended after live items, and the fragment's playlist
                    // indexing relies on this order.
                    list.addAll( it.body()?.recording ?: arrayListOf<Streaming>())
                    this.streamings.value = Event(list)
                }, {
                    // A failed request posts a fixed message and clears the loading flag.
                    initializeApiError("Something went wrong. Please try again later.")
                    isLoading.value = 0
                })
        )
    }

}
