package com.renvovik.rofl.custom

import android.app.Service
import android.content.Intent
import android.net.Uri
import android.os.IBinder
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheWriter
import com.renvovik.rofl.common.Application

/**
 * Started with the string list extra "videos": writes the first PRELOAD_BYTES of each URL into
 * Application.simpleCache on a background thread, so playback can start from the cache, then
 * stops. A URL that fails is skipped.
 */
class VideoPreLoadingService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val videos = intent?.getStringArrayListExtra("videos") ?: arrayListOf()
        Thread {
            val dataSource = CacheDataSource.Factory()
                .setCache(Application.simpleCache)
                .setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory())
                .createDataSource()
            for (url in videos) {
                try {
                    CacheWriter(dataSource, DataSpec(Uri.parse(url), 0, PRELOAD_BYTES), null, null).cache()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Stops only if no later start has come in meanwhile.
            stopSelf(startId)
        }.start()
        return START_NOT_STICKY
    }

    companion object {
        private const val PRELOAD_BYTES = 1024L * 1024
    }
}
