package com.syrorix.formulaonecompetition.data.database.tables

import android.arch.persistence.room.Entity
import android.arch.persistence.room.Ignore
import android.arch.persistence.room.PrimaryKey

import com.google.gson.annotations.SerializedName

@Entity
open class ConstructorsStanding {
    @PrimaryKey(autoGenerate = true)
    var constructorStandingId: Int? = null
    var position = 0
    var positionText: String = ""
    var points = 0
    var wins = 0
    var season: String = ""
    var round = 0

    var constructorId: String = ""

    /**
     * Filled from the JSON "Constructor" field but ignored by Room, so only constructorId is
     * stored with the row.
     */
    @SerializedName("Constructor")
    @Ignore
    var constructor: Constructor? = null
}
