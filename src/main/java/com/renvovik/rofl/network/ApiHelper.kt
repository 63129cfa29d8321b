/*
 * Declares the app's Retrofit client contract: each method becomes a form-encoded POST whose reply
 * arrives as an RxJava Observable of the raw Retrofit Response. Nearly every call goes to
 * iphone_setpost.php and picks its operation through the action query parameter, while the other
 * arguments travel as form fields; reset is the exception, posting to send_link.php with no
 * action. Defaults for user_id, email, name and player_id are read from CommonUtils.user or
 * OneSignal at each call, so a login has to fill CommonUtils.user before user-scoped calls are
 * made.
 */
package com.renvovik.rofl.network

import com.renvovik.rofl.common.CommonUtils
import com.renvovik.rofl.model.response.CodeResponse
import com.renvovik.rofl.model.response.ComedianDetailResponse
import com.renvovik.rofl.model.response.GenResponse
import com.renvovik.rofl.model.response.LiveStreamingResponse
import com.renvovik.rofl.model.response.LoginResponse
import com.renvovik.rofl.model.response.PublishersResponse
import com.renvovik.rofl.model.response.TopLikeResponse
import com.renvovik.rofl.model.response.VideosResponse
import com.onesignal.OneSignal
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Kotlin evaluates default argument values on the caller's side at every call, so Retrofit's proxy
 * receives values that are already resolved. A default such as CommonUtils.user.id therefore
 * reflects the user of the moment, not the user at startup. Because each result is wrapped in
 * Response, an HTTP error status is delivered as a normal emission and callers must check it.
 * Transport failures, by contrast, reach onError.
 */
interface ApiHelper {

    /**
     * The password is posted as form data, unchanged. If OneSignal has no device state or user id
     * yet, player_id is sent as an empty string. The platform "android" and version "2" fields are
     * fixed unless the caller overrides them.
     */
    @FormUrlEncoded
    @POST("iphone_setpost.php")
    fun signin(
        @Field("email") email: String,
        @Field("password") password: String,
        @Query("action") action: String = "signin",
        @Field("player_id") player_id: String = OneSignal.deviceState?.userId?:"",
        @Field("platform") platform: String = "android",
        @Field("version") version: String = "2"
    ): Observable<Response<LoginResponse>>

    /**
     * Both strings are forwarded exactly as given; any joining of several ids or interactions has
     * to happen before the call. Unlike getVideos, user_id has no "0" fallback, so an empty id is
     * sent as empty.
     */
    @FormUrlEncoded
    @POST("iphone_setpost.php")
    fun addVideoInteraction(
        @Field("video_ids_str") video_ids_str: String,
        @Field("interactions_str") interactions_str: String,
        @Field("user_id") user_id: String = CommonUtils.user.id,
        @Query("action") action: String = "add_video_interaction",
        @Field("verify_key") verify_key: String = "YOUR_VERIFY_KEY"
    ): Observable<Response<GenResponse>>

    @FormUrlEncoded
    @POST("iphone_setpost.php")
    fun getLiveStreamInteraction(
        @Field("live_stream_id") live_stream_id: String,
        @Field("user_id") user_id: String = CommonUtils.user.id,
        @Query("action") action: String = "get_live_stream_interaction",
        @Field("verify_key") verify_key: String = "YOUR_VERIFY_KEY"
    ): Observable<Response<GenResponse>>

    /**
     * A logged-out user whose id is "" is sent as user_id "0". A user with id "15" is sent as
     * "15".
     */
    @FormUrlEncoded
    @POST("iphone_setpost.php")
    fun getVideos(
        @Query("action") action: String = "get_video",
        @Field("user_id") user_id: String = if (CommonUtils.user.id.isEmpty()) "0" else CommonUtils.user.id,
        @Field("verify_key") verify_key: String = "YOUR_VERIFY_KEY"
    ): Observable<Response<VideosResponse>>

    /**
     * This shares the action "get_one_video" with getOneStreaming; only is_live_recording ("no"
     * here) and the parsed response type differ.
     */
    @FormUrlEncoded
    @POST("iphone_setpost.php")
    fun getOneVideo(
        @Field("video_id") video_id: String,
        @Query("action") action: String = "get_one_video",
        @Field("is_live_recording") is_live_recording: String = "no",
        @Field("verify_key") verify_key: String = "YOUR_VERIFY_KEY"
    ): Observable<Response<VideosResponse>>

    /**
     * With the default empty filter_key the request carries filter_key= with no value, and the
     * server decides what that returns.
     */
    @FormUrlEncoded
    @POST("iphone_setpost.php")
    fun getLiveStreaming(
        @Query("action") action: String = "get_live_stream",
        @Field("filter_key") filter_key: String = "",
        @Field("verify_key") verify_key: String = "YOUR_VERIFY_KEY"
    ): Observable<Response<LiveStreamingResponse>>

