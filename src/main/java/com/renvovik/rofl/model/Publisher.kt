/*
 * Maps a publisher JSON object to Kotlin fields through Gson's SerializedName keys. Any key
 * missing from the JSON keeps its empty-string default, because the class has a no-argument
 * constructor that sets it.
 */
package com.renvovik.rofl.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Publisher : Serializable{

    @Expose
    @SerializedName("id")
    var id: String = ""

    @Expose
    @SerializedName("name")
    var name: String = ""

    @Expose
    @SerializedName("description")
    var description: String = ""

    @Expose
    @SerializedName("photo_url")
    var photo_url: String = ""

    /**
     * Read as a String and not a Boolean, so the JSON value comes through as text.
     */
    @Expose
    @SerializedName("uploading_allowed")
    var uploading_allowed: String = ""

    @Expose
    @SerializedName("website_url")
    var website_url: String = ""
}
