/*
 * Room access to the Race table: read all rows, insert one or a list, and update or delete a row.
 */
package com.syrorix.formulaonecompetition.data.database.daos

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update

import com.syrorix.formulaonecompetition.data.database.tables.Race

@Dao
interface RaceDao {
    @Query("SELECT * FROM Race")
    fun getAll(): List<Race>

    @Insert
    fun insert(shedule:Race)

    /**
     * Update and delete find the stored row by the primary key of the given Race, not by its other
     * fields.
     */
    @Update
    fun update(race:Race)

    @Delete
    fun delete(shedule:Race)

    @Insert
    fun insertAll(shedules:List<Race>)
}
