/*
 * Fetches news by building a NewsApiCall around the caller's callback and starting it.
 */
package com.syrorix.formulaonecompetition.data.repositories

import com.syrorix.formulaonecompetition.data.callback.ResponseRepository
import com.syrorix.formulaonecompetition.data.net.apicalls.NewsApiCall

class NewsRepository {
    fun fetchNews(callback: (response: ResponseRepository) -> Unit) {
        NewsApiCall(callback).fetchNews()
    }
}
