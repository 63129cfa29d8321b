/*
 * Maps an upcoming-show JSON object to fields through Gson key names. Every field is a String with
 * an empty default.
 */
package com.renvovik.rofl.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UpcomingShow : Serializable{

    @Expose
    @SerializedName("id")
    var id: String = ""

    @Expose
    @SerializedName("title")
    var title: String = ""

    @Expose
    @SerializedName("venue")
    var venue: String = ""

    /**
     * The date and time stay as raw text, with no parsing here.
     */
    @Expose
    @SerializedName("date_time")
    var date_time: String = ""

    @Expose
    @SerializedName("city")
    var city: String = ""

    @Expose
    @SerializedName("booking_url")
    var booking_url: String = ""
}
