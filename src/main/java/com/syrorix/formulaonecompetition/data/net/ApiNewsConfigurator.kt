package com.syrorix.formulaonecompetition.data.net

class ApiNewsConfigurator {

    companion object {
        /**
         * The news service is built once, on first access. A null value leaves it unavailable to
         * callers. The system property "news.base.url" points it at another server.
         */
        val API_NEWS_SERVICE: ApiNewsService? by lazy {
            ApiConfiguratorBase
                    .createRetrofit(System.getProperty("news.base.url", ApiNewsService.BASE_URL))
                    ?.create(ApiNewsService::class.java)
        }
    }
}