    @FormUrlEncoded
    @POST("iphone_setpost.php")
    fun getOneStreaming(
        @Field("video_id") video_id: String,
        @Query("action") action: String = "get_one_video",
        @Field("is_live_recording") is_live_recording: String = "yes",
        @Field("verify_key") verify_key: String = "YOUR_VERIFY_KEY"
    ): Observable<Response<LiveStreamingResponse>>

    /**
     * Uses the same "0" fallback for a missing user id as getVideos.
     */
    @FormUrlEncoded
    @POST("iphone_setpost.php")
    fun getComedianDetail(
        @Field("comedian_id") comedian_id: String,
        @Query("action") action: String = "get_comedian_profile",
        @Field("user_id") user_id: String = if(CommonUtils.user.id.isEmpty()) "0" else CommonUtils.user.id,
        @Field("verify_key") verify_key: String = "YOUR_VERIFY_KEY"
    ): Observable<Response<ComedianDetailResponse>>

    /**
     * The status string is forwarded unchanged, so the caller sets whether this follows or
     * unfollows.
     */
    @FormUrlEncoded
    @POST("iphone_setpost.php")
    fun follow(
        @Field("comedian_id") comedian_id: String,
        @Field("status") status: String,
        @Query("action") action: String = "follow_comedian",
        @Field("user_id") user_id: String = CommonUtils.user.id,
        @Field("verify_key") verify_key: String = "YOUR_VERIFY_KEY"
    ): Observable<Response<GenResponse>>

    @FormUrlEncoded
    @POST("iphone_setpost.php")
    fun getFavorites(
        @Query("action") action: String = "get_favorites",
        @Field("user_id") user_id: String = CommonUtils.user.id,
        @Field("verify_key") verify_key: String = "YOUR_VERIFY_KEY"
    ): Observable<Response<TopLikeResponse>>

    /**
     * The Kotlin parameter named password is posted as new_pass. Swapping the two positional
     * arguments would therefore send the old and new passwords the wrong way round.
     */
    @FormUrlEncoded
    @POST("iphone_setpost.php")
    fun changePassword(
        @Field("new_pass") password: String,
        @Field("old_pass") old_pass: String,
        @Query("action") action: String = "change_password",
        @Field("user_id") user_id: String = CommonUtils.user.id,
        @Field("verify_key") verify_key: String = "YOUR_VERIFY_KEY"
    ): Observable<Response<LoginResponse>>

    @FormUrlEncoded
    @POST("iphone_setpost.php")
    fun updateProfile(
        @Field("email") email: String,
        @Field("username") username: String,
        @Query("action") action: String = "edit_profile",
        @Field("user_id") user_id: String = CommonUtils.user.id,
        @Field("verify_key") verify_key: String = "YOUR_VERIFY_KEY"
    ): Observable<Response<LoginResponse>>

    @FormUrlEncoded
    @POST("iphone_setpost.php")
    fun suggestComedian(
        @Field("comedian_name") name: String,
        @Query("action") action: String = "suggest_comedian",
        @Field("user_id") user_id: String = CommonUtils.user.id,
        @Field("verify_key") verify_key: String = "YOUR_VERIFY_KEY"
    ): Observable<Response<GenResponse>>

    /**
     * Needs no logged-in user because no user_id is sent. The reply is parsed as CodeResponse
     * rather than LoginResponse.
     */
    @FormUrlEncoded
    @POST("iphone_setpost.php")
    fun sendVerifyEmail(
        @Field("email") email: String,
        @Query("action") action: String = "send_verify_email",
        @Field("verify_key") verify_key: String = "YOUR_VERIFY_KEY"
    ): Observable<Response<CodeResponse>>

    /**
     * Sends only the action and verify_key, so the result does not depend on the current user.
     */
    @FormUrlEncoded
    @POST("iphone_setpost.php")
    fun getTopComedians(
        @Query("action") action: String = "get_top_liked_comedians",
        @Field("verify_key") verify_key: String = "YOUR_VERIFY_KEY"
    ): Observable<Response<LoginResponse>>

    @FormUrlEncoded
    @POST("iphone_setpost.php")
    fun getTopLikedVideos(
        @Query("action") action: String = "get_top_liked_video",
        @Field("verify_key") verify_key: String = "YOUR_VERIFY_KEY"
    ): Observable<Response<TopLikeResponse>>

    /**
     * The live_stream_id and status are forwarded as given. user_id defaults to the current user
     * with no empty-id fallback.
     */
    @FormUrlEncoded
    @POST("iphone_setpost.php")
    fun likeStream(
        @Field("live_stream_id") live_stream_id: String,
        @Field("status") status: String,
        @Field("user_id")user_id: String = CommonUtils.user.id,
        @Query("action") action: String = "like_live_stream",
        @Field("verify_key") verify_key: String = "YOUR_VERIFY_KEY"
    ): Observable<Response<GenResponse>>

