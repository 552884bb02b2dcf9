/*
 * Pairs a season's driver and constructor standings, both stored as database table rows.
 */
package com.syrorix.formulaonecompetition.data.entities

import com.syrorix.formulaonecompetition.data.database.tables.ConstructorsStanding
import com.syrorix.formulaonecompetition.data.database.tables.DriverStanding

/**
 * round defaults to null, so callers may leave it out.
 */
data class StandingsLists(
    val season: String,
    val round: Int? = null,
    val DriverStandings: List<DriverStanding>,
    val ConstructorStandings: List<ConstructorsStanding>
)
