/*
 * The start: runs the app under Robolectric, its host here, against the local stand-ins in
 * stubs/, the way a user starts it from the launcher and taps it. It starts the Ergast and news
 * stand-ins, points the app at them, starts FormulaOneApp and MainActivity on a phone-sized
 * screen, then performs the actions given as arguments, in order:
 *   tab:N (bottom tab N), page:N (classification page N), row:N (row N of the list on screen),
 *   home (toolbar home), back, recreate (activity recreation, as on rotation).
 * After the start and after each action it lets the app finish its work, prints the screen and
 * saves a screenshot. It asserts nothing.
 */
package start

import android.app.Activity
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.syrorix.formulaonecompetition.R
import com.syrorix.formulaonecompetition.presentations.MainActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.ErgastServer
import stubs.NewsServer
import stubs.StubServer
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import java.util.logging.Level
import java.util.logging.Logger

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AppStart {

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            System.setProperty("start.actions", args.joinToString(" "))
            val result = JUnitCore.runClasses(AppStart::class.java)
            result.failures.forEach { println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }

    private val screens = ArrayList<ActivityController<out Activity>>()
    private val top get() = screens.last().get()
    private val shots = File(System.getenv("SCREENS_DIR") ?: "target/screens").apply { mkdirs() }
    private lateinit var servers: List<StubServer>

    /** The app logs every HTTP body; the stand-ins' request lines tell the same in short. */
    private val httpLog = Logger.getLogger("okhttp3.OkHttpClient").apply { level = Level.WARNING }

    @Test
    fun run() {
        val ergast = ErgastServer(File(System.getenv("ERGAST_DATA") ?: "stubs/data/ergast")).start()
        val news = NewsServer(File(System.getenv("NEWS_DATA") ?: "stubs/data/news")).start()
        servers = listOf(ergast, news)
        System.setProperty("api.base.url", ergast.url)
        System.setProperty("news.base.url", news.url)
        println("Ergast stand-in at ${ergast.url}, news stand-in at ${news.url}; screenshots in ${shots.absolutePath}")
        try {
            installProviders()
            screens.add(Robolectric.buildActivity(MainActivity::class.java).setup())
            settle()
            show(0, "start")
            System.getProperty("start.actions").split(' ').filter { it.isNotEmpty() }.forEachIndexed { i, action ->
                if (screens.isEmpty()) return@forEachIndexed println("the app is closed: $action not performed")
                runCatching { perform(action) }.onFailure { println("cannot perform $action here: $it") }
                settle()
                show(i + 1, action)
            }
        } finally {
            servers.forEach { it.stop() }
        }
    }

    /** The host's part that Robolectric leaves out: the content providers of the manifest. */
    private fun installProviders() {
        val app = RuntimeEnvironment.getApplication()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
    }

    private fun perform(action: String) {
        val n = action.substringAfter(':', "").toIntOrNull()
        when (action.substringBefore(':')) {
            "tab" -> top.findViewById<AHBottomNavigation>(R.id.bottom_navigation).currentItem = n!!
            "page" -> views(top.window.decorView).filterIsInstance<ViewPager>().first().currentItem = n!!
            "row" -> {
                val list = views(top.window.decorView).filterIsInstance<RecyclerView>().first { onScreen(it) }
                list.scrollToPosition(n!!)
                settle()
                list.findViewHolderForAdapterPosition(n)!!.itemView.performClick()
            }
            "home" -> shadowOf(top).clickMenuItem(android.R.id.home)
            "back" -> top.onBackPressed()
            "recreate" -> screens[screens.size - 1] = screens.last().recreate()
            else -> throw IllegalArgumentException("unknown action $action")
        }
    }

    /** Runs the app's main looper until the stand-ins have answered and their answers are handled. */
    private fun settle() {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            followActivities()
            val quiet = servers.all { it.pending.get() == 0 && System.currentTimeMillis() - it.lastAnswerAt > 500 }
            if (quiet && shadowOf(Looper.getMainLooper()).isIdle) return
            Thread.sleep(50)
        }
    }

    /** Starts the activity the screen on top asked for, and closes the one that finished. */
    private fun followActivities() {
        if (screens.isEmpty()) return
        val started = shadowOf(top).nextStartedActivity
        if (started != null) {
            screens.last().pause().stop()
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(started.component!!.className) as Class<Activity>
            screens.add(Robolectric.buildActivity(type, started).setup())
        } else if (top.isFinishing) {
            screens.removeAt(screens.size - 1).pause().stop().destroy()
            if (screens.isNotEmpty()) screens.last().restart().resume()
        }
    }

    private fun show(step: Int, action: String) {
        println("\n== ${"%02d".format(step)} $action ==")
        if (screens.isEmpty()) return println("the app is closed")
        val activity = top
        // Drawing first lets scrolling views (the classification pager) reach their place.
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        println("activity: ${activity.javaClass.simpleName}")
        println("title: ${(activity as? AppCompatActivity)?.supportActionBar?.title ?: ""}")
        texts(root)
        val file = File(shots, "%02d-%s.png".format(step, action.replace(':', '-')))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.path}")
    }

    private fun texts(view: View) {
        // Robolectric gives a WebView no size: it is on screen when it is shown.
        if (view is WebView) return if (view.isShown) println("web page: ${view.url}") else Unit
        if (!onScreen(view)) return
        when (view) {
            is RecyclerView -> (0 until view.childCount).map { view.getChildAt(it) }.filter { onScreen(it) }.forEach { row ->
                println("- " + views(row).filterIsInstance<TextView>().filter { onScreen(it) }.joinToString(" | ") { "${it.text}" })
            }
            is TextView -> if (view.text.isNotEmpty()) println(view.text)
            is ViewGroup -> {
                if (view.id == R.id.loading_view) println("(loading)")
                (0 until view.childCount).forEach { texts(view.getChildAt(it)) }
            }
        }
    }

    private fun onScreen(view: View): Boolean {
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        val root = view.rootView
        return view.isShown && at[0] < root.width && at[0] + view.width > 0 && at[1] < root.height && at[1] + view.height > 0
    }

    private fun views(view: View): List<View> =
            listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
}
