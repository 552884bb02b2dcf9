/*
 * Exercises the news tab against the shared news MockWebServer. openNews answers the season with
 * no races, serves the article search and two images, clears requests recorded by earlier tests,
 * opens the main screen and selects tab 2. One test checks the rows, the search query, image
 * loading and the tap that opens the web view. The other checks that an error status or a dropped
 * connection leaves an empty list, and that each maps to the matching repository error.
 */
package com.syrorix.formulaonecompetition

import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.syrorix.formulaonecompetition.data.callback.ResponseRepository
import com.syrorix.formulaonecompetition.data.repositories.NewsRepository
import com.syrorix.formulaonecompetition.presentations.MainActivity
import com.syrorix.formulaonecompetition.presentations.webview.WebviewController
import com.syrorix.formulaonecompetition.utils.NavigationManager
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class NewsTest : AppTestBase() {

    /**
     * Each article's image link points back at the news server, so the image paths served in
     * openNews are the ones the list loads.
     */
    private fun article(title: String, image: String) = """{"source":{"id":"pp","name":"Paddock Post"},"author":"Staff",
        "title":"$title","description":"About $title","url":"https://news.example/$image",
        "urlToImage":"${news.url("/$image.png")}","publishedAt":"2018-11-26T09:00:00Z"}"""

    private fun image() = MockResponse().setBody(Buffer().write(javaClass.getResourceAsStream("/pixel.png")!!.readBytes()))

    private fun openNews(everything: MockResponse): MainActivity {
        serve(api, mapOf("/2018.json" to noRaces()))
        serve(news, mapOf("/everything" to everything, "/review.png" to image(), "/title.png" to image()))
        // The server lives in the companion object and keeps requests from earlier tests. Draining
        // them with a zero timeout makes takeRequest below return this test's search.
        while (news.takeRequest(0, TimeUnit.SECONDS) != null) Unit // earlier tests' requests
        val activity = openMainActivity()
        activity.findViewById<AHBottomNavigation>(R.id.bottom_navigation).currentItem = 2
        return activity
    }

    private fun list(activity: MainActivity) = activity.findViewById<RecyclerView>(R.id.recycler_view)

    @Test
    fun articlesAreShownWithTheirImagesAndOpenOnTap() {
        val activity = openNews(ok("""{"status":"ok","totalResults":2,"articles":[${article("Season review", "review")},${article("Fifth title", "title")}]}"""))
        idleUntil { list(activity)?.adapter?.itemCount == 2 }

        assertEquals(listOf(listOf("Season review", "About Season review"), listOf("Fifth title", "About Fifth title")), rows(list(activity)))
        assertEquals("/everything?q=formula1&language=en&apiKey=YOUR_NEWS_API_KEY", news.takeRequest().path)
        // Images arrive later than the rows, so the test waits for the second row's drawable
        // before tapping.
        idleUntil { list(activity).getChildAt(1).findViewById<ImageView>(R.id.article_image).drawable != null }

        list(activity).getChildAt(1).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebviewController::class.java.name, started.component!!.className)
        assertEquals("https://news.example/title", started.getStringExtra(NavigationManager.INTENT_WEBVIEW))
    }

    @Test
    fun anErrorStatusOrAFailureEndsWithLoadingHiddenAndNoRows() {
        for ((response, expected) in listOf(
                status(401) to ResponseRepository.DataError::class,
                disconnect() to ResponseRepository.IndeterminateError::class)) {
            val activity = openNews(response)
            idleUntil { list(activity) != null && !loadingShown(activity.window.decorView) }
            assertEquals(0, list(activity).adapter!!.itemCount)

            var result: ResponseRepository? = null
            // The repository is called directly, because the screen only shows an empty list and
            // not which error class it received.
            NewsRepository().fetchNews { result = it }
            idleUntil { result != null }
            assertEquals(expected, result!!::class)
        }
    }
}
