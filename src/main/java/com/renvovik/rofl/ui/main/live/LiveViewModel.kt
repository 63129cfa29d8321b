/*
 * Fetches publishers and live streams through apiManager and publishes each result as a one-shot
 * Event in LiveData. Both fetches drive the isLoading flag inherited from BaseViewModel, setting
 * it to 1 on subscribe and back to 0 on success, completion or error. Each subscription is added
 * to mCompositeDisposable.
 */
package com.renvovik.rofl.ui.main.live

import androidx.lifecycle.MutableLiveData
import com.renvovik.rofl.model.Publisher
import com.renvovik.rofl.model.Streaming
import com.renvovik.rofl.ui.base.BaseViewModel
import com.renvovik.rofl.ui.base.Event

class LiveViewModel : BaseViewModel() {

    var streamings = MutableLiveData<Event<List<Streaming>>>()
    var publishers = MutableLiveData<Event<List<Publisher>>>()

    fun getPublishers() {
        mCompositeDisposable.add(
            apiManager.getPublishers()
                .doOnSubscribe {
                    isLoading.value = 1
                }
                .doOnComplete {
                    isLoading.value = 0
                }
                .doOnError {
                    isLoading.value = 0
                }
                .subscribe(
                    {
                        isLoading.value = 0
                        // A missing body or null data gives an empty list, so observers still
                        // receive an Event instead of nothing.
                        val publisherList: List<Publisher> = it.body()?.data ?: arrayListOf()
                        publishers.value = Event(publisherList)
                    },
                    {
                        // Failures report one fixed message, not the server's error text.
                        initializeApiError("Something went wrong. Please try again later.")
                        isLoading.value = 0

                    }
                )
        )
    }

    fun getLiveStreaming() {
        mCompositeDisposable.add(
            apiManager.getLiveStreaming()
                .doOnSubscribe {
                    isLoading.value = 1
                }
                .doOnComplete {
                    isLoading.value = 0
                }
                .doOnError {
                    isLoading.value = 0
                }
                .subscribe(
                    {
                        isLoading.value = 0
                        val live: MutableList<Streaming> =
                            it.body()?.data?.toMutableList() ?: mutableListOf()
                        val recording: MutableList<Streaming> =
                            it.body()?.recording?.toMutableList() ?: mutableListOf()
                        // Recordings go after the live entries, so 2 live streams and 3 recordings
                        // give one list of 5 with the live ones first.
                        live.addAll(recording)
                        streamings.value = Event(live)
                    },
                    {
                        initializeApiError("Something went wrong. Please try again later.")
                        isLoading.value = 0
                    }
                )
        )
    }

}
