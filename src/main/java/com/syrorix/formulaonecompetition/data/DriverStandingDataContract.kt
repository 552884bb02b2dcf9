/*
 * Defines a source that loads driver standings for one season.
 */
package com.syrorix.formulaonecompetition.data

interface DriverStandingDataContract
{
    fun fetchDriverStanding(season:String)
}
