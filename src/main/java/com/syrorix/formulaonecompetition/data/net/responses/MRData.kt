/*
 * Wrapper whose paging fields are kept as strings. StandingsTable and RaceTable share type T, and
 * RaceApiCall reads RaceTable.
 */
package com.syrorix.formulaonecompetition.data.net.responses

class MRData<T> {
    var xmlns: String? = null
    var series: String? = null
    var url: String? = null
    var limit: String? = null
    var offset: String? = null
    var total: String? = null
    var StandingsTable: T? = null
    var RaceTable: T? = null
}
