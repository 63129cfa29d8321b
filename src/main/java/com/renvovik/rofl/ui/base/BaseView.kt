/*
 * Contract for screens: loading indicator control, error callbacks by kind, and a connectivity
 * flag.
 */
package com.renvovik.rofl.ui.base

interface BaseView {

    fun showLoading(message: String)

    fun showLoading()

    fun hideLoading()

    fun onUnknownError(error: String)

    fun onNetworkError()

    fun onConnectionError()

    fun onTimeout()

    val isNetworkConnected: Boolean
}
