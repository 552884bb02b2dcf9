package com.syrorix.formulaonecompetition.data.entities

//model classes
data class ArticleSource(
    var id: String,
    var name: String
)
