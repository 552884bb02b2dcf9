package com.syrorix.formulaonecompetition

import android.content.ContentProvider
import android.content.pm.PackageManager
import android.os.Looper
import com.syrorix.formulaonecompetition.data.database.DatabaseCreator
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Points the app at two local MockWebServers (one per sandbox, since the app keeps its Retrofit
 * services for the life of the process) and gives every test a fresh database.
 */
abstract class AppTestBase {

    companion object {
        val api = server("api.base.url")
        val news = server("news.base.url")

        private fun server(property: String) = MockWebServer().apply {
            start()
            System.setProperty(property, url("/").toString())
        }
    }

    /** Paths served by the test, path to (status, body); any other path gives a 404. */
    protected fun serve(server: MockWebServer, responses: Map<String, Pair<Int, String>>) {
        server.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val (status, body) = responses[request.path!!.substringBefore('?')] ?: (404 to "")
                return MockResponse().setResponseCode(status).setBody(body)
            }
        })
    }

    protected var requestsBefore = 0

    @Before
    fun startHost() {
        requestsBefore = api.requestCount
        // The host's part that Robolectric leaves out: the content providers of the manifest.
        val app = RuntimeEnvironment.getApplication()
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

    /** Runs the main looper until [done] holds, as network callbacks arrive from other threads. */
    protected fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        throw AssertionError("timed out waiting for the app")
    }
}
