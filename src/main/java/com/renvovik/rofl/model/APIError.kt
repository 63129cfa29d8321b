/*
 * Carries an error's numeric code, message text, message resource id and error string, all
 * defaulting to zero or empty.
 */
package com.renvovik.rofl.model

import java.io.Serializable

data class APIError(
    var errorCode: Int = 0,
    var message: String = "",
    var messageResource: Int = 0,
    var error: String = ""):Serializable