    @FormUrlEncoded
    @POST("iphone_setpost.php")
    fun searchComedian(
        @Query("action") action: String = "search_comedian",
        @Field("filter_key") filter_key: String = "",
        @Field("user_id") user_id: String = CommonUtils.user.id,
        @Field("verify_key") verify_key: String = "YOUR_VERIFY_KEY"
    ): Observable<Response<LoginResponse>>

    /**
     * This is one of only two calls without a verify_key field, the other being reset. player_id
     * falls back to an empty string just as in signin.
     */
    @FormUrlEncoded
    @POST("iphone_setpost.php")
    fun register(
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("username") username: String,
        @Query("action") action: String = "register_user",
        @Field("player_id") player_id: String = OneSignal.deviceState?.userId?:""
    ): Observable<Response<LoginResponse>>

    /**
     * The sender's email and name default to the stored user's profile, so a caller only has to
     * supply subject and description.
     */
    @FormUrlEncoded
    @POST("iphone_setpost.php")
    fun contact(
        @Field("subject") subject: String,
        @Field("description") description: String,
        @Field("email") email: String = CommonUtils.user.email,
        @Field("name") name: String = CommonUtils.user.username,
        @Query("action") action: String = "contactus",
        @Field("user_id") user_id: String = CommonUtils.user.id,
        @Field("verify_key") verify_key: String = "YOUR_VERIFY_KEY"
    ): Observable<Response<LoginResponse>>

    @FormUrlEncoded
    @POST("iphone_setpost.php")
    fun deleteAccount(
        @Query("action") action: String = "delete_account",
        @Field("user_id") user_id: String = CommonUtils.user.id,
        @Field("verify_key") verify_key: String = "YOUR_VERIFY_KEY"
    ): Observable<Response<LoginResponse>>

    @FormUrlEncoded
    @POST("iphone_setpost.php")
    fun editPushSetting(
        @Field("status") status: String,
        @Query("action") action: String = "edit_push_setting",
        @Field("user_id") user_id: String = CommonUtils.user.id,
        @Field("verify_key") verify_key: String = "YOUR_VERIFY_KEY"
    ): Observable<Response<LoginResponse>>

    /**
     * lat and lng travel as strings, so callers format the coordinates before passing them in.
     */
    @FormUrlEncoded
    @POST("iphone_setpost.php")
    fun editAddress(
        @Field("address") address: String,
        @Field("lat") lat: String,
        @Field("lng") lng: String,
        @Field("user_id") user_id: String = CommonUtils.user.id,
        @Query("action") action: String = "edit_address",
        @Field("verify_key") verify_key: String = "YOUR_VERIFY_KEY"
    ): Observable<Response<LoginResponse>>

    /**
     * Here user_id is a required argument rather than the current user, which lets any user id be
     * fetched.
     */
    @FormUrlEncoded
    @POST("iphone_setpost.php")
    fun getComedian(
        @Field("user_id") user_id: String,
        @Query("action") action: String = "get_one_user",
        @Field("verify_key") verify_key: String = "YOUR_VERIFY_KEY"
    ): Observable<Response<LoginResponse>>

    /**
     * Posts to send_link.php with no action and no verify_key. submit_email defaults to the
     * constant "aa" and is sent unchanged.
     */
    @FormUrlEncoded
    @POST("send_link.php")
    fun reset(
        @Field("email") email: String,
        @Field("submit_email") submit_email: String = "aa"
    ): Observable<Response<LoginResponse>>

    /**
     * The Kotlin parameter named user_id is posted as publisher_id. Callers pass a publisher's id,
     * even though the name says user.
     */
    @FormUrlEncoded
    @POST("iphone_setpost.php")
    fun getPublisher(
        @Field("publisher_id") user_id: String,
        @Query("action") action: String = "get_one_publisher",
        @Field("verify_key") verify_key: String = "YOUR_VERIFY_KEY"
    ): Observable<Response<PublishersResponse>>

    @FormUrlEncoded
    @POST("iphone_setpost.php")
    fun getPublishers(
        @Query("action") action: String = "get_publisher",
        @Field("filter_key") filter_key: String = "",
        @Field("verify_key") verify_key: String = "YOUR_VERIFY_KEY"
    ): Observable<Response<PublishersResponse>>

    /**
     * Shares LiveStreamingResponse parsing with getLiveStreaming and getOneStreaming but sends the
     * action "get_publisher_live_show" scoped to one publisher_id.
     */
    @FormUrlEncoded
    @POST("iphone_setpost.php")
    fun getPublisherStreaming(
        @Field("publisher_id") publisher_id: String,
        @Query("action") action: String = "get_publisher_live_show",
        @Field("verify_key") verify_key: String = "YOUR_VERIFY_KEY"
    ): Observable<Response<LiveStreamingResponse>>
}
