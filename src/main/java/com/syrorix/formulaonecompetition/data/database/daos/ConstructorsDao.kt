/*
 * Room access to the Constructor table: read all rows, read one by constructorId, or insert a
 * list.
 */
package com.syrorix.formulaonecompetition.data.database.daos

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.Query

import com.syrorix.formulaonecompetition.data.database.tables.Constructor

@Dao
interface ConstructorsDao {
    @Query("SELECT * FROM Constructor")
    fun getAll(): List<Constructor>

    @Query("SELECT * FROM Constructor WHERE constructorId=:constructorId")
    fun getConstructorById(constructorId:String):Constructor

    /**
     * insertAll runs in one transaction with the ABORT strategy, so one clashing row rolls back
     * the whole list.
     */
    @Insert
    fun insertAll(constructors: List<Constructor>)
}
