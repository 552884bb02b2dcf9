/*
 * Entry points for constructors data, each creating a new ConstructorsDaoImplementation per call:
 * one seeds the stored data, the other fetches it.
 */
package com.syrorix.formulaonecompetition.data.repositories

import android.content.Context
import com.syrorix.formulaonecompetition.data.callback.ResponseRepository
import com.syrorix.formulaonecompetition.data.database.implementations.ConstructorsDaoImplementation

class ConstructorsRepository {
    fun initializeDataConstructors(context: Context) {
        // Seeding passes null as the callback, unlike fetchConstructors.
        ConstructorsDaoImplementation(context, null).saveConstructors2018()
    }

    fun fetchConstructors(context: Context, callback: (response: ResponseRepository) -> Unit) {
        ConstructorsDaoImplementation(context, callback).fetchConstructors()
    }
}
