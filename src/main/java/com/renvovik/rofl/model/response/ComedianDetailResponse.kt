/*
 * Holds one parsed reply in four keyed parts: a following value kept as text, and three lists of
 * videos, social entries and upcoming shows. The Kotlin field names match the JSON keys, snake
 * case included.
 */
package com.renvovik.rofl.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.renvovik.rofl.model.SocialData
import com.renvovik.rofl.model.UpcomingShow
import com.renvovik.rofl.model.VideoItem

/**
 * A key missing from the JSON leaves its field null.
 */
class ComedianDetailResponse {
    @Expose
    @SerializedName("following")
    var following: String? = null

    @Expose
    @SerializedName("data")
    var data: MutableList<VideoItem>? = null

    @Expose
    @SerializedName("social_data")
    var social_data: MutableList<SocialData>? = null

    @Expose
    @SerializedName("upcoming_data")
    var upcoming_data: MutableList<UpcomingShow>? = null
}
