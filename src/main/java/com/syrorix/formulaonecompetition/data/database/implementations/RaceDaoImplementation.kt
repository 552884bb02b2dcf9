/*
 * Reads all stored races, attaches each race's circuit looked up by circuitId, and passes the list
 * to the callback. DataError is sent when the database instance or the query gives null. The
 * season argument plays no part in the query.
 */
package com.syrorix.formulaonecompetition.data.database.implementations

import android.content.Context
import com.syrorix.formulaonecompetition.data.RaceDataContract
import com.syrorix.formulaonecompetition.data.callback.ResponseRepository
import com.syrorix.formulaonecompetition.data.database.DatabaseCreator
import com.syrorix.formulaonecompetition.data.database.tables.Race

class RaceDaoImplementation(private val context: Context, private val callback: (ResponseRepository) -> Unit): RaceDataContract {

    /**
     * True when any race row is stored; false also when no database instance exists.
     */
    fun existCache(): Boolean {
        val database = DatabaseCreator.getInstance(context)
        database?.apply {
            return raceDao().getAll().isNotEmpty()
        } ?: run {
            return false
        }
    }

    override fun fetchRaces(season: String) {
        DatabaseCreator.getInstance(context)?.raceDao()?.getAll()?.let { mItems ->
            fetchCircuitsByRace(mItems)
            callback(ResponseRepository.RacesData(mItems))
        } ?: let {
            callback(ResponseRepository.DataError())
        }
    }

    /**
     * Races are changed in place before the callback sees them; a circuit that is not found stays
     * null.
     */
    private fun fetchCircuitsByRace(mItems: List<Race>) {
        mItems.forEach {
            it.circuit = DatabaseCreator.getInstance(context)?.circuitDao()?.getBy(it.circuitId)
        }
    }
}
