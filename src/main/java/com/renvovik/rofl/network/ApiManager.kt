/*
 * Wraps each backend call that ApiClient exposes in an RxJava chain that does the upstream work on
 * the IO scheduler and delivers results on the Android main thread. Each method calls
 * ApiClient.create() on every invocation and passes its arguments through unchanged and in the
 * same order. It then returns the chained Observable without subscribing, so nothing here starts
 * the request. The class keeps no state, so calls may be made in any order, and callers read the
 * Retrofit Response to see both the HTTP status and the body.
 */
package com.renvovik.rofl.network

import com.renvovik.rofl.model.response.CodeResponse
import com.renvovik.rofl.model.response.ComedianDetailResponse
import com.renvovik.rofl.model.response.GenResponse
import com.renvovik.rofl.model.response.LiveStreamingResponse
import com.renvovik.rofl.model.response.LoginResponse
import com.renvovik.rofl.model.response.PublishersResponse
import com.renvovik.rofl.model.response.TopLikeResponse
import com.renvovik.rofl.model.response.VideosResponse

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.Response

/**
 * Instances have no fields, so sharing one instance behaves the same as creating a new one for
 * each call.
 */
class ApiManager {
    /**
     * subscribeOn(Schedulers.io()) moves the subscription off the caller's thread. observeOn comes
     * after it so that onNext and onError run on the main thread, where views may be touched.
     * Because the item type is Response, an HTTP error status such as 401 arrives through onNext
     * with isSuccessful false. Transport failures arrive through onError.
     */
    fun signin(email: String, password: String): Observable<Response<LoginResponse>> {
        return ApiClient.create().signin(
            email, password
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Arguments reach ApiClient in the order email, password, username, so callers must not
     * reorder them.
     */
    fun register(
        email: String,
        password: String,
        username: String
    ): Observable<Response<LoginResponse>> {
        return ApiClient.create().register(
            email,
            password,
            username
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * This is the only method here whose item type is CodeResponse; every other method yields
     * LoginResponse, GenResponse or one of the list responses.
     */
    fun sendVerifyEmail(email: String): Observable<Response<CodeResponse>> {
        return ApiClient.create().sendVerifyEmail(
            email
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Latitude and longitude travel as strings, so callers format the numbers themselves; for
     * example, 40.7128 must be sent as "40.7128".
     */
    fun editAddress(address: String, lat: String, lng: String): Observable<Response<LoginResponse>> {
        return ApiClient.create().editAddress(
            address, lat, lng
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getLiveStreamInteraction(live_stream_id: String): Observable<Response<GenResponse>> {
        return ApiClient.create().getLiveStreamInteraction(
            live_stream_id
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The status string is forwarded as is, with no check of its value at this layer.
     */
    fun likeStream(live_stream_id: String, status: String): Observable<Response<GenResponse>> {
        return ApiClient.create().likeStream(
            live_stream_id,status
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun reset(email: String): Observable<Response<LoginResponse>> {
        return ApiClient.create().reset(
            email
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * No argument is passed, so nothing in this method tells ApiClient which account the call
     * concerns.
     */
    fun deleteAccount() : Observable<Response<LoginResponse>> {
        return ApiClient.create().deleteAccount(

        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    fun editPushSetting(status: String) : Observable<Response<LoginResponse>> {
        return ApiClient.create().editPushSetting(
            status
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    fun updateProfile(email: String, username: String) : Observable<Response<LoginResponse>> {
        return ApiClient.create().updateProfile(
            email,
            username
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    /**
     * Takes no filter or paging arguments, so each call asks for the same listing.
     */
    fun getLiveStreaming() : Observable<Response<LiveStreamingResponse>>  {
        return ApiClient.create().getLiveStreaming(

        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    fun getPublisherStreaming(id: String) : Observable<Response<LiveStreamingResponse>>  {
        return ApiClient.create().getPublisherStreaming(
            id
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    fun getPublishers() : Observable<Response<PublishersResponse>>  {
        return ApiClient.create().getPublishers(

        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    /**
     * Arguments reach ApiClient in the order password, old_pass, so swapping them at the call site
     * would send the values in each other's slots.
     */
    fun changePassword(password: String, old_pass: String) : Observable<Response<LoginResponse>>  {
        return ApiClient.create().changePassword(
            password,
            old_pass
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    /**
     * Subject and description are forwarded unchanged, and an empty string is not rejected here.
     */
    fun contact(subject: String, description: String) : Observable<Response<LoginResponse>>  {
        return ApiClient.create().contact(
            subject,
            description
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    fun getTopLikedVideos() : Observable<Response<TopLikeResponse>>  {
        return ApiClient.create().getTopLikedVideos(

        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Shares the TopLikeResponse type with getTopLikedVideos, so the same parsing code can handle
     * both results.
     */
    fun getFavorites() : Observable<Response<TopLikeResponse>>  {
        return ApiClient.create().getFavorites(

        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getTopComedians() : Observable<Response<LoginResponse>>  {
        return ApiClient.create().getTopComedians(

        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    /**
     * No search term is passed, so every call sends the same request.
     */
    fun searchComedian() : Observable<Response<LoginResponse>>  {
        return ApiClient.create().searchComedian(

        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    fun suggestComedian(name: String) : Observable<Response<GenResponse>>  {
        return ApiClient.create().suggestComedian(
            name
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    fun getComedianDetail(id: String) : Observable<Response<ComedianDetailResponse>>  {
        return ApiClient.create().getComedianDetail(
            id
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    /**
     * As with likeStream, status is forwarded without validation, and the outcome arrives as a
     * GenResponse.
     */
    fun follow(id: String, status: String) : Observable<Response<GenResponse>>  {
        return ApiClient.create().follow(
            id, status
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    fun getVideos() : Observable<Response<VideosResponse>>  {
        return ApiClient.create().getVideos(

        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    fun getComedian(id: String) : Observable<Response<LoginResponse>>  {
        return ApiClient.create().getComedian(
            id
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    fun getPublisher(id: String) : Observable<Response<PublishersResponse>>  {
        return ApiClient.create().getPublisher(
            id
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    /**
     * Both ids and interactions are single strings, so any joining of several values must happen
     * in the caller before this call.
     */
    fun addVideoInteraction(ids: String, interactions: String) : Observable<Response<GenResponse>>  {
        return ApiClient.create().addVideoInteraction(
            ids, interactions
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    fun getOneVideo(id: String) : Observable<Response<VideosResponse>>  {
        return ApiClient.create().getOneVideo(
            id
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    /**
     * Like every other method here, nothing is cached, and each subscription to the returned chain
     * runs the upstream work again.
     */
    fun getOneStreaming(id: String) : Observable<Response<LiveStreamingResponse>> {
        return ApiClient.create().getOneStreaming(
            id
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
