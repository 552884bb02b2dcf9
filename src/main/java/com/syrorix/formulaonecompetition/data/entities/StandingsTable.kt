/*
 * Wraps StandingsLists entries under a season and an optional round, which is null by default.
 */
package com.syrorix.formulaonecompetition.data.entities

data class StandingsTable(
    val season: String,
    val round: Int? = null,
    val StandingsLists: List<StandingsLists>
)
