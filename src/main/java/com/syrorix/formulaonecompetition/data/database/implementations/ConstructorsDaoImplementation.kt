/*
 * Seeds the constructors table once from bundled asset data and reads it back, reporting results
 * through an optional callback. saveConstructors2018 writes only while the table is empty, so
 * calling it again inserts no duplicates; fetchConstructors then delivers whatever the table
 * holds.
 */
package com.syrorix.formulaonecompetition.data.database.implementations

import android.content.Context
import com.syrorix.formulaonecompetition.data.callback.ResponseRepository
import com.syrorix.formulaonecompetition.data.database.DatabaseCreator
import com.syrorix.formulaonecompetition.utils.HelperAssets

class ConstructorsDaoImplementation(private val context: Context, private val callback: ((ResponseRepository) -> Unit)?) {

    /**
     * Returns false when no database instance is available, and true once any constructor row
     * exists.
     */
    private fun existCache(): Boolean {
        val database = DatabaseCreator.getInstance(context)
        database?.apply {
            return constructorsDao().getAll().isNotEmpty()
        } ?: run {
            return false
        }
    }

    fun saveConstructors2018() {
        if(existCache()){
            return
        }
        HelperAssets.getConstructorsData(context).let { constructors ->
            DatabaseCreator.getInstance(context)?.apply {
                constructorsDao()?.insertAll(constructors)
            }
        }
    }

    /**
     * Does nothing when no callback was given; DataError is sent only when the database instance
     * or its query yields null.
     */
    fun fetchConstructors() {
        callback?.apply {
            val constructors = DatabaseCreator.getInstance(context)?.constructorsDao()?.getAll()
            constructors?.let { this(ResponseRepository.ConstructorsData(it)) }
                    ?: run {
                        this(ResponseRepository.DataError())
                    }
        }
    }
}
