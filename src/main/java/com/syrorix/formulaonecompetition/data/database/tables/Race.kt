/*
 * Room table of races keyed by season plus round, where a non-null circuitId must match an
 * existing Circuit row. The date and time strings are joined and parsed through HelperDate to
 * derive a display date, the time left until the race, and whether it has finished.
 */
package com.syrorix.formulaonecompetition.data.database.tables

import android.arch.persistence.room.Entity
import android.arch.persistence.room.ForeignKey
import android.arch.persistence.room.Ignore
import android.support.annotation.NonNull

import com.syrorix.formulaonecompetition.utils.HelperDate
import com.google.gson.annotations.SerializedName

@Entity(primaryKeys = ["season", "round"],
        foreignKeys = [(ForeignKey(entity = Circuit::class,
                parentColumns = ["circuitId"],
                childColumns = ["circuitId"]))])
open class Race {

    @NonNull
    var season: Int? = null

    @NonNull
    var round: Int? = null
    var url: String? = null
    var raceName: String? = null
    var date: String? = null
    var time: String? = null

    var circuitId: String? = null


    @SerializedName("Circuit")
    @Ignore
    var circuit: Circuit? = null

    // Falls back to an empty string when no date is set.
    val raceDate: String
        get() = if (date != null) HelperDate.formatToRaceDate(date!!) else ""

    // Joins date and time with a space; a null part becomes the text "null".
    private fun raceDateTimeString(): String {
        return String.format("%s %s", date, time)
    }

    // Race time minus now, so the result is negative once the race time has passed.
    val raceTimeInMilliseconds: Long
        get() {
            val raceDateTime = raceDateTimeString()
            val raceMilliseconds = HelperDate.getMillisFromDate(raceDateTime)
            val todayMillisenconds = System.currentTimeMillis()

            return raceMilliseconds - todayMillisenconds
        }

    val isRaceEnded: Boolean
        get() {
            val raceDateTime = raceDateTimeString()
            val raceMilliSeconds = HelperDate.getMillisFromDate(raceDateTime)

            val todayMilliSenconds = System.currentTimeMillis()

            return raceMilliSeconds < todayMilliSenconds
        }
}
