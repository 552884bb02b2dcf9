package com.syrorix.formulaonecompetition.data.net

class ApiNewsConfigurator {

    companion object {
        /**
         * The news service is built once, on first access. A null value leaves it unavailable to
         * callers.
         */
        val API_NEWS_SERVICE: ApiNewsService? by lazy {
            ApiConfiguratorBase
                    .createRetrofit(ApiNewsService.BASE_URL)
                    ?.create(ApiNewsService::class.java)
        }
    }
}
