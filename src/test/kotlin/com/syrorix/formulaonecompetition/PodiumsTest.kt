/*
 * Covers the classification tab, whose pager holds a drivers page and a constructors page.
 * openClassification answers the season with no races and each standings path with the given
 * response, opens the main screen and selects tab 1. idleUntilRows then waits until both lists
 * hold the expected number of rows. The tests check shown and stored rows after a fetch, reading
 * from Room when the cached round is the last ended race, the factories' choice of source, the
 * fallback to the seeded tables, taps, failures and leaving the tab.
 */
package com.syrorix.formulaonecompetition

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.syrorix.formulaonecompetition.data.callback.ResponseRepository
import com.syrorix.formulaonecompetition.data.database.tables.ConstructorsStanding
import com.syrorix.formulaonecompetition.data.database.tables.DriverStanding
import com.syrorix.formulaonecompetition.data.database.tables.Race
import com.syrorix.formulaonecompetition.data.database.implementations.ConstructorsStandingDaoImplementation
import com.syrorix.formulaonecompetition.data.database.implementations.DriverStandingDaoImplementation
import com.syrorix.formulaonecompetition.data.net.apicalls.ConstructorsStandingsApiCall
import com.syrorix.formulaonecompetition.data.net.apicalls.DriversStandingsApiCall
import com.syrorix.formulaonecompetition.data.repositories.factories.ConstructorsStandingFactory
import com.syrorix.formulaonecompetition.data.repositories.factories.DriverStandingFactory
import com.syrorix.formulaonecompetition.presentations.MainActivity
import com.syrorix.formulaonecompetition.presentations.racelist.RaceListFragment
import com.syrorix.formulaonecompetition.presentations.webview.WebviewController
import com.syrorix.formulaonecompetition.utils.NavigationManager
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PodiumsTest : AppTestBase() {

    /**
     * These are driver and constructor objects in the API's shape, shared by both standings
     * responses. The second driver's url is the page the tap test expects to open.
     */
    private val hamilton = """{"driverId":"hamilton","permanentNumber":"44","code":"HAM","url":"http://en.wikipedia.org/wiki/Lewis_Hamilton",
        "givenName":"Lewis","familyName":"Hamilton","dateOfBirth":"1985-01-07","nationality":"British"}"""
    private val vettel = """{"driverId":"vettel","permanentNumber":"5","code":"VET","url":"http://en.wikipedia.org/wiki/Sebastian_Vettel",
        "givenName":"Sebastian","familyName":"Vettel","dateOfBirth":"1987-07-03","nationality":"German"}"""
    private val mercedes = """{"constructorId":"mercedes","url":"http://en.wikipedia.org/wiki/Mercedes-Benz_in_Formula_One","name":"Mercedes","nationality":"German"}"""
    private val ferrari = """{"constructorId":"ferrari","url":"http://en.wikipedia.org/wiki/Scuderia_Ferrari","name":"Ferrari","nationality":"Italian"}"""

    /**
     * Wraps the rows in one standings list for round 21 under the given key, so everything stored
     * from these responses carries that round. For example, standings("DriverStandings", a, b)
     * yields a two-row driver table.
     */
    private fun standings(list: String, vararg rows: String) = ok("""{"MRData":{"StandingsTable":{"season":"2018",
        "StandingsLists":[{"season":"2018","round":"21","$list":[${rows.joinToString(",")}]}]}}}""")

    private val driverStandings = standings("DriverStandings",
            """{"position":"1","positionText":"1","points":"408","wins":"11","Driver":$hamilton,"Constructors":[$mercedes]}""",
            """{"position":"2","positionText":"2","points":"320","wins":"5","Driver":$vettel,"Constructors":[$ferrari]}""")
    private val constructorStandings = standings("ConstructorStandings",
            """{"position":"1","positionText":"1","points":"655","wins":"11","Constructor":$mercedes}""",
            """{"position":"2","positionText":"2","points":"571","wins":"6","Constructor":$ferrari}""")
    /**
     * A well-formed answer whose StandingsLists is empty, used to reach the fallback to the seeded
     * tables.
     */
    private val noStandings = ok("""{"MRData":{"StandingsTable":{"season":"2018","StandingsLists":[]}}}""")

    /**
     * The season path is served as well, because the app starts on the race tab and asks for the
     * season before tab 1 is selected.
     */
    private fun openClassification(drivers: MockResponse, constructors: MockResponse): MainActivity {
        serve(api, mapOf("/2018.json" to noRaces(),
                "/2018/driverStandings.json" to drivers, "/2018/constructorStandings.json" to constructors))
        val activity = openMainActivity()
        activity.findViewById<AHBottomNavigation>(R.id.bottom_navigation).currentItem = 1
        return activity
    }

    /** The drivers page (0) or the constructors page (1) of the classification. */
    private fun page(activity: MainActivity, index: Int): View =
            activity.findViewById<ViewPager>(R.id.view_pager).getChildAt(index)

    private fun list(activity: MainActivity, index: Int) = page(activity, index).findViewById<RecyclerView>(R.id.recycler_view)

    /** Waits until the drivers page and the constructors page show these many rows. */
    private fun idleUntilRows(activity: MainActivity, drivers: Int, constructors: Int) =
            idleUntil { list(activity, 0)?.adapter?.itemCount == drivers && list(activity, 1)?.adapter?.itemCount == constructors }

    /**
     * The colour is read from the bar's background, so this throws a cast error if that background
     * is not a ColorDrawable.
     */
    private fun barColor(row: View) = (row.findViewById<View>(R.id.constructor_color).background as ColorDrawable).color

    @Test
    fun driverStandingsAreShownAndStored() {
        val activity = openClassification(driverStandings, constructorStandings)
        idleUntilRows(activity, 2, 2)

        // The first row shows the car number, full name, team and points with a " pts" suffix.
        assertEquals(listOf("44", "Lewis Hamilton", "Mercedes", "408 pts"), rows(list(activity, 0))[0])
        assertEquals(color(R.color.ferrari), barColor(list(activity, 0).getChildAt(1)))
        // drop(1) skips the first stored row and checks the second, which keeps the response's
        // round, 21, and the constructor taken from its Constructors list.
        assertEquals(listOf("2018 21 vettel ferrari 320"), database.driversStandingDao().getAll().drop(1)
                .map { "${it.season} ${it.round} ${it.driverId} ${it.constructorId} ${it.points}" })
    }

    @Test
    fun constructorStandingsAreShownAndStored() {
        val activity = openClassification(driverStandings, constructorStandings)
        idleUntilRows(activity, 2, 2)

        assertEquals(listOf(listOf("Mercedes", "655 pts"), listOf("Ferrari", "571 pts")), rows(list(activity, 1)))
        assertEquals(color(R.color.mercedes), barColor(list(activity, 1).getChildAt(0)))
        // Same check for constructors: the second stored row carries round 21 and 571 points.
        assertEquals(listOf("2018 21 ferrari 571"), database.constructorsStandingDao().getAll().drop(1)
                .map { "${it.season} ${it.round} ${it.constructorId} ${it.points}" })
    }

    /** Races stored with rounds 1 and 2 ended and round 3 still to run, so the last ended is 2. */
    private fun storeSeasonWithRound3ToRun() {
        // Index i becomes round i + 1, so the two past dates are rounds 1 and 2 and the far-future
        // one is round 3.
        listOf("2018-03-25", "2018-04-08", "2099-04-15").forEachIndexed { i, date ->
            database.raceDao().insert(Race().apply { season = 2018; round = i + 1; this.date = date; time = "13:10:00Z" })
        }
    }

    @Test
    fun standingsOfTheLastEndedRoundComeFromRoomWithTheirTeams() {
        storeSeasonWithRound3ToRun()
        database.driversStandingDao().insert(DriverStanding().apply {
            season = "2018"; round = 2; position = 1; points = 43; driverId = "vettel"; constructorId = "ferrari"
        })
        database.constructorsStandingDao().insert(ConstructorsStanding().apply {
            season = "2018"; round = 2; position = 1; points = 66; constructorId = "ferrari"
        })
        // Both standings paths answer 500, so any rows shown can only come from the cached round-2
        // entries.
        val activity = openClassification(status(500), status(500))
        idleUntilRows(activity, 1, 1)

        // The stored standing holds no number, name or team; these come from the seeded driver and
        // constructor rows that its ids point to.
        assertEquals(listOf("5", "Sebastian Vettel", "Ferrari", "43 pts"), rows(list(activity, 0))[0])
        assertEquals(color(R.color.ferrari), barColor(list(activity, 0).getChildAt(0)))
        assertEquals(listOf("Ferrari", "66 pts"), rows(list(activity, 1))[0])
        // There is no request at all, because the races already in Room are read too, so even the
        // race tab does not fetch.
        assertEquals(0, apiRequests)
    }

    @Test
    fun theFactoriesTakeTheCacheOnlyForTheRoundOfTheLastEndedRace() {
        storeSeasonWithRound3ToRun()
        // The factories are only asked which source they pick, so the callback does nothing.
        val callback: (ResponseRepository) -> Unit = {}
        for (round in listOf(1, 2, 3)) {
            // Clearing first leaves exactly one cached row per table, holding the round under
            // test.
            database.driversStandingDao().deleteAll()
            database.constructorsStandingDao().deleteAll()
            database.driversStandingDao().insert(DriverStanding().apply { season = "2018"; this.round = round; driverId = "vettel" })
            database.constructorsStandingDao().insert(ConstructorsStanding().apply { season = "2018"; this.round = round; constructorId = "ferrari" })
            val drivers = DriverStandingFactory().getDriverStandingSource(app, callback)
            val constructors = ConstructorsStandingFactory().getConstructorsStandingSource(app, callback)
            // Only round 2, the last ended race, matches. Round 1 is older and round 3 has not
            // run, so both of those go to the network calls.
            if (round == 2) {
                assertTrue(drivers is DriverStandingDaoImplementation && constructors is ConstructorsStandingDaoImplementation)
            } else {
                assertTrue(drivers is DriversStandingsApiCall && constructors is ConstructorsStandingsApiCall)
            }
        }
        // Every race ended: no round matches and the standings are fetched again.
        database.raceDao().delete(database.raceDao().getAll().last())
        // The cache still holds round 3 from the loop's last pass, while the last ended race is
        // now round 2, so the factory picks the network.
        assertTrue(DriverStandingFactory().getDriverStandingSource(app, callback) is DriversStandingsApiCall)
    }

    @Test
    fun emptyStandingsFallBackToTheSeededDriversAndConstructors() {
        val activity = openClassification(noStandings, noStandings)
        // 20 and 10 are the sizes of the seeded driver and constructor tables.
        idleUntilRows(activity, 20, 10)

        // Index 1 of a row's texts is the driver's name and index 2 the team, so the map links
        // each seeded driver to a team.
        val drivers = rows(list(activity, 0)).associate { it[1] to it[2] }
        assertEquals("Ferrari", drivers["Kimi Räikkönen"])
        assertEquals("Force India", drivers["Sergio Pérez"])
        assertEquals("Renault", drivers["Nico Hülkenberg"])
        assertEquals("Toro Rosso", drivers["Brendon Hartley"])
        assertTrue(drivers.values.all { it.isNotEmpty() })
        // Constructors taken from the fallback show zero points.
        assertEquals(listOf("Mercedes", "0 pts"), rows(list(activity, 1))[0])
    }

    @Test
    fun tappingADriverOpensTheirPage() {
        val activity = openClassification(driverStandings, constructorStandings)
        idleUntilRows(activity, 2, 2)
        // rows measures and lays out the list, so the second row exists as a child before it is
        // clicked.
        rows(list(activity, 0))
        list(activity, 0).getChildAt(1).performClick()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebviewController::class.java.name, started.component!!.className)
        assertEquals("http://en.wikipedia.org/wiki/Sebastian_Vettel", started.getStringExtra(NavigationManager.INTENT_WEBVIEW))
    }

    @Test
    fun failuresAndEmptyDataEndWithLoadingHiddenAndNoRows() {
        // Nothing seeded either, so empty standings fall back to empty drivers and constructors.
        database.openHelper.writableDatabase.execSQL("DELETE FROM Drivers")
        database.openHelper.writableDatabase.execSQL("DELETE FROM Constructor")
        // Each case (503, a dropped connection, empty standings) opens a fresh activity on the
        // same server setup.
        for (failure in listOf(status(503), disconnect(), noStandings)) {
            val activity = openClassification(failure, failure)
            // The wait requires two requests past this count as well as both loading views hidden,
            // which ties it to this pass rather than to the previous one.
            val requests = apiRequests
            idleUntil { apiRequests >= requests + 2 && (0..1).none { loadingShown(page(activity, it)) } }
            // The sum is zero only when both lists are empty.
            assertEquals(0, list(activity, 0).adapter!!.itemCount + list(activity, 1).adapter!!.itemCount)
        }
    }

    @Test
    fun theStandingsPagesGoWithTheClassificationTab() {
        val activity = openClassification(driverStandings, constructorStandings)
        idleUntilRows(activity, 2, 2)
        activity.findViewById<AHBottomNavigation>(R.id.bottom_navigation).currentItem = 0
        // Idling lets the tab switch's fragment transaction run before the fragments are listed.
        shadowOf(Looper.getMainLooper()).idle()

        // Only the race list remains, so the pager's page fragments are removed along with the
        // classification tab.
        assertEquals(listOf(RaceListFragment::class.java), activity.supportFragmentManager.fragments.map { it.javaClass })
    }
}
