/*
 * Groups one season's Race table rows under that season string.
 */
package com.syrorix.formulaonecompetition.data.entities

import com.syrorix.formulaonecompetition.data.database.tables.Race

data class RaceTable(
    val season: String,
    val Races: List<Race>
)
