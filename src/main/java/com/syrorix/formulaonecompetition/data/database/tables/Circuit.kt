/*
 * Room table of circuits keyed by circuitId; Race rows point here through their circuitId column.
 */
package com.syrorix.formulaonecompetition.data.database.tables

import android.arch.persistence.room.Embedded
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import android.support.annotation.NonNull

import com.syrorix.formulaonecompetition.data.entities.Location

@Entity
open class Circuit {
    @PrimaryKey
    @NonNull
    var circuitId: String? = null
    var url: String? = null
    var circuitName: String? = null

    /**
     * Embedded, so Location's fields are stored as columns of this table, not as a separate row.
     */
    @Embedded
    var Location: Location? = null
}
