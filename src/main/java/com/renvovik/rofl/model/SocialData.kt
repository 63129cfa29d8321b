/*
 * Maps a social-link JSON object, with its id, type and URL, to fields through Gson key names.
 */
package com.renvovik.rofl.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SocialData :Serializable{

    @Expose
    @SerializedName("id")
    var id: String = ""

    @Expose
    @SerializedName("type")
    var type: String = ""

    /**
     * Defaults to an empty string when the JSON has no "social_url" key.
     */
    @Expose
    @SerializedName("social_url")
    var social_url: String = ""
}
