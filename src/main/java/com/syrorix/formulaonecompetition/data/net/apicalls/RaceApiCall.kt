/*
 * Fetches one season's race schedule, stores it locally, then reports it through the callback held
 * by ApiCallsBase. fetchRaces enqueues the request. A failure sends an indeterminate error. On a
 * response, the list is read from MRData.RaceTable.Races. A present list is saved through
 * DatabaseCreator before being delivered as RacesData, so the inserts have returned before the
 * callback runs. An absent list becomes a data error.
 */
package com.syrorix.formulaonecompetition.data.net.apicalls

import android.content.Context
import com.syrorix.formulaonecompetition.data.RaceDataContract
import com.syrorix.formulaonecompetition.data.callback.ResponseRepository
import com.syrorix.formulaonecompetition.data.database.DatabaseCreator
import com.syrorix.formulaonecompetition.data.database.tables.Circuit
import com.syrorix.formulaonecompetition.data.database.tables.Race
import com.syrorix.formulaonecompetition.data.net.ApiConfigurator
import com.syrorix.formulaonecompetition.data.net.responses.RacesResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RaceApiCall(private val context: Context, val callbackRepository: (response: ResponseRepository) -> Unit ) : ApiCallsBase(callbackRepository),
        RaceDataContract {

    override fun fetchRaces(season: String) {
        // A null API_SERVICE leaves call null, so no request is made and no callback is sent.
        val call = ApiConfigurator.API_SERVICE?.fetchSchedules(season)
        call?.enqueue(object: Callback<RacesResponse> {
            override fun onFailure(call: Call<RacesResponse>?, t: Throwable?) {
                sendCallbackIndeterminateError()
            }

            override fun onResponse(call: Call<RacesResponse>?, response: Response<RacesResponse>?) {
                handleCallbackOnResponse(getRacesFromResponse(response))
            }
        })
    }

    private fun handleCallbackOnResponse(races: List<Race>?) {
        races?.let {
            saveRaces(races, context)
            sendCallbackWithRacesData(races)
        } ?: run {
            sendCallbackDataError()
        }
    }

    private fun sendCallbackWithRacesData(races: List<Race>) {
        callback.invoke(ResponseRepository.RacesData(races))
    }

    private fun getRacesFromResponse(response: Response<RacesResponse>?): List<Race>? {
        // Each nested step may be null, for example when there is no body, and then null is
        // returned.
        return response?.body()?.MRData?.RaceTable?.Races
    }

    /**
     * If getInstance returns null, nothing is stored, but the races are still sent afterwards. For
     * each race, its circuit is inserted first. The race's circuitId is then set from that circuit
     * before the race row is inserted, linking the two rows.
     */
    private fun saveRaces(races: List<Race>, context: Context) {
        DatabaseCreator.getInstance(context)?.let { database ->
            races.forEach {
                val circuit = it?.circuit as Circuit
                database.circuitDao().insert(circuit)
                it.circuitId = circuit.circuitId
                database.raceDao().insert(it)
            }
        }
    }

}
