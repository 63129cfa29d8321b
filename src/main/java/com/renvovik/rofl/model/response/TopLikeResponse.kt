package com.renvovik.rofl.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.renvovik.rofl.model.VideoItem

/**
 * A key missing from the JSON leaves its field null.
 */
class TopLikeResponse {
    @Expose
    @SerializedName("data")
    var data: MutableList<VideoItem>? = null
}
