/*
 * Generic response root whose MRData wrapper carries the payload type T.
 */
package com.syrorix.formulaonecompetition.data.net.responses

open class BaseResponse<T> {
    var MRData: MRData<T>? = null
}
