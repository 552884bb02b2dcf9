/*
 * Room access to the DriverStanding table, with single-row insert, update and delete, bulk insert
 * and a query that clears every row. Because insert aborts on a key clash, reloading needs
 * deleteAll first.
 */
package com.syrorix.formulaonecompetition.data.database.daos

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update

import com.syrorix.formulaonecompetition.data.database.tables.DriverStanding

@Dao
interface DriverStandingDao {
    @Query("SELECT * FROM DriverStanding")
    fun getAll(): List<DriverStanding>

    @Insert
    fun insert(driverStanding: DriverStanding)

    /**
     * The row to change is found by primary key; no match means no change and no error.
     */
    @Update
    fun update(driverStanding: DriverStanding)

    @Delete
    fun delete(driverStanding: DriverStanding)

    @Insert
    fun insertAll(driverStandings: List<DriverStanding>)

    @Query("DELETE FROM DriverStanding")
    fun deleteAll()
}
