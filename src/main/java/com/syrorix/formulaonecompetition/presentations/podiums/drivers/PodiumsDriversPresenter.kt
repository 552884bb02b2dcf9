/*
 * Loads driver standings for the podium view and passes them back to it. Each fetch shows loading,
 * asks a repository and handles its callback. A StandingsDriversData response is forwarded through
 * displayDriverStanding. Any other response goes to error(), which logs it. Both paths hide
 * loading. getDriversStanding is the first request, and getDriversList is the one the fragment
 * falls back to when the standings come back empty.
 */
package com.syrorix.formulaonecompetition.presentations.podiums.drivers

import android.content.Context
import android.util.Log

import com.syrorix.formulaonecompetition.Config
import com.syrorix.formulaonecompetition.data.callback.ResponseRepository
import com.syrorix.formulaonecompetition.data.database.tables.DriverStanding
import com.syrorix.formulaonecompetition.data.database.tables.Drivers
import com.syrorix.formulaonecompetition.data.repositories.DriverStandingRepository
import com.syrorix.formulaonecompetition.data.repositories.DriversRepository
import com.syrorix.formulaonecompetition.presentations.base.BasePresenter
import com.syrorix.formulaonecompetition.presentations.base.BaseView

class PodiumsDriversPresenter(
    view: BaseView,
    private var repository: DriversRepository,
    private var driverStandingRepository: DriverStandingRepository
) : BasePresenter(view) {

    fun getDriversStanding(context: Context) {
        viewPresenter.showLoading()
        // Only StandingsDriversData carries data. An empty standings list is still forwarded,
        // which is what makes the fragment call getDriversList.
        driverStandingRepository.fetchDriversStanding("2018", context) {
            when (it) {
                is ResponseRepository.StandingsDriversData ->
                    displayDriverStanding(it.driversStandings)
                else -> error(it)
            }
        }
    }

    fun getDriversList(context: Context) {
        viewPresenter.showLoading()
        // The drivers fetch is handled only when it answers with StandingsDriversData that holds
        // drivers. An empty list, or any other response type, is routed to error(), as the view
        // would answer an empty list with this fetch again.
        repository.fetchDrivers(context) {
            when (it) {
                is ResponseRepository.StandingsDriversData ->
                    if (it.driversStandings.isNotEmpty()) displayDriverStanding(it.driversStandings) else error(it)
                else -> error(it)
            }
        }
    }

    /**
     * DataError and IndeterminateError are logged with different messages, and other response
     * types log nothing. Loading is hidden in every case, so a failed fetch does not leave the
     * indicator showing.
     */
    private fun error(error: ResponseRepository) {
        when (error) {
            is ResponseRepository.DataError -> Log.d(Config.TAG_LOG, "Error de datos")
            is ResponseRepository.IndeterminateError -> Log.d(Config.TAG_LOG, "Error indeterminado")
            else -> {}
        }
        viewPresenter.hideLoading()
    }

    private fun displayData(drivers: List<Drivers>) {
        (view as? BaseView.DriversListView)?.displayDrivers(drivers)
        viewPresenter.hideLoading()
    }

    private fun displayDriverStanding(driverStanding: List<DriverStanding>) {
        (view as? BaseView.DriversListView)?.displayDriverStanding(driverStanding)
        viewPresenter.hideLoading()
    }
}
