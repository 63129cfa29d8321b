/*
 * View model that fetches a comedian, a publisher and a live-stream like status through
 * apiManager, and sends like requests. Each request is added to mCompositeDisposable and sets
 * isLoading to 1 when subscribed and back to 0 on a result, completion or error. Results are
 * wrapped in Event before being posted to LiveData. likeResponse is shared by loadLikeStatus and
 * like. Any request failure reports the same message through initializeApiError.
 */
package com.renvovik.rofl.ui.main.home

import androidx.lifecycle.MutableLiveData
import com.renvovik.rofl.common.CommonUtils
import com.renvovik.rofl.model.Publisher
import com.renvovik.rofl.model.User
import com.renvovik.rofl.model.response.LoginResponse
import com.renvovik.rofl.ui.base.BaseViewModel
import com.renvovik.rofl.ui.base.Event

class VideoViewModel: BaseViewModel() {

	var user = MutableLiveData<Event<User>>()
	var publisher = MutableLiveData<Event<Publisher>>()
	var likeResponse = MutableLiveData<Event<String>>()

	fun getComedian(id: String) {
		mCompositeDisposable.add(
			apiManager.getComedian(
				id
			)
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
					val response: LoginResponse? = it.body()
					// Only a "success" status posts a user, and only the first entry of users, so
					// an empty or missing list posts nothing.
					if(response?.status == "success") {
						it.body()?.users?.firstOrNull()?.let {
							user.value = Event(it)
						}
					}
				}, {
					initializeApiError("Something went wrong. Please try again later.")
					isLoading.value = 0
				})
		)
	}

	fun getPublisher(id: String) {
		mCompositeDisposable.add(
			apiManager.getPublisher(
				id
			)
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
					// Unlike getComedian, there is no status check: the first element of data is
					// posted whenever one exists.
					it.body()?.data?.firstOrNull()?.let {
						publisher.value = Event(it)
					}
				}, {
					initializeApiError("Something went wrong. Please try again later.")
					isLoading.value = 0
				})
		)
	}

	fun loadLikeStatus(id: String) {
		// With an empty current user id no request is made and likeResponse is not updated.
		if(CommonUtils.getUser().id.isEmpty()) return

		mCompositeDisposable.add(
			apiManager.getLiveStreamInteraction(
				id
			)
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
					// A response with no body or no status is reported as "no".
					val status = it.body()?.status ?: "no"
					likeResponse.value = Event(status)
				}, {
					initializeApiError("Something went wrong. Please try again later.")
					isLoading.value = 0
				})
		)
	}

	fun like(id: String, status: String) {
		mCompositeDisposable.add(
			apiManager.likeStream(id, status)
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
				if(it.body()?.status == "success") {
					// Maps the requested status to "yes" for "like" and to "no" for anything else,
					// and only after a "success" reply, so a failed like leaves likeResponse
					// unchanged.
					likeResponse.value = Event(if(status == "like") "yes" else "no")
				}
			}, {
				initializeApiError("Something went wrong. Please try again later.")
				isLoading.value = 0
			})
		)
	}

}
