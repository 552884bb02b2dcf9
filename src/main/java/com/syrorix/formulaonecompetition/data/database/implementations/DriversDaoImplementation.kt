/*
 * Seeds the drivers table from bundled assets once and serves drivers as standing entries built in
 * memory. fetchDrivers loads all drivers, and addConstructor loads all constructors and wraps each
 * driver in a new DriverStanding whose team comes from a fixed family-name table in
 * getConstructorFor. These entries carry only a driver and a constructor; nothing is written back
 * to the standings table.
 */
package com.syrorix.formulaonecompetition.data.database.implementations

import android.content.Context
import com.syrorix.formulaonecompetition.data.callback.ResponseRepository
import com.syrorix.formulaonecompetition.data.database.DatabaseCreator
import com.syrorix.formulaonecompetition.data.database.tables.Constructor
import com.syrorix.formulaonecompetition.data.database.tables.DriverStanding
import com.syrorix.formulaonecompetition.data.database.tables.Drivers
import com.syrorix.formulaonecompetition.utils.HelperAssets

class DriversDaoImplementation(private val context: Context, private val callback: ((ResponseRepository) -> Unit)?) {

    /**
     * Returns false when no database instance exists, and true when at least one driver row is
     * stored.
     */
    private fun existCache(): Boolean {
        val database = DatabaseCreator.getInstance(context)
        database?.apply {
            return driversDao().getAll().isNotEmpty()
        } ?: run {
            return false
        }
    }

    /**
     * Skipped while any driver row exists, so a second call inserts nothing.
     */
    fun saveDrivers2018() {
        if(existCache()){
            return
        }
        HelperAssets.getDriversData(context).let { drivers ->
            DatabaseCreator.getInstance(context)?.apply {
                driversDao()?.insertAll(drivers)
            }
        }
    }

    /**
     * Without a callback nothing runs. A null driver query yields DataError; in that case
     * addConstructor has already returned an empty list, which is discarded.
     */
    fun fetchDrivers() {
        callback?.apply {
            val drivers = DatabaseCreator.getInstance(context)?.driversDao()?.getAll()
            val driversStanding = addConstructor(drivers)
            drivers?.let { this(ResponseRepository.StandingsDriversData(driversStanding)) }
                    ?: run {
                        this(ResponseRepository.DataError())
                    }
        }
    }

    /**
     * A null drivers list gives an empty result. Otherwise the entries follow the order in which
     * the query returned the drivers.
     */
    private fun addConstructor(drivers: List<Drivers>?): List<DriverStanding> {
        val constructors = DatabaseCreator.getInstance(context)?.constructorsDao()?.getAll()
        val mItems = ArrayList<DriverStanding>()
        drivers?.forEach {
            val item = DriverStanding()
            item.driver = it
            item.constructor = getConstructorFor(it, constructors).toMutableList()
            mItems.add(item)
        }
        return mItems
    }

    // Resolves a driver's team from their family name; unknown drivers get an empty constructor
    private fun getConstructorFor(driver: Drivers, constructors: List<Constructor>?): List<Constructor> {
        constructors?.apply {
            if (driver.familyName == "Alonso" || driver.familyName == "Vandoorne") {
                return getConstructor(this, "mclaren")
            }
            if (driver.familyName == "Hamilton" || driver.familyName == "Bottas") {
                return getConstructor(this, "mercedes")
            }
            if (driver.familyName == "Vettel" || driver.familyName == "Räikkönen") {
                return getConstructor(this, "ferrari")
            }
            if (driver.familyName == "Ricciardo" || driver.familyName == "Verstappen") {
                return getConstructor(this, "red_bull")
            }
            if (driver.familyName == "Pérez" || driver.familyName == "Ocon") {
                return getConstructor(this, "force_india")
            }
            if (driver.familyName == "Sainz" || driver.familyName == "Hülkenberg") {
                return getConstructor(this, "renault")
            }
            if (driver.familyName == "Stroll" || driver.familyName == "Sirotkin") {
                return getConstructor(this, "williams")
            }
            if (driver.familyName == "Magnussen" || driver.familyName == "Grosjean") {
                return getConstructor(this, "haas")
            }
            if (driver.familyName == "Gasly" || driver.familyName == "Hartley") {
                return getConstructor(this, "toro_rosso")
            }
            if (driver.familyName == "Leclerc" || driver.familyName == "Ericsson") {
                return getConstructor(this, "sauber")
            }
        }
        return arrayListOf(Constructor())
    }

    /**
     * All matches are collected but only the first is returned, in a fresh list. When no
     * constructor has the id, first() throws NoSuchElementException.
     */
    private fun getConstructor(constructors: List<Constructor>, constructorId: String):List<Constructor>{
        val list = ArrayList<Constructor>()
        constructors.forEach {
            if (it.constructorId == constructorId){
                list.add(it)
            }
        }
        return arrayListOf(list.first())
    }
}
