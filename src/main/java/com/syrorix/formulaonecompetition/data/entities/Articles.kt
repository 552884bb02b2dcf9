/*
 * Holds one news article: its ArticleSource, author, title, description, links and publication
 * Date.
 */
package com.syrorix.formulaonecompetition.data.entities

import java.util.Date

data class Articles(
    var source: ArticleSource,
    var author: String,
    var title: String,
    var description: String,
    var url: String,
    var urlToImage: String,
    var publishedAt: Date
)
