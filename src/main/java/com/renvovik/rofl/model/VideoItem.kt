/*
 * Maps a video JSON object to fields through Gson key names, with empty-string defaults. Its id,
 * title, video and thumbnail URLs sit beside comedian_id, name, photo_url and is_verified.
 */
package com.renvovik.rofl.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class VideoItem : Serializable {
    @Expose
    @SerializedName("id")
    var id: String = ""

    @Expose
    @SerializedName("comedian_id")
    var comedian_id: String = ""

    @Expose
    @SerializedName("title")
    var title: String = ""

    @Expose
    @SerializedName("video_url")
    var video_url: String = ""

    @Expose
    @SerializedName("thumb_url")
    var thumb_url: String = ""

    @Expose
    @SerializedName("subtitle")
    var subtitle: String = ""

    /**
     * Filled from the video JSON's own "name", "photo_url" and "is_verified" keys, as text.
     */
    @Expose
    @SerializedName("name")
    var name: String = ""

    @Expose
    @SerializedName("photo_url")
    var photo_url: String = ""

    @Expose
    @SerializedName("is_verified")
    var is_verified: String = ""
}
