/*
 * Room access to the Circuit table: read every row or one by circuitId, and insert or delete rows.
 */
package com.syrorix.formulaonecompetition.data.database.daos

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.Query

import com.syrorix.formulaonecompetition.data.database.tables.Circuit

@Dao
interface CircuitDao {
    @Query("SELECT * FROM Circuit")
    fun getAll(): List<Circuit>

    /**
     * A null id compares as `circuitId = NULL` in SQL, which matches no row.
     */
    @Query("SELECT * FROM Circuit WHERE circuitId=:id")
    fun getBy(id:String?):Circuit

    @Insert
    fun insert(circuit: Circuit)

    @Insert
    fun insertAll(circuites: List<Circuit>)

    @Delete
    fun delete(circuit: Circuit)
}
