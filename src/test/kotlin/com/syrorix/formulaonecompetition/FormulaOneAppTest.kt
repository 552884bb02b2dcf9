/*
 * Checks the state right after launch: the database already holds the seeded grid, and the main
 * screen opens with four bottom tabs, the first one selected and showing the race list.
 */
package com.syrorix.formulaonecompetition

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.syrorix.formulaonecompetition.presentations.racelist.RaceListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FormulaOneAppTest : AppTestBase() {

    @Test
    fun startSeedsTheGridAndShowsTheRacesTab() {
        // These counts are read before any activity starts, so the rows must exist from app start
        // alone.
        assertEquals(20, database.driversDao().getAll().size)
        assertEquals(10, database.constructorsDao().getAll().size)

        val activity = openMainActivity()

        val bottom = activity.findViewById<AHBottomNavigation>(R.id.bottom_navigation)
        assertEquals(4, bottom.itemsCount)
        assertEquals(0, bottom.currentItem)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container_fragments) is RaceListFragment)
    }
}
