/*
 * Requests news articles asynchronously and reports the result through the callback held by
 * ApiCallsBase. fetchNews enqueues the call. A network failure sends an indeterminate error. A
 * response has its article list pulled from the body, then delivered as NewsData, or reported as a
 * data error when the list is absent.
 */
package com.syrorix.formulaonecompetition.data.net.apicalls

import com.syrorix.formulaonecompetition.data.callback.ResponseRepository
import com.syrorix.formulaonecompetition.data.entities.Articles
import com.syrorix.formulaonecompetition.data.net.ApiNewsConfigurator
import com.syrorix.formulaonecompetition.data.net.responses.ResponseNews
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NewsApiCall(callbackRepository: (response: ResponseRepository) -> Unit) : ApiCallsBase(callbackRepository) {

    fun fetchNews() {
        // If API_NEWS_SERVICE is null, call stays null, nothing is enqueued and no callback ever
        // fires.
        val call = ApiNewsConfigurator.API_NEWS_SERVICE
                ?.fetchNews("formula1",
                        "en",
                        "YOUR_NEWS_API_KEY")

        call?.enqueue(object: Callback<ResponseNews> {
            override fun onFailure(call: Call<ResponseNews>?, t: Throwable?) {
                sendCallbackIndeterminateError()
            }

            override fun onResponse(call: Call<ResponseNews>?, response: Response<ResponseNews>?) {
                handleCallbackOnResponse(getArticlesFromResponse(response))
            }
        })
    }

    private fun handleCallbackOnResponse(articles: List<Articles>?) {
        articles?.let {
            sendCallbackWithRacesData(articles)
        } ?: run {
            sendCallbackDataError()
        }
    }

    private fun sendCallbackWithRacesData(articles: List<Articles>) {
        callback.invoke(ResponseRepository.NewsData(articles))
    }

    /**
     * A null at any step (no response or no body) yields null, which handleCallbackOnResponse
     * turns into a data error.
     */
    private fun getArticlesFromResponse(response: Response<ResponseNews>?): List<Articles>? {
        return response?.body()?.articles
    }

}
