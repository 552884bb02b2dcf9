/*
 * Tests the race tab, the first screen. The season is fetched once, stored and then reread from
 * Room. Ended and upcoming races are drawn differently, with the next race in the header. Every
 * failure leaves an empty list with loading hidden. season wraps race objects in the API's
 * RaceTable shape and sets total to their count.
 */
package com.syrorix.formulaonecompetition

import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import cn.iwgang.countdownview.CountdownView
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.syrorix.formulaonecompetition.data.callback.ResponseRepository
import com.syrorix.formulaonecompetition.data.repositories.RaceRepository
import com.syrorix.formulaonecompetition.presentations.MainActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RaceListTest : AppTestBase() {

    /**
     * Builds one race whose circuit id also names the expected flag drawable, as the monaco check
     * below relies on.
     */
    private fun race(round: Int, name: String, date: String, circuitId: String, circuitName: String) = """
        {"season":"2018","round":"$round","url":"http://en.wikipedia.org/wiki/$round","raceName":"$name",
         "Circuit":{"circuitId":"$circuitId","url":"http://en.wikipedia.org/wiki/$circuitId","circuitName":"$circuitName",
           "Location":{"lat":"1.5","long":"2.5","locality":"Town","country":"Land"}},
         "date":"$date","time":"13:10:00Z"}"""

    private fun season(vararg races: String) =
            ok("""{"MRData":{"series":"f1","total":"${races.size}","RaceTable":{"season":"2018","Races":[${races.joinToString(",")}]}}}""")

    /**
     * One race has a past date and the other is far in the future, so the second is the next race
     * whenever the tests run.
     */
    private val ended = race(1, "Australian Grand Prix", "2018-03-25", "albert_park", "Albert Park Grand Prix Circuit")
    private val upcoming = race(2, "Monaco Grand Prix", "2099-05-24", "monaco", "Circuit de Monaco")

    private fun raceList(activity: MainActivity) = activity.findViewById<RecyclerView>(R.id.recycler_view)

    @Test
    fun racesAreFetchedStoredThenReadFromRoom() {
        serve(api, mapOf("/2018.json" to season(ended, race(2, "Bahrain Grand Prix", "2018-04-08", "bahrain", "Bahrain International Circuit"))))
        val activity = openMainActivity()
        idleUntil { raceList(activity).adapter!!.itemCount == 2 }

        // The stored date is shown as day, short month name and year.
        assertEquals(listOf("Australian Grand Prix", "Albert Park Grand Prix Circuit", "25 Mar 2018"), rows(raceList(activity))[0])
        // A single request fills the list and both the race and circuit tables.
        assertEquals(1, apiRequests)
        assertEquals(2, database.raceDao().getAll().size)
        assertEquals("Bahrain International Circuit", database.circuitDao().getBy("bahrain").circuitName)

        val bottom = activity.findViewById<AHBottomNavigation>(R.id.bottom_navigation)
        // Going to settings and back rebuilds the race list. The request count staying at 1 shows
        // that the second list was read from Room.
        bottom.currentItem = 3
        bottom.currentItem = 0
        idleUntil { raceList(activity)?.adapter?.itemCount == 2 }
        assertEquals(listOf("Bahrain Grand Prix", "Bahrain International Circuit", "08 Apr 2018"), rows(raceList(activity))[1])
        assertEquals(1, apiRequests)
    }

    @Test
    fun anEndedRaceIsCheckeredAndGreyedWhileTheNextRaceHasItsFlagAndTheHeader() {
        serve(api, mapOf("/2018.json" to season(ended, upcoming)))
        val activity = openMainActivity()
        idleUntil { raceList(activity).adapter!!.itemCount == 2 }
        // rows lays out the list so that both children exist before they are read.
        rows(raceList(activity))
        val (endedRow, nextRow) = (0..1).map { raceList(activity).getChildAt(it)!! }

        // The ended race gets the checkered flag and the subtitle colour, while the upcoming one
        // keeps its circuit flag and the title colour.
        assertEquals(R.mipmap.checkered_flag, flag(endedRow.findViewById(R.id.race_flag)))
        assertEquals(color(R.color.txt_subtitle), endedRow.findViewById<TextView>(R.id.race_name).currentTextColor)
        assertEquals(R.mipmap.monaco, flag(nextRow.findViewById(R.id.race_flag)))
        assertEquals(color(R.color.txt_title), nextRow.findViewById<TextView>(R.id.race_name).currentTextColor)

        assertEquals("Monaco Grand Prix", activity.findViewById<TextView>(R.id.header_race_name).text)
        assertEquals(R.mipmap.monaco, flag(activity.findViewById(R.id.main_backdrop)))
        // The upcoming race is far in the future, so the countdown holds more than a year.
        assertTrue(activity.findViewById<CountdownView>(R.id.header_count_down).remainTime > TimeUnit.DAYS.toMillis(365))
    }

    @Test
    fun loadingShowsWhileFetchingAndEveryFailureEndsWithoutRows() {
        val answer = CountDownLatch(1)
        // The dispatcher holds every answer until the latch opens, for at most 10 seconds, so
        // loading is still visible right after the activity opens.
        api.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                answer.await(10, TimeUnit.SECONDS)
                return status(500)
            }
        })
        val activity = openMainActivity()
        assertTrue(loadingShown(activity.window.decorView))
        // Releasing the latch lets the 500 through, after which the list must end empty with
        // loading hidden.
        answer.countDown()
        idleUntil { !loadingShown(activity.window.decorView) }
        assertEquals(0, raceList(activity).adapter!!.itemCount)

        // A 500 and an empty JSON object both give DataError, while a dropped connection gives
        // IndeterminateError.
        for ((response, expected) in listOf(status(500) to ResponseRepository.DataError::class,
                ok("{}") to ResponseRepository.DataError::class,
                disconnect() to ResponseRepository.IndeterminateError::class)) {
            serve(api, mapOf("/2018.json" to response))
            var result: ResponseRepository? = null
            RaceRepository().fetchRacesBySeason("2018", app) { result = it }
            idleUntil { result != null }
            assertEquals(expected, result!!::class)
        }
        // None of the failures stored a race.
        assertTrue(database.raceDao().getAll().isEmpty())
    }

    /**
     * The shadow records which resource a drawable was made from, so flags are compared by
     * resource id.
     */
    private fun flag(image: ImageView) = shadowOf(image.drawable).createdFromResId
}
