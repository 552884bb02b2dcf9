package com.syrorix.formulaonecompetition

import android.os.Looper
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.syrorix.formulaonecompetition.data.database.DatabaseCreator
import com.syrorix.formulaonecompetition.presentations.MainActivity
import com.syrorix.formulaonecompetition.presentations.racelist.RaceListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FormulaOneAppTest : AppTestBase() {

    @Test
    fun startSeedsTheGridAndShowsTheRacesTab() {
        val database = DatabaseCreator.getInstance(RuntimeEnvironment.getApplication())!!
        assertEquals(20, database.driversDao().getAll().size)
        assertEquals(10, database.constructorsDao().getAll().size)

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val bottom = activity.findViewById<AHBottomNavigation>(R.id.bottom_navigation)
        assertEquals(4, bottom.itemsCount)
        assertEquals(0, bottom.currentItem)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container_fragments) is RaceListFragment)
    }
}
