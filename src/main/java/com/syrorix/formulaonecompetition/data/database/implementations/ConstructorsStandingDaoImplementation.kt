/*
 * Reads cached constructor standings from the database, attaches each entry's constructor, and
 * hands the list to the callback. existCache lets a caller check whether the cache holds a given
 * round before fetching. The season argument plays no part in the query; every stored row is
 * returned.
 */
package com.syrorix.formulaonecompetition.data.database.implementations

import android.content.Context
import com.syrorix.formulaonecompetition.data.ConstructorsStandingDataContract
import com.syrorix.formulaonecompetition.data.callback.ResponseRepository
import com.syrorix.formulaonecompetition.data.database.DatabaseCreator
import com.syrorix.formulaonecompetition.data.database.tables.ConstructorsStanding

class ConstructorsStandingDaoImplementation(private val context: Context, private val callback: (ResponseRepository) -> Unit): ConstructorsStandingDataContract {

    /**
     * True only when rows exist and the first row's round matches. For example, a cache whose
     * first row has round 5 answers false for round 6. No database instance also gives false.
     */
    fun existCache(round: Int): Boolean {
        return DatabaseCreator.getInstance(context)?.let {
            it.constructorsStandingDao().getAll().apply {
                if (isNotEmpty()  && isRoundDataCached(this, round)){
                    return true
                }
            }
            false
        } ?: let {
            false
        }
    }

    // The cached standings belong to the round stored in the first entry
    private fun isRoundDataCached(constructorsStanding: List<ConstructorsStanding>, round: Int): Boolean {
        return constructorsStanding[0].round == round
    }

    /**
     * Entries are filled in place before the callback runs, so the receiver gets them with their
     * constructors attached; a constructor that is not found stays null.
     */
    override fun fetchConstructorsStanding(season: String) {
        DatabaseCreator.getInstance(context)?.constructorsStandingDao()?.getAll()?.let { mItems ->
            fetchConstructor(mItems)
            callback(ResponseRepository.StandingsConstructorsData(mItems))
        } ?: let {
            callback(ResponseRepository.DataError())
        }
    }

    private fun deleteAll(){
        DatabaseCreator.getInstance(context)?.constructorsStandingDao()?.deleteAll()
    }

    private fun fetchConstructor(list: List<ConstructorsStanding>) {
        list.forEach {
            it.constructor = DatabaseCreator.getInstance(context)?.constructorsDao()?.getConstructorById(it.constructorId)
        }
    }

}
