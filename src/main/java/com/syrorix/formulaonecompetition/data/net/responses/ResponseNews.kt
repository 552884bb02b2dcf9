/*
 * News response body. NewsApiCall reads only its articles list, not status or totalResults.
 */
package com.syrorix.formulaonecompetition.data.net.responses

import com.syrorix.formulaonecompetition.data.entities.Articles

data class ResponseNews(
        var status: String,
        var totalResults: Int,
        var articles: List<Articles>)
