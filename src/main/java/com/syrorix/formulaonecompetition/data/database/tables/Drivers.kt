/*
 * Room table of drivers keyed by driverId with a unique index on url; the nullable fields may stay
 * null for a driver.
 */
package com.syrorix.formulaonecompetition.data.database.tables

import android.arch.persistence.room.Entity
import android.arch.persistence.room.Index

@Entity(primaryKeys = ["driverId"], indices = [Index("url", unique = true)])
open class Drivers {
    var driverId: String = ""
    var url: String = ""
    var givenName: String = ""
    var familyName: String = ""
    var dateOfBirth: String? = null
    var nationality: String? = null
    var code: String? = null
    var permanentNumber: Int? = null
}
