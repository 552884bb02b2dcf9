/*
 * Requests races from the repository for one fixed season and routes the result to the list view.
 * Loading is shown before the request and hidden on both the success path and the error path, so
 * the indicator is cleared however the callback resolves.
 */
package com.syrorix.formulaonecompetition.presentations.racelist

import android.content.Context
import android.util.Log

import com.syrorix.formulaonecompetition.Config
import com.syrorix.formulaonecompetition.data.callback.ResponseRepository
import com.syrorix.formulaonecompetition.data.database.tables.Race
import com.syrorix.formulaonecompetition.data.repositories.RaceRepository
import com.syrorix.formulaonecompetition.presentations.base.BasePresenter
import com.syrorix.formulaonecompetition.presentations.base.BaseView

class RaceListPresenter(_view: BaseView, private val repository: RaceRepository) : BasePresenter(_view) {

    fun getRaceList(context: Context){
        viewPresenter.showLoading()
        repository.fetchRacesBySeason("2018", context) {
            // A RacesData result goes to the view; any other ResponseRepository case is handled as
            // an error.
            when (it) {
                is ResponseRepository.RacesData -> displayData(it.races)
                else -> error(it)
            }
        }
    }

    /**
     * Only DataError and IndeterminateError are logged; other cases just hide the loading state.
     */
    private fun error(error: ResponseRepository){
        when (error) {
            is ResponseRepository.DataError -> Log.d(Config.TAG_LOG, "Error de datos")
            is ResponseRepository.IndeterminateError -> Log.d(Config.TAG_LOG, "Error indeterminado")
            else -> {}
        }
        viewPresenter.hideLoading()
    }

    private fun displayData(races: List<Race>){
        (view as? BaseView.RaceListView)?.displayRaces(races)
        viewPresenter.hideLoading()
    }
}
