/*
 * Maps a streaming JSON object to fields through Gson key names. Every field is a String, and the
 * flags and the start time stay as raw text. A missing key leaves its field's empty default.
 */
package com.renvovik.rofl.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Streaming :Serializable{

    /**
     * Only streaming_url is nullable, so a missing or null "streaming_url" leaves it null, not
     * empty, and readers must check for null.
     */
    @Expose
    @SerializedName("streaming_url")
    var streaming_url:String? = null

    @Expose
    @SerializedName("id")
    var id: String = ""

    @Expose
    @SerializedName("publisher_id")
    var publisher_id: String = ""

    @Expose
    @SerializedName("start_datetime")
    var start_datetime: String = ""

    @Expose
    @SerializedName("title")
    var title: String = ""

    @Expose
    @SerializedName("description")
    var description: String = ""

    @Expose
    @SerializedName("photo_url")
    var photo_url: String = ""

    /**
     * The flags is_completed, is_recorded and recording_approved are Strings, so callers compare
     * text values, not booleans.
     */
    @Expose
    @SerializedName("is_completed")
    var is_completed: String = ""

    @Expose
    @SerializedName("video_url")
    var video_url: String = ""

    @Expose
    @SerializedName("thumb_url")
    var thumb_url: String = ""

    @Expose
    @SerializedName("is_recorded")
    var is_recorded: String = ""

    @Expose
    @SerializedName("recording_approved")
    var recording_approved: String = ""

    @Expose
    @SerializedName("name")
    var name: String = ""
}
