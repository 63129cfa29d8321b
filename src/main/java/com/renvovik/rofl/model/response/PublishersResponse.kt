package com.renvovik.rofl.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.renvovik.rofl.model.Publisher

/**
 * A key missing from the JSON leaves its field null.
 */
class PublishersResponse {
    @Expose
    @SerializedName("data")
    var data: MutableList<Publisher>? = null
}
