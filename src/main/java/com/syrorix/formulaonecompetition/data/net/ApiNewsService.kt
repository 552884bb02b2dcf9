/*
 * Declares the news search request as a Retrofit interface, with constants for its relative path
 * and default query values; fetchNews(STRING_QUERY, LANGUAGE_QUERY, …) requests
 * everything?q=formula1&language=en&apiKey=… against BASE_URL.
 */
package com.syrorix.formulaonecompetition.data.net

import com.syrorix.formulaonecompetition.data.net.responses.ResponseNews
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface ApiNewsService {
    companion object {
        const val BASE_URL = "https://newsapi.org/v2/"
        const val NEWS = "everything"
        const val STRING_QUERY = "formula1"
        const val LANGUAGE_QUERY = "en"
        const val API_KEY = "YOUR_NEWS_API_KEY"
    }

    @GET(NEWS)
    fun fetchNews(@Query("q") query: String,
                  @Query("language") language: String,
                  @Query("apiKey") apiKey: String):
            Call<ResponseNews>
}
