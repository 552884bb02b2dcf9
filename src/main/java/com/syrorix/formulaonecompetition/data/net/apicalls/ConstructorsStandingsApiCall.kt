/*
 * Fetches a season's constructor standings, stores them in the local database and reports the
 * outcome through the repository callback. fetchConstructorsStanding enqueues the request on the
 * shared ApiService; if that service is null, no request is sent and the callback is never
 * invoked. A parsed list goes first to saveStandings and then to the callback, so the delivered
 * entries already carry round and season. A transport failure reports IndeterminateError, and a
 * response without a standings list reports DataError.
 */
package com.syrorix.formulaonecompetition.data.net.apicalls

import android.content.Context
import com.syrorix.formulaonecompetition.data.ConstructorsStandingDataContract
import com.syrorix.formulaonecompetition.data.callback.ResponseRepository
import com.syrorix.formulaonecompetition.data.database.DatabaseCreator
import com.syrorix.formulaonecompetition.data.entities.StandingsLists
import com.syrorix.formulaonecompetition.data.net.ApiConfigurator
import com.syrorix.formulaonecompetition.data.net.responses.ConstructorsStandingsResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ConstructorsStandingsApiCall(private val context: Context,
                                   val callbackRepository: (ResponseRepository) -> Unit)
    : ApiCallsBase(callbackRepository), ConstructorsStandingDataContract {

    override fun fetchConstructorsStanding(season: String) {
        val call = ApiConfigurator.API_SERVICE?.fetchConstructorsStandings(season)
        call?.enqueue(object : Callback<ConstructorsStandingsResponse> {
            // A non-2xx response has a null body, so it ends in DataError just like a missing
            // field.
            override fun onResponse(call: Call<ConstructorsStandingsResponse>?, response: Response<ConstructorsStandingsResponse>?) =
                    handleCallbackOnResponse(getStandingsFromResponse(response))

            override fun onFailure(call: Call<ConstructorsStandingsResponse>?, t: Throwable?) =
                    sendCallbackIndeterminateError()

        })
    }

    private fun getStandingsFromResponse(response: Response<ConstructorsStandingsResponse>?) =
            response?.body()?.MRData?.StandingsTable?.StandingsLists

    private fun handleCallbackOnResponse(standings: List<StandingsLists>?) {
        if (standings != null) {
            saveStandings(standings, context)
            sendCallbackWithStandingsData(standings)
        } else sendCallbackDataError()
    }

    // Replaces the stored standings with the first standings list of the response
    private fun saveStandings(standings: List<StandingsLists>, context: Context) {
        // An empty list skips the save entirely, which leaves the rows stored earlier in place.
        standings.takeIf { it.isNotEmpty() }?.let { setOfStanding ->
            with(setOfStanding[0]) {
                // Stored rows are cleared before the inserts; when getInstance returns null,
                // neither the delete nor the inserts happen.
                DatabaseCreator.getInstance(context)?.constructorsStandingDao()?.deleteAll()
                DatabaseCreator.getInstance(context)?.let { db ->
                    ConstructorStandings.forEach { iterStanding ->
                        iterStanding?.run {
                            // Each entry is changed in place, taking its list's round (0 when
                            // absent) and season, and is then inserted itself; null entries are
                            // skipped here but still reach the callback.
                            round = this@with.round ?: 0
                            season = this@with.season
                            constructorId = constructor?.constructorId ?: ""
                            db.constructorsStandingDao().insert(this)
                        }
                    }
                }
            }
        }
    }

    private fun sendCallbackWithStandingsData(standings: List<StandingsLists>) {
        if (standings.isNotEmpty()) {
            // Only the first standings list is delivered; any further lists in the response are
            // ignored.
            standings[0].ConstructorStandings.run {
                callback.invoke(ResponseRepository.StandingsConstructorsData(this))
            }
        } else callback.invoke(ResponseRepository.StandingsConstructorsData(ArrayList()))
    }
}
