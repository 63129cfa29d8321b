/*
 * Maps a user JSON object to fields through Gson key names. Most fields are Strings with empty
 * defaults, but date_created is nullable and two fields are Ints.
 */
package com.renvovik.rofl.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class User :Serializable{

    @Expose
    @SerializedName("id")
    var id: String = ""

    @Expose
    @SerializedName("username")
    var username: String = ""

    @Expose
    @SerializedName("name")
    var name: String = ""

    @Expose
    @SerializedName("email")
    var email: String = ""

    @Expose
    @SerializedName("address")
    var address: String = ""

    @Expose
    @SerializedName("photo_url")
    var photo_url: String = ""

    @Expose
    @SerializedName("website")
    var website: String = ""

    /**
     * Nullable, so a missing "date_created" gives null, not an empty string.
     */
    @Expose
    @SerializedName("date_created")
    var date_created: String? = null

    /**
     * Ints default to zero when their keys are missing, so zero and absent look the same.
     */
    @Expose
    @SerializedName("utype")
    var utype: Int = 0

    @Expose
    @SerializedName("push_enabled")
    var push_enabled: Int = 0

    /**
     * Stays a String, unlike the Int flags above.
     */
    @Expose
    @SerializedName("is_verified")
    var is_verified: String = ""


}
