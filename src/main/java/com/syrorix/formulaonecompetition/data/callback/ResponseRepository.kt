/*
 * Sealed result type for repository work. Three error cases carry no data, and each success case
 * wraps a list of one table or entity type. Because the class is sealed, a `when` over it can
 * cover every outcome without an else branch.
 */
package com.syrorix.formulaonecompetition.data.callback

import com.syrorix.formulaonecompetition.data.database.tables.Constructor
import com.syrorix.formulaonecompetition.data.database.tables.ConstructorsStanding
import com.syrorix.formulaonecompetition.data.database.tables.DriverStanding
import com.syrorix.formulaonecompetition.data.database.tables.Drivers
import com.syrorix.formulaonecompetition.data.database.tables.Race
import com.syrorix.formulaonecompetition.data.entities.Articles

sealed class ResponseRepository
{
    // The error cases are plain classes with no fields and no equals override, so test them with
    // `is`, not `==`.
    class NetworkError:ResponseRepository()
    class IndeterminateError():ResponseRepository()
    class DataError():ResponseRepository()

    // Success lists are declared `var`, so a holder of the result can replace the list after it is
    // built.
    class RacesData(var races: List<Race>):ResponseRepository()
    class DriversData(var drivers: List<Drivers>):ResponseRepository()
    class StandingsDriversData(var driversStandings: List<DriverStanding>):ResponseRepository()
    class StandingsConstructorsData(var constructorsStandings: List<ConstructorsStanding>):ResponseRepository()
    class ConstructorsData(var constructors: List<Constructor>):ResponseRepository()
    class NewsData(var news: List<Articles>):ResponseRepository()
}
