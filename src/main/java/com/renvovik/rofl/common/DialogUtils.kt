package com.renvovik.rofl.common

import android.content.Context
import com.kaopiz.kprogresshud.KProgressHUD

object DialogUtils {
    /**
     * Shows a spinner that the user cannot dismiss; the caller keeps it and dismisses it.
     */
    fun showLoading(context: Context): KProgressHUD =
        KProgressHUD.create(context)
            .setCancellable(false)
            .setDimAmount(0.5f)
            .also { it.show() }

    fun showLoading(context: Context, message: String): KProgressHUD =
        KProgressHUD.create(context)
            .setLabel(message)
            .setCancellable(false)
            .setDimAmount(0.5f)
            .also { it.show() }
}
