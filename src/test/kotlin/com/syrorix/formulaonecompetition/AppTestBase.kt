package com.syrorix.formulaonecompetition

import android.content.ContentProvider
import android.content.pm.PackageManager
import android.os.Looper
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.syrorix.formulaonecompetition.data.database.DatabaseCreator
import com.syrorix.formulaonecompetition.presentations.MainActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Points the app at two local MockWebServers (one per sandbox, since the app keeps its Retrofit
 * services for the life of the process), installs the manifest's providers as a host does and
 * gives every test a fresh database.
 */
abstract class AppTestBase {

    companion object {
        val api = server("api.base.url")
        val news = server("news.base.url")

        private fun server(property: String) = MockWebServer().apply {
            start()
            System.setProperty(property, url("/").toString())
        }

        fun ok(body: String) = MockResponse().setBody(body)
        fun status(code: Int) = MockResponse().setResponseCode(code).setBody("{}")
        fun disconnect() = MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)
        fun noRaces() = ok("""{"MRData":{"RaceTable":{"season":"2018","Races":[]}}}""")
    }

    protected val app get() = RuntimeEnvironment.getApplication()
    protected val database get() = DatabaseCreator.getInstance(app)!!
    private var apiRequestsBefore = 0

    /** Requests the app made to the Ergast server since the test began. */
    protected val apiRequests get() = api.requestCount - apiRequestsBefore

    @Before
    fun startHost() {
        apiRequestsBefore = api.requestCount
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
    }

    @After
    fun closeDatabase() {
        val field = DatabaseCreator::class.java.getDeclaredField("instance")
        field.isAccessible = true
        (field.get(null) as DatabaseCreator?)?.close()
        field.set(null, null)
    }

    /** Paths the server answers (the query left out); any other path gives a 404. */
    protected fun serve(server: MockWebServer, responses: Map<String, MockResponse>) {
        server.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                    responses[request.path!!.substringBefore('?')] ?: status(404)
        })
    }

    protected fun openMainActivity(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Runs the main looper until [done] holds, as network callbacks arrive from other threads; the
     * clock moves with real time, for the delayed messages of other loopers (Picasso's).
     */
    protected fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        throw AssertionError("timed out waiting for the app")
    }

    /** The texts of each row a list shows, in order. */
    protected fun rows(list: RecyclerView): List<List<String>> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { texts(list.getChildAt(it)) }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    protected fun color(id: Int) = ContextCompat.getColor(app, id)

    protected fun loadingShown(root: View) = root.findViewById<View>(R.id.loading_view).visibility == View.VISIBLE
}
