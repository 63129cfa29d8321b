package com.renvovik.rofl.network

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    /**
     * The backend's address: the setting rofl.api.url (a system property) where given, else the
     * production host. Every ApiHelper built after a change uses the new value.
     */
    var baseUrl = System.getProperty("rofl.api.url") ?: "https://app.example/"

    fun create(): ApiHelper =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ApiHelper::class.java)
}
