/*
 * Chooses where constructor standings come from: the local DAO when its existCache check passes
 * for the last finished round, otherwise the network API call. The round is derived from the
 * stored races, so an empty race table always sends -1 to the check. Both sources share the
 * contract type and the caller's callback.
 */
package com.syrorix.formulaonecompetition.data.repositories.factories

import android.content.Context
import com.syrorix.formulaonecompetition.data.ConstructorsStandingDataContract
import com.syrorix.formulaonecompetition.data.callback.ResponseRepository
import com.syrorix.formulaonecompetition.data.database.DatabaseCreator
import com.syrorix.formulaonecompetition.data.database.implementations.ConstructorsStandingDaoImplementation
import com.syrorix.formulaonecompetition.data.database.tables.Race
import com.syrorix.formulaonecompetition.data.net.apicalls.ConstructorsStandingsApiCall

class ConstructorsStandingFactory {
    fun getConstructorsStandingSource(context: Context, callback: (response: ResponseRepository) -> Unit): ConstructorsStandingDataContract {
        return when (existCache(context, callback)) {
            true -> ConstructorsStandingDaoImplementation(context, callback)
            false -> ConstructorsStandingsApiCall(context, callback)
        }
    }

    private fun existCache(context: Context, callback: (response: ResponseRepository) -> Unit): Boolean {
        // A separate DAO instance is built just for this check; getConstructorsStandingSource
        // builds another one when the cache is chosen.
        return ConstructorsStandingDaoImplementation(context, callback).existCache(getRoundLastRaceEnded(context))
    }

    /**
     * Example: if races with rounds 1 to 3 are ended and round 4 is the first unended one in
     * getAll's list, this returns 3. A missing database, a null list or all races ended gives -1.
     */
    private fun getRoundLastRaceEnded(context: Context): Int {
        val raceDao = DatabaseCreator.getInstance(context)?.raceDao()
        val raceList = raceDao?.getAll()
        val roundNextRace = getNextRaceRound(raceList)

        //Es la ronda anterior a la próxima carrera, o -1 si no hay próxima carrera
        return (roundNextRace?.let { it - 1 }) ?: -1
    }

    /**
     * Takes the first unended race in the order getAll returned them, not the lowest round number.
     */
    private fun getNextRaceRound(raceList: List<Race>?): Int? {
        return raceList?.filterNot { it.isRaceEnded }?.firstOrNull()?.round
    }
}
