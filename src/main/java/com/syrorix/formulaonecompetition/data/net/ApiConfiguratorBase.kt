/*
 * Builds the Retrofit instances that the service configurators wrap, each with its own OkHttp
 * client that logs traffic and with Gson for JSON; only the base URL varies.
 */
package com.syrorix.formulaonecompetition.data.net

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

open class ApiConfiguratorBase {

    companion object {
        /**
         * Retrofit's builder throws on a malformed URL or on one whose path lacks a trailing "/",
         * so an override must keep that slash.
         */
        fun createRetrofit(urlbase: String): Retrofit? = Retrofit.Builder()
                .baseUrl(urlbase)
                .client(createClient(createInterceptor()))
                .addConverterFactory(GsonConverterFactory.create())
                .build()

        private fun createInterceptor(): HttpLoggingInterceptor {
            val interceptor = HttpLoggingInterceptor()
            interceptor.level = HttpLoggingInterceptor.Level.BODY
            return interceptor
        }

        private fun createClient(interceptor: HttpLoggingInterceptor): OkHttpClient =
                OkHttpClient.Builder()
                        .addInterceptor(interceptor)
                        .build()

    }
}
