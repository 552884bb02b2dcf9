/*
 * Serves driver standings from the local database, filling each row with its driver and its team
 * before passing them to the callback. existCache checks that the stored rows belong to a
 * requested round, judged by the first row alone. The isNotEmpty check comes first, so the first
 * row is never indexed on an empty table.
 */
package com.syrorix.formulaonecompetition.data.database.implementations

import android.content.Context
import com.syrorix.formulaonecompetition.data.DriverStandingDataContract
import com.syrorix.formulaonecompetition.data.callback.ResponseRepository
import com.syrorix.formulaonecompetition.data.database.DatabaseCreator
import com.syrorix.formulaonecompetition.data.database.tables.DriverStanding

class DriverStandingDaoImplementation(private val context: Context, private val callback: (ResponseRepository) -> Unit): DriverStandingDataContract {

    fun existCache(round: Int): Boolean {
        return DatabaseCreator.getInstance(context)?.let {
            it.driversStandingDao().getAll().apply {
                if (isNotEmpty()  && isRoundDataCached(this, round)){
                    return true
                }
            }
            return false
        } ?: let {
            return false
        }
    }

    // The cached standings belong to the round stored in the first entry
    private fun isRoundDataCached(driversStanding: List<DriverStanding>, round: Int): Boolean {
        return driversStanding[0].round == round
    }

    override fun fetchDriverStanding(season: String) {
        // All stored standings are returned regardless of season, each filled with its driver by
        // driverId and its team by constructorId first.
        DatabaseCreator.getInstance(context)?.driversStandingDao()?.getAll()?.let { mItems ->
            fetchDriver(mItems)
            callback(ResponseRepository.StandingsDriversData(mItems))
        } ?:let {
            callback(ResponseRepository.DataError())
        }
    }

    private fun deleteAll(){
        DatabaseCreator.getInstance(context)?.driversStandingDao()?.deleteAll()
    }

    /**
     * Each lookup fetches the database instance again. A missing driver leaves driver null. A
     * missing constructor leaves constructor null rather than an empty list, while a found one is
     * wrapped in a one-element mutable list.
     */
    private fun fetchDriver(list: List<DriverStanding>) {
        list.forEach {
            it.driver = DatabaseCreator.getInstance(context)?.driversDao()?.getDriverById(it.driverId)
            it.constructor = DatabaseCreator.getInstance(context)?.constructorsDao()?.getConstructorById(it.constructorId)?.let { constructor -> mutableListOf(constructor) }
        }
    }

}
