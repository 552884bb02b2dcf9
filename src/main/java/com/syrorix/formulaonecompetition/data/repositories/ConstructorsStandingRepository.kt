/*
 * Fetches a season's constructor standings from the source ConstructorsStandingFactory picks,
 * cached or network, and hands the caller's callback to that source for the result.
 */
package com.syrorix.formulaonecompetition.data.repositories

import android.content.Context
import com.syrorix.formulaonecompetition.data.callback.ResponseRepository
import com.syrorix.formulaonecompetition.data.repositories.factories.ConstructorsStandingFactory

class ConstructorsStandingRepository {
    fun fetchConstructorsStanding(season: String, context: Context, callback: (response: ResponseRepository) -> Unit) {
        ConstructorsStandingFactory().getConstructorsStandingSource(context, callback).fetchConstructorsStanding(season)
    }
}
