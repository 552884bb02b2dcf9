/*
 * Defines the loading contract that every screen implements, plus one nested interface per screen
 * type. Each nested interface adds the display calls through which that screen receives its data,
 * either database table rows or article entities.
 */
package com.syrorix.formulaonecompetition.presentations.base

import com.syrorix.formulaonecompetition.data.database.tables.Constructor
import com.syrorix.formulaonecompetition.data.database.tables.ConstructorsStanding
import com.syrorix.formulaonecompetition.data.database.tables.DriverStanding
import com.syrorix.formulaonecompetition.data.database.tables.Drivers
import com.syrorix.formulaonecompetition.data.database.tables.Race
import com.syrorix.formulaonecompetition.data.entities.Articles

/**
 * All interfaces should inherit from this one
 */
interface BaseView {

    /**
     * Display loading view.
     */
    fun showLoading()

    /**
     * Hide loading view.
     */
    fun hideLoading()

    /**
     * Receives the list of races to show.
     */
    interface RaceListView : BaseView{
        fun displayRaces(races: List<Race>)
    }

    /**
     * Receives both driver standings and the plain driver list, through separate calls.
     */
    interface DriversListView : BaseView{
        fun displayDriverStanding(driversStanding: List<DriverStanding>)
        fun displayDrivers(drivers: List<Drivers>)
    }

    /**
     * Receives both constructors and constructor standings, through separate calls.
     */
    interface ConstructorsListView : BaseView{
        fun displayConstructors(constructors: List<Constructor>)
        fun displayConstructorsStanding(constructorsStanding: List<ConstructorsStanding>)
    }

    /**
     * Receives news articles as Articles entities.
     */
    interface NewsView : BaseView{
        fun displayNews(news: List<Articles>)
    }
}
