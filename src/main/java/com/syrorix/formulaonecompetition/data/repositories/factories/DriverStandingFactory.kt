/*
 * Chooses where driver standings come from: DriverStandingDaoImplementation when its existCache
 * check passes for the last finished round, otherwise DriversStandingsApiCall. That round comes
 * from the stored races, so with no race rows the check receives -1. Both sources are built with
 * the caller's callback.
 */
package com.syrorix.formulaonecompetition.data.repositories.factories

import android.content.Context
import com.syrorix.formulaonecompetition.data.DriverStandingDataContract
import com.syrorix.formulaonecompetition.data.callback.ResponseRepository
import com.syrorix.formulaonecompetition.data.database.DatabaseCreator
import com.syrorix.formulaonecompetition.data.database.implementations.DriverStandingDaoImplementation
import com.syrorix.formulaonecompetition.data.database.tables.Race
import com.syrorix.formulaonecompetition.data.net.apicalls.DriversStandingsApiCall

class DriverStandingFactory {
    fun getDriverStandingSource(context: Context, callback: (response: ResponseRepository) -> Unit): DriverStandingDataContract {
        return when (existCache(context, callback)) {
            true -> DriverStandingDaoImplementation(context, callback)
            false -> DriversStandingsApiCall(context, callback)
        }
    }

    private fun existCache(context: Context, callback: (response: ResponseRepository) -> Unit): Boolean {
        // This DAO instance exists only for the check; the chosen source is a second instance.
        return DriverStandingDaoImplementation(context, callback).existCache(getRoundLastRaceEnded(context))
    }

    /**
     * Example: with rounds 1 and 2 ended and round 3 the first unended race, the result is 2. A
     * null database or list, or no unended race, gives -1.
     */
    private fun getRoundLastRaceEnded(context: Context): Int {
        val raceDao = DatabaseCreator.getInstance(context)?.raceDao()
        val raceList = raceDao?.getAll()
        val roundNextRace = getNextRaceRound(raceList)

        //Es la ronda anterior a la próxima carrera, o -1 si no hay próxima carrera
        return (roundNextRace?.let { it - 1 }) ?: -1
    }

    /**
     * The result depends on getAll's ordering, since the first unended race in the list wins.
     */
    private fun getNextRaceRound(raceList: List<Race>?): Int? {
        return raceList?.filterNot { it.isRaceEnded }?.firstOrNull()?.round
    }
}
