package com.cydelio.network

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Retrofit services for the merchant's checksum service and the gateway's status service. Each
 * post takes the full URL, so the base URL only has to be a valid one.
 */
object NetworkClient {
    interface PostApi {
        @POST
        fun post(
            @Url url: String,
            @HeaderMap headers: Map<String, String>,
            @Body body: RequestBody
        ): Call<ResponseBody>
    }

    fun checksumApi(baseUrl: String): PostApi = create(baseUrl)

    fun transactionApi(baseUrl: String): PostApi = create(baseUrl)

    private fun create(baseUrl: String): PostApi =
        Retrofit.Builder().baseUrl(baseUrl).build().create(PostApi::class.java)
}
