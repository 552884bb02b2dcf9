package com.syrorix.formulaonecompetition.data.net

/**
 * API_SERVICE is built once, on first access, and reused by every call. A null value makes callers
 * skip the request. The system property "api.base.url" points it at another server.
 */
class ApiConfigurator {

    companion object {
        val API_SERVICE: ApiService? by lazy {
            ApiConfiguratorBase.createRetrofit(System.getProperty("api.base.url", ApiService.BASE_URL))?.create(ApiService::class.java)
        }
    }
}
