package com.renvovik.rofl.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.renvovik.rofl.model.User

/**
 * A key missing from the JSON leaves its field null.
 */
class LoginResponse {
    @Expose
    @SerializedName("status")
    var status: String? = null

    @Expose
    @SerializedName("users")
    var users: MutableList<User>? = null
}
