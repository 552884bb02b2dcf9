package com.syrorix.formulaonecompetition.data.net

/**
 * API_SERVICE is built once, on first access, and reused by every call. A null value makes callers
 * skip the request.
 */
class ApiConfigurator {

    companion object {
        val API_SERVICE: ApiService? by lazy {
            ApiConfiguratorBase.createRetrofit(ApiService.BASE_URL)?.create(ApiService::class.java)
        }
    }
}
