/*
 * Holds the search screen's state. The comedian list fetched from the API is cached and
 * republished through comedians, filtered by searchText, while suggest sends a name the user
 * proposes and reports success through suggestResponse. Loading state and messages go through
 * isLoading and initializeApiError from the base class, and each request is added to
 * mCompositeDisposable.
 */
package com.renvovik.rofl.ui.main.search

import androidx.databinding.Bindable
import androidx.lifecycle.MutableLiveData
import com.renvovik.rofl.BR
import com.renvovik.rofl.model.User
import com.renvovik.rofl.ui.base.BaseViewModel
import com.renvovik.rofl.ui.base.Event

class SearchViewModel : BaseViewModel() {

    var comedians = MutableLiveData<Event<List<User>>>()
    var suggestResponse = MutableLiveData<Event<String>>()
    /**
     * The unfiltered cache that every search filters; it is empty until searchComedian succeeds,
     * so typing before then yields empty results.
     */
    private var data: List<User> = ArrayList()

    @Bindable
    var searchText: String = ""
        set(value) {
            // Case-insensitive substring match on name: with names Ali Wong and Bill Burr, typing
            // BU leaves only Bill Burr, and an empty text republishes the whole cache.
            field = value
            if(field.isEmpty()){
                comedians.value = Event(data)
            } else {
                comedians.value = Event(
                    data.filter { it.name.lowercase().contains(
                        searchText.lowercase()
                    )}
                )
            }

        }

    @Bindable
    var suggestName: String = ""

    fun clearSuggest() {
        suggestName = ""
        notifyPropertyChanged(BR.suggestName)
    }

    fun suggest() {
        // A blank name never reaches the API; the message goes through the same channel as real
        // failures, and a success also uses it to thank the user.
        if(suggestName.isEmpty()){
            initializeApiError("Please enter a comedian name")
        } else {
            mCompositeDisposable.add(
                apiManager.suggestComedian(suggestName)
                    .doOnSubscribe { isLoading.value = 1 }
                    .doOnComplete { isLoading.value = 0 }
                    .doOnError { isLoading.value = 0 }
                    .subscribe(
                        {
                            isLoading.value = 0
                            val res = it.body()

                            // Any other status, or a null body, leaves the panel open and shows no
                            // message.
                            if(res?.status == "success") {
                                initializeApiError("We received your suggested comedian name. Thank you.")
                                suggestResponse.value = Event("success")
                            }
                        }, { throwable ->
                            initializeApiError("Something went wrong. Please try again later.")
                            isLoading.value = 0
                        })
            )
        }
    }

    fun searchComedian() {
        mCompositeDisposable.add(
            apiManager.searchComedian()
                .doOnSubscribe { isLoading.value = 1 }
                .doOnComplete { isLoading.value = 0 }
                .doOnError { isLoading.value = 0 }
                .subscribe(
                    {
                        isLoading.value = 0
                        val res = it.body()
                        // A missing body caches an empty list, so the screen shows its not-found
                        // state.
                        data = res?.users ?: ArrayList()
                        comedians.value = Event(data)
                    }, { throwable ->
                        initializeApiError("Something went wrong. Please try again later.")
                        isLoading.value = 0
                    })
        )
    }

}
