/*
 * Entry points for drivers data, each creating a new DriversDaoImplementation per call: one seeds
 * stored drivers, one fetches them.
 */
package com.syrorix.formulaonecompetition.data.repositories

import android.content.Context
import com.syrorix.formulaonecompetition.data.callback.ResponseRepository
import com.syrorix.formulaonecompetition.data.database.implementations.DriversDaoImplementation

class DriversRepository {
    fun initializeDataDrivers(context: Context) {
        // Seeding passes null as the callback, unlike fetchDrivers.
        DriversDaoImplementation(context, null).saveDrivers2018()
    }

    fun fetchDrivers(context: Context, callback: (response: ResponseRepository) -> Unit) {
        DriversDaoImplementation(context, callback).fetchDrivers()
    }
}
