/*
 * Room table of constructors keyed by constructorId, with url unique, so two rows with the same
 * url cannot both be inserted.
 */
package com.syrorix.formulaonecompetition.data.database.tables

import android.arch.persistence.room.Entity
import android.arch.persistence.room.Index

@Entity(primaryKeys = ["constructorId"], indices = [Index("url", unique = true)])
class Constructor {
    var constructorId: String = ""
    var url: String = ""
    var name: String = ""
    var nationality: String = ""
}
