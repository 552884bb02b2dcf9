/*
 * Defines a source that loads the race list for one season.
 */
package com.syrorix.formulaonecompetition.data

interface RaceDataContract
{
    fun fetchRaces(season: String)
}
