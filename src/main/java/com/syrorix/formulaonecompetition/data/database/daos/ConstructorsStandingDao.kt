/*
 * Room access to the ConstructorsStanding table, with single-row insert, update and delete plus
 * bulk insert. Inserts use the ABORT strategy, so to reload the table, deleteAll must run before
 * insertAll.
 */
package com.syrorix.formulaonecompetition.data.database.daos

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update

import com.syrorix.formulaonecompetition.data.database.tables.ConstructorsStanding

@Dao
interface ConstructorsStandingDao {
    @Query("SELECT * FROM ConstructorsStanding")
    fun getAll(): List<ConstructorsStanding>

    @Insert
    fun insert(constructorsStanding:ConstructorsStanding)

    @Update
    fun update(constructorsStanding:ConstructorsStanding)

    @Delete
    fun delete(constructorsStanding:ConstructorsStanding)

    @Insert
    fun insertAll(constructorsStanding:List<ConstructorsStanding>)

    /**
     * Empties the table in one statement and leaves its schema in place.
     */
    @Query("DELETE FROM ConstructorsStanding")
    fun deleteAll()
}
