/*
 * Room access to the Drivers table: list all drivers, look one up by driverId, or insert a list.
 */
package com.syrorix.formulaonecompetition.data.database.daos

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.Query

import com.syrorix.formulaonecompetition.data.database.tables.Drivers

@Dao
interface DriversDao {
    @Query("SELECT * FROM Drivers")
    fun getAll(): List<Drivers>

    @Query("SELECT * FROM Drivers WHERE driverId=:driverId")
    fun getDriverById(driverId:String):Drivers

    /**
     * The insert runs as one transaction, so a key clash in any element aborts the whole list.
     */
    @Insert
    fun insertAll(drivers: List<Drivers>)
}
