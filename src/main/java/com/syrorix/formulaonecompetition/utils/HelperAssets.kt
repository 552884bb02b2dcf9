/*
 * Reads the bundled drivers and constructors JSON assets and turns each into a mutable list with
 * Gson. Each getter reads its whole file as one string. It then passes Gson the generic list type
 * through an anonymous TypeToken subclass, because a plain class literal would lose the element
 * type.
 */
package com.syrorix.formulaonecompetition.utils

import android.content.Context

import com.syrorix.formulaonecompetition.data.database.tables.Constructor
import com.syrorix.formulaonecompetition.data.database.tables.Drivers
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object HelperAssets {
    val DRIVERS_JSON_FILE = "drivers.json"
    val CONSTRUCTORS_JSON_FILE = "constructors.json"
    private fun loadJSONFromAsset(context: Context, fileName: String): String? {
        // The use block closes the reader even if reading throws, and a missing asset makes open
        // throw IOException.
        return context.assets.open(fileName).bufferedReader().use { it.readText() }
    }

    fun getDriversData(context: Context) : MutableList<Drivers> {
        var listDrivers: MutableList<Drivers> = mutableListOf()
        loadJSONFromAsset(context, DRIVERS_JSON_FILE)?.let {
            val type = object : TypeToken<List<Drivers>>() {}.type
            listDrivers = Gson().fromJson(it, type)
        }

        return listDrivers
    }

    fun getConstructorsData(context: Context) : MutableList<Constructor> {
        var listConstructors: MutableList<Constructor> = mutableListOf()

        loadJSONFromAsset(context, CONSTRUCTORS_JSON_FILE)?.let {
            val type = object : TypeToken<List<Constructor>>() {}.type
            listConstructors = Gson().fromJson(it, type)
        }
        return listConstructors
    }
}
