/*
 * Defines a source that loads constructor standings for one season.
 */
package com.syrorix.formulaonecompetition.data

interface ConstructorsStandingDataContract
{
    fun fetchConstructorsStanding(season:String)
}
