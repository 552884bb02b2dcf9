/*
 * Fetches a season's races from whichever source RaceFactory picks, stored or network, passing the
 * caller's callback to that source.
 */
package com.syrorix.formulaonecompetition.data.repositories

import android.content.Context
import com.syrorix.formulaonecompetition.data.callback.ResponseRepository
import com.syrorix.formulaonecompetition.data.repositories.factories.RaceFactory

class RaceRepository {
    fun fetchRacesBySeason(season: String, context: Context, callback: (response: ResponseRepository) -> Unit) {
        RaceFactory().getRaceDataSource(context, callback).fetchRaces(season)
    }
}
