/*
 * Base view model that owns an ApiManager, a CompositeDisposable for subscriptions, an isLoading
 * LiveData and an error LiveData of Event-wrapped APIError. It implements data binding's
 * Observable with a PropertyChangeRegistry created when the first callback is added. The remove
 * and notify methods return early until that happens. initError turns a failed Retrofit response
 * into an APIError: one parsed from a JSON error body, or a "<code> code error" message when the
 * body is missing or empty.
 */
package com.renvovik.rofl.ui.base

import android.util.Log
import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.renvovik.rofl.BR
import com.renvovik.rofl.model.APIError
import com.renvovik.rofl.network.ApiManager
import io.reactivex.disposables.CompositeDisposable
import retrofit2.Response

abstract class BaseViewModel : ViewModel(), Observable {
    private var transientCallbacks: PropertyChangeRegistry? = null
    val apiManager = ApiManager()

    var isLoading: MutableLiveData<Int> = MutableLiveData()

    /**
     * Disposed by destroy(), which the base activity and fragment call. Once it is disposed,
     * RxJava disposes anything added to it later right away.
     */
    var mCompositeDisposable: CompositeDisposable = CompositeDisposable()

    init {
        // isLoading starts at -1 before any request sets it.
        isLoading.value = -1
    }

    var apiErrorResponse: MutableLiveData<Event<APIError>> = MutableLiveData()


    fun destroy() {
        mCompositeDisposable.dispose()
    }

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        // Only the lazy creation runs under the lock. The add itself happens outside it.
        synchronized(this) {
            if (transientCallbacks == null) {
                transientCallbacks = PropertyChangeRegistry()
            }
        }
        this.transientCallbacks!!.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        synchronized(this) {
            if (transientCallbacks == null) {
                return
            }
        }
        this.transientCallbacks!!.remove(callback)
    }

    fun notifyChange() {
        synchronized(this) {
            if (transientCallbacks == null) {
                return
            }
        }
        // BR._all tells bound views that every property may have changed.
        this.transientCallbacks!!.notifyCallbacks(this, BR._all, null)
    }

    fun notifyPropertyChanged(fieldId: Int) {
        synchronized(this) {
            if (transientCallbacks == null) {
                return
            }
        }
        this.transientCallbacks!!.notifyCallbacks(this, fieldId, null)
    }

    /**
     * An Int message sets messageResource and a String sets message. Any other type sets neither
     * and only the error code is stored, which defaults to 0.
     */
    fun initializeApiError(message: Any, errorCode: Int = 0) {
        val error = APIError()
        if (message is Int)
            error.messageResource = message
        else if (message is String)
            error.message = message
        error.errorCode = errorCode
        // LiveData.setValue must be called on the main thread, so so must this method.
        apiErrorResponse.value = Event(error);
    }

    fun initError(response: Response<*>) {
        if (response.errorBody() != null) {
            // string() consumes the body, so it can be read only once here.
            val body = response.errorBody()!!.string()
            Log.d("RESPONSE", body)
            if (body.isEmpty()) {
                // For example, an empty 404 body gives the message "404 code error" with errorCode
                // 0.
                initializeApiError("${response.code().toString()} code error")
                return
            }
            // The body is parsed as JSON into APIError. Malformed JSON makes Gson throw, and
            // nothing here catches it.
            apiErrorResponse.value = Event(Gson().fromJson(body, APIError::class.java));
        } else {
            initializeApiError("${response.code().toString()} code error")
        }
    }

}
