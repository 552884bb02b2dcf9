/*
 * Sits between the constructors view and two repositories. Each fetch first shows loading, and
 * then the repository callback branches on the ResponseRepository subtype. A matching data
 * response is passed on to the view when it implements ConstructorsListView, and any other
 * response goes to error. Every branch ends with hideLoading, so the loading indicator is cleared
 * on both success and failure.
 */
package com.syrorix.formulaonecompetition.presentations.podiums.constructors

import android.content.Context
import android.util.Log

import com.syrorix.formulaonecompetition.Config
import com.syrorix.formulaonecompetition.data.callback.ResponseRepository
import com.syrorix.formulaonecompetition.data.database.tables.Constructor
import com.syrorix.formulaonecompetition.data.database.tables.ConstructorsStanding
import com.syrorix.formulaonecompetition.data.repositories.ConstructorsRepository
import com.syrorix.formulaonecompetition.data.repositories.ConstructorsStandingRepository
import com.syrorix.formulaonecompetition.presentations.base.BasePresenter
import com.syrorix.formulaonecompetition.presentations.base.BaseView

class PodiumsConstructorsPresenter(view: BaseView, private var repository: ConstructorsRepository, private var constructorsStandingRepository: ConstructorsStandingRepository) : BasePresenter(view) {

    fun getConstructorsStanding(context: Context) {
        viewPresenter.showLoading()
        // Only a StandingsConstructorsData response counts as success here; every other subtype
        // goes to error.
        constructorsStandingRepository.fetchConstructorsStanding("2018",context) {
            when (it) {
                is ResponseRepository.StandingsConstructorsData -> displayConstructorsStanding(it.constructorsStandings)
                else -> error(it)
            }
        }
    }

    fun getConstructorsList(context: Context) {
        viewPresenter.showLoading()
        repository.fetchConstructors(context) {
            when (it) {
                is ResponseRepository.ConstructorsData -> displayData(it.constructors)
                else -> error(it)
            }
        }
    }

    /**
     * DataError and IndeterminateError are logged under Config.TAG_LOG, while other responses are
     * not logged, although loading is still hidden.
     */
    private fun error(error: ResponseRepository) {
        when (error) {
            is ResponseRepository.DataError -> Log.d(Config.TAG_LOG, "Error de datos")
            is ResponseRepository.IndeterminateError -> Log.d(Config.TAG_LOG, "Error indeterminado")
            else -> {}
        }
        viewPresenter.hideLoading()
    }

    private fun displayData(constructors: List<Constructor>) {
        (view as? BaseView.ConstructorsListView)?.run {
            displayConstructors(constructors)
        }
        viewPresenter.hideLoading()
    }

    private fun displayConstructorsStanding(constructorsStanding: List<ConstructorsStanding>) {
        (view as? BaseView.ConstructorsListView)?.run {
            displayConstructorsStanding(constructorsStanding)
        }
        viewPresenter.hideLoading()
    }
}
