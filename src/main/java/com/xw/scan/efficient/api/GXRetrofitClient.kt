package com.xw.scan.efficient.api

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The base URL of client type N is the setting gx.url.N (a system property). */
class GXRetrofitClient(private val type: Int) {

    fun getService(): GXApiService = Retrofit.Builder()
        .baseUrl(System.getProperty("gx.url.$type", "http://localhost:8080/"))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(GXApiService::class.java)
}
