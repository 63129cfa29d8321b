package com.renvovik.rofl.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.renvovik.rofl.model.Streaming

/**
 * A key missing from the JSON leaves its field null.
 */
class LiveStreamingResponse {
    @Expose
    @SerializedName("data")
    var data: MutableList<Streaming>? = null

    @Expose
    @SerializedName("recording")
    var recording: MutableList<Streaming>? = null
}
