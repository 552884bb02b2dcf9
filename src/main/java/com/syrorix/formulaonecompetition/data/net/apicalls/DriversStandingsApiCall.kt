/*
 * Fetches a season's driver standings, saves them locally and reports the outcome through the
 * repository callback. fetchDriverStanding enqueues the request on the shared ApiService and does
 * nothing when that service is null. A transport failure reports IndeterminateError, and a missing
 * body or standings list reports DataError. A found list is written to the database before the
 * callback fires, and the same entity objects are both stored and delivered, so the callback sees
 * the round, season and ids set during saving.
 */
package com.syrorix.formulaonecompetition.data.net.apicalls

import android.content.Context
import com.syrorix.formulaonecompetition.data.DriverStandingDataContract
import com.syrorix.formulaonecompetition.data.callback.ResponseRepository
import com.syrorix.formulaonecompetition.data.database.DatabaseCreator
import com.syrorix.formulaonecompetition.data.entities.StandingsLists
import com.syrorix.formulaonecompetition.data.net.ApiConfigurator
import com.syrorix.formulaonecompetition.data.net.responses.DriversStandingsResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DriversStandingsApiCall(private val context: Context,
                              val callbackRepository: (ResponseRepository) -> Unit)
    : ApiCallsBase(callbackRepository), DriverStandingDataContract {

    override fun fetchDriverStanding(season: String) {
        val call = ApiConfigurator.API_SERVICE?.fetchDriversStandings(season)
        call?.enqueue(object : Callback<DriversStandingsResponse> {
            override fun onResponse(call: Call<DriversStandingsResponse>?, response: Response<DriversStandingsResponse>?) {
                handleCallbackOnResponse(getStandingsFromResponse(response))
            }

            override fun onFailure(call: Call<DriversStandingsResponse>?, t: Throwable?) {
                sendCallbackIndeterminateError()
            }

        })
    }

    private fun getStandingsFromResponse(response: Response<DriversStandingsResponse>?) =
            response?.body()?.MRData?.StandingsTable?.StandingsLists

    /**
     * A non-2xx response has a null body, so it arrives here as null and gives DataError.
     */
    private fun handleCallbackOnResponse(standings: List<StandingsLists>?) {
        if (standings != null) {
            saveStandings(standings, context)
            sendCallbackWithStandingsData(standings)
        } else sendCallbackDataError()
    }

    // Replaces the stored standings with the first standings list of the response
    private fun saveStandings(standings: List<StandingsLists>, context: Context) {
        // With an empty list nothing is deleted or written, so the driver standings stored earlier
        // stay.
        standings.takeIf { it.isNotEmpty() }?.let { setOfStanding ->
            with(setOfStanding[0]) {
                DatabaseCreator.getInstance(context)?.driversStandingDao()?.deleteAll()
                DatabaseCreator.getInstance(context)?.let { db ->
                    DriverStandings.forEach { iterStanding ->
                        iterStanding?.run {
                            round = this@with.round ?: 0
                            season = this@with.season
                            // A missing driver or team gives an empty id.
                            driverId = driver?.driverId ?: ""
                            // A driver can list several constructors, and only the first one's id
                            // is stored; constructors [A, B] store A.
                            constructorId = constructor?.firstOrNull()?.constructorId ?: ""
                            db.driversStandingDao().insert(this)
                        }
                    }
                }
            }
        }
    }

    private fun sendCallbackWithStandingsData(standings: List<StandingsLists>) {
        if (standings.isNotEmpty()) {
            // Only the first standings list is passed on; an empty list in the response yields an
            // empty StandingsDriversData rather than an error.
            standings[0].DriverStandings.run {
                callback.invoke(ResponseRepository.StandingsDriversData(this))
            }
        } else callback.invoke(ResponseRepository.StandingsDriversData(ArrayList()))
    }
}
