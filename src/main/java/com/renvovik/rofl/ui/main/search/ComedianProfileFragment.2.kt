package com.renvovik.rofl.ui.main.search

import android.content.Context
import android.content.Intent
import android.net.Uri

fun goWeb(context: Context, url: String) {
    context.startActivity(
        Intent(
            Intent.ACTION_VIEW,
            Uri.parse(if (!url.contains("https://") && !url.contains("http://")) "https://$url" else url)
        )
    )
}
