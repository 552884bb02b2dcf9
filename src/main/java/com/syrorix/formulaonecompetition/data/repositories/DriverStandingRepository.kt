/*
 * Fetches a season's driver standings from the source DriverStandingFactory picks, cached or
 * network, with the caller's callback passed to that source.
 */
package com.syrorix.formulaonecompetition.data.repositories

import android.content.Context
import com.syrorix.formulaonecompetition.data.callback.ResponseRepository
import com.syrorix.formulaonecompetition.data.repositories.factories.DriverStandingFactory

class DriverStandingRepository {
    fun fetchDriversStanding(season: String, context: Context, callback: (response: ResponseRepository) -> Unit) {
        DriverStandingFactory().getDriverStandingSource(context, callback).fetchDriverStanding(season)
    }
}
