/*
 * Runs the home screen's network requests and hands the results to the views. The loading methods
 * each subscribe to one apiManager call, add it to mCompositeDisposable, set isLoading to 1 while
 * it runs and back to 0 when it ends, and publish the parsed body into a LiveData field wrapped in
 * an Event. Their failures print the stack trace and report a fixed message through
 * initializeApiError. getOneVideo reads the shared isLiveRecording and openVideoID values, so
 * those must be set before it is called. registerInteractionsToDB uploads the shared pending
 * interaction arrays in batches, guarded by isUpdatingInteractions so that only one upload runs at
 * a time.
 */
package com.renvovik.rofl.ui.main.home

import androidx.lifecycle.MutableLiveData
import com.renvovik.rofl.model.Streaming
import com.renvovik.rofl.model.User
import com.renvovik.rofl.model.VideoItem
import com.renvovik.rofl.ui.base.BaseViewModel
import com.renvovik.rofl.ui.base.Event
import com.renvovik.rofl.ui.isLiveRecording
import com.renvovik.rofl.ui.openVideoID

class HomeViewModel : BaseViewModel() {
    /**
     * videos gets the merged list from loadVideo, oneVideo or oneStreaming gets getOneVideo's
     * result depending on isLiveRecording, user gets getComedian's first user, and rateResponse
     * gets "success" from registerInteractionsToDB.
     */
    var videos :MutableLiveData<Event<List<VideoItem>>> = MutableLiveData()
    var oneVideo :MutableLiveData<Event<List<VideoItem>>> = MutableLiveData()
    var oneStreaming :MutableLiveData<Event<List<Streaming>>> = MutableLiveData()
    var user :MutableLiveData<Event<User>> = MutableLiveData()
    var rateResponse :MutableLiveData<Event<String>> = MutableLiveData()
    fun loadVideo() {
        mCompositeDisposable.add(
            apiManager.getVideos()
                .doOnSubscribe {
                    isLoading.value = 1
                }
                .doOnComplete {
                    isLoading.value = 0
                }
                .doOnError {
                    isLoading.value = 0
                }
                .subscribe({
                    isLoading.value = 0

                    // A missing body or list counts as empty, so the merge never meets null; data
                    // entries come first, so [a,b] and [c] give [a,b,c].
                    val videos1 = it.body()?.data ?: listOf()
                    val videos2 = it.body()?.data2 ?: listOf()

                    val mergedList = videos1.toMutableList()
                    mergedList.addAll(videos2)

                    videos.value = Event(mergedList.toList())
                }, {
                    isLoading.value = 0
                    it?.printStackTrace()
                    initializeApiError("Some problems occurred, please try again.")
                })
        )
    }
    fun getOneVideo() {
        // Only the exact string "yes" selects the streaming endpoint; any other value, including
        // null, loads a recorded video by openVideoID.
        if(isLiveRecording == "yes") {
             mCompositeDisposable.add(
                 apiManager.getOneStreaming(openVideoID)
                     .doOnSubscribe {
                         isLoading.value = 1
                     }
                     .doOnComplete {
                         isLoading.value = 0
                     }
                     .doOnError {
                         isLoading.value = 0
                     }
                     .subscribe({
                         isLoading.value = 0
                         val streaming = it.body()?.data ?: listOf()
                         oneStreaming.value = Event(streaming)
                     }, {
                         it?.printStackTrace()
                         initializeApiError("Some problems occurred, please try again.")
                         isLoading.value = 0
                     })
             )
         } else {
                mCompositeDisposable.add(
                 apiManager.getOneVideo(openVideoID)
                     .doOnSubscribe {
                         isLoading.value = 1
                     }
                     .doOnComplete {
                         isLoading.value = 0
                     }
                     .doOnError {
                         isLoading.value = 0
                     }
                     .subscribe({
                         isLoading.value = 0
                         val video = it.body()?.data ?: listOf()
                         oneVideo.value = Event(video)
                     }, {
                         it?.printStackTrace()
                         initializeApiError("Some problems occurred, please try again.")
                         isLoading.value = 0
                     })
             )
        }
    }

    fun getComedian(id: String) {
        mCompositeDisposable.add(
            apiManager.getComedian(id)
                .doOnSubscribe {
                    isLoading.value = 1
                }
                .doOnComplete {
                    isLoading.value = 0
                }
                .doOnError {
                    isLoading.value = 0
                }
                .subscribe({
                    isLoading.value = 0
                    // Nothing is posted when status isn't "success" or users is null or empty;
                    // otherwise only the first user is kept.
                    if (it.body()?.status == "success") {
                        it.body()?.users?.firstOrNull().let { result ->
                            result?.let {
                                user.value = Event(it)
                            }
                        }
                    }
                }, {
                    it?.printStackTrace()
                    initializeApiError("Some problems occurred, please try again.")
                    isLoading.value = 0
                })
        )
    }

    fun registerInteractionsToDB() {
        // The flag blocks a second upload while one is in flight, and an empty queue sends
        // nothing.
        if(!isUpdatingInteractions && interactionVideoIdArray.isNotEmpty()) {
            isUpdatingInteractions = true
            // The ids and statuses are captured as comma-joined strings now, so entries appended
            // while the request runs are not in this batch and stay queued.
            val joinedVideoId = interactionVideoIdArray.joinToString(",")
            val joinedStatuses = interactionStatusArray.joinToString(",") {it.toString()}
            mCompositeDisposable.add(
                apiManager.addVideoInteraction(joinedVideoId, joinedStatuses)
                    .doOnSubscribe {
                    }
                    .doOnComplete {
                    }
                    .doOnError {
                    }
                    .subscribe({
                        // On a non-success status the queue is left intact, so the next call
                        // resends the same entries.
                        if(it.body()?.status == "success") {

                            // When nothing was appended during the request, the sent count equals
                            // the queue size and both arrays are cleared at once.
                            if(joinedVideoId.split(",").size == interactionVideoIdArray.size) {
                                interactionVideoIdArray.clear()
                                interactionStatusArray.clear()
                            } else {
                                // The sent entries are the first ones. Walk backwards over them so
                                // removals don't shift the indices still to be checked
                                for (index in joinedVideoId.split(",").indices.reversed()) {
                                    // Example: "a,b" was sent and the queue is now [a,b,c]; index
                                    // 1 removes b and index 0 removes a, leaving [c]. The status
                                    // array loses the same index so both arrays stay aligned.
                                    if (joinedVideoId.split(",").contains(interactionVideoIdArray[index])) {
                                        interactionVideoIdArray.removeAt(index)
                                        interactionStatusArray.removeAt(index)
                                    }
                                }
                            }

                        }
                        // This runs even when status isn't "success": a batch whose statuses
                        // contain a 1, with a liked_count of 10 or more, posts "success" to
                        // rateResponse.
                        it.body()?.liked_count?.let { count ->
                            if (joinedStatuses.contains("1") && count.toInt() >= 10) {
                                rateResponse.value = Event("success")
                            }
                        }
                        // The flag is reset only after the queue is trimmed, so the next call sees
                        // the updated arrays.
                        isUpdatingInteractions = false
                    }, {
                        it?.printStackTrace()
                        // Only the flag is reset here, so the queued entries are sent again on the
                        // next call.
                        isUpdatingInteractions = false
                    })
            )
        }
    }
}
