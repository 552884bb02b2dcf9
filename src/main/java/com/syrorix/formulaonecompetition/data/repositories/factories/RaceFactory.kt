/*
 * Picks the race data source for a season fetch: RaceDaoImplementation when it reports a cache,
 * otherwise RaceApiCall. Both are built with the caller's callback.
 */
package com.syrorix.formulaonecompetition.data.repositories.factories

import android.content.Context
import com.syrorix.formulaonecompetition.data.RaceDataContract
import com.syrorix.formulaonecompetition.data.callback.ResponseRepository
import com.syrorix.formulaonecompetition.data.database.implementations.RaceDaoImplementation
import com.syrorix.formulaonecompetition.data.net.apicalls.RaceApiCall

class RaceFactory {
    fun getRaceDataSource(context: Context, callback: (response: ResponseRepository) -> Unit): RaceDataContract {
        return when (existCache(context, callback)) {
            true -> RaceDaoImplementation(context, callback)
            false -> RaceApiCall(context, callback)
        }
    }

    /**
     * Builds a throwaway DAO just to ask existCache, which takes no round here, unlike the
     * standings factories.
     */
    private fun existCache(context: Context, callback: (response: ResponseRepository) -> Unit): Boolean {
        return RaceDaoImplementation(context, callback).existCache()
    }
}
