/*
 * Declares the season schedule and standings requests as Retrofit methods whose paths resolve
 * against BASE_URL. Each returns an unstarted Call that the caller must execute or enqueue.
 */
package com.syrorix.formulaonecompetition.data.net

import com.syrorix.formulaonecompetition.data.net.responses.ConstructorsStandingsResponse
import com.syrorix.formulaonecompetition.data.net.responses.DriversStandingsResponse
import com.syrorix.formulaonecompetition.data.net.responses.RacesResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface ApiService {
    companion object {
        const val BASE_URL = "http://ergast.com/api/f1/"
        const val SEASON_SHEDULES = "{season}.json"
        const val CURRENT_SHEDULES = "current.json"
        const val DRIVERS_STANDING = "{season}/driverStandings.json"
        const val CONSTRUCTORS_STANDING = "{season}/constructorStandings.json"
    }

    @GET(SEASON_SHEDULES)
    fun fetchSchedules(@Path("season") season: String): Call<RacesResponse>

    @GET(CURRENT_SHEDULES)
    fun fetchCurrentSchedules(): Call<RacesResponse>

    @GET(DRIVERS_STANDING)
    fun fetchDriversStandings(@Path("season") season: String): Call<DriversStandingsResponse>

    @GET(CONSTRUCTORS_STANDING)
    fun fetchConstructorsStandings(@Path("season") season: String): Call<ConstructorsStandingsResponse>
}
