/*
 * Holds the repository callback for each API call class, with shortcuts that send it a DataError
 * or an IndeterminateError result.
 */
package com.syrorix.formulaonecompetition.data.net.apicalls

import com.syrorix.formulaonecompetition.data.callback.ResponseRepository

abstract class ApiCallsBase(protected val callback: (ResponseRepository) -> Unit) {
    protected fun sendCallbackDataError() = callback.invoke(ResponseRepository.DataError())
    protected fun sendCallbackIndeterminateError() = callback.invoke(ResponseRepository.IndeterminateError())
}
