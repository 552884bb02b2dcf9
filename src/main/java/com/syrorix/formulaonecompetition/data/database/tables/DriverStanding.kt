package com.syrorix.formulaonecompetition.data.database.tables

import android.arch.persistence.room.Entity
import android.arch.persistence.room.Ignore
import android.arch.persistence.room.PrimaryKey

import com.google.gson.annotations.SerializedName

@Entity
open class DriverStanding {
    @PrimaryKey(autoGenerate = true)
    var driverStandingId: Int? = null
    var position = 0
    var positionText: String = ""
    var points = 0
    var wins = 0
    var season: String = ""
    var round = 0

    var driverId: String = ""
    var constructorId: String = ""

    @SerializedName("Driver")
    @Ignore
    var driver: Drivers? = null

    /**
     * Maps the JSON "Constructors" array and starts as an empty list; like driver, Room ignores
     * it, so only the id columns persist.
     */
    @SerializedName("Constructors")
    @Ignore
    var constructor: MutableList<Constructor>? = mutableListOf()
}
