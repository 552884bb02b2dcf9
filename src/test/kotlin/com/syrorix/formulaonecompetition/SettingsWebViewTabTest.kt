/*
 * Covers the settings tab, the web view screen and activity recreation. Settings show the
 * installed version name. WebviewController loads the url from its intent and toggles its loading
 * view through its WebViewClient. A recreated main screen keeps the news tab.
 */
package com.syrorix.formulaonecompetition

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.support.v7.app.ActionBar
import android.support.v7.preference.PreferenceFragmentCompat
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.syrorix.formulaonecompetition.presentations.MainActivity
import com.syrorix.formulaonecompetition.presentations.news.NewsFragment
import com.syrorix.formulaonecompetition.presentations.webview.WebviewController
import com.syrorix.formulaonecompetition.utils.NavigationManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsWebViewTabTest : AppTestBase() {

    @Test
    fun settingsShowTheAppVersion() {
        val activity = openMainActivity()
        // Tab 3 is settings; idling lets the fragment swap finish before the fragment is looked
        // up.
        activity.findViewById<AHBottomNavigation>(R.id.bottom_navigation).currentItem = 3
        shadowOf(Looper.getMainLooper()).idle()

        val settings = activity.supportFragmentManager.findFragmentById(R.id.container_fragments) as PreferenceFragmentCompat
        // The summary of the appVersion preference must equal the package's versionName.
        assertEquals(app.packageManager.getPackageInfo(app.packageName, 0).versionName, settings.findPreference("appVersion").summary)
    }

    @Test
    fun theWebViewLoadsTheGivenPageAndHomeClosesIt() {
        val url = "http://en.wikipedia.org/wiki/Lewis_Hamilton"
        // The url travels under the INTENT_WEBVIEW extra, the same key that list taps fill.
        val intent = Intent(app, WebviewController::class.java).putExtra(NavigationManager.INTENT_WEBVIEW, url)
        val activity = Robolectric.buildActivity(WebviewController::class.java, intent).setup().get()
        val webView = activity.findViewById<WebView>(R.id.web_view)
        val loading = activity.findViewById<View>(R.id.loading_view)

        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)
        assertTrue(activity.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)
        // Robolectric does not load pages, so the client's callbacks are invoked by hand: a start
        // shows loading and a finish hides it.
        val client = shadowOf(webView).webViewClient
        client.onPageStarted(webView, url, null)
        assertEquals(View.VISIBLE, loading.visibility)
        client.onPageFinished(webView, url)
        assertEquals(View.GONE, loading.visibility)
        // A main-frame error after a start must hide loading too, even though no finish follows.
        client.onPageStarted(webView, url, null)
        client.onReceivedError(webView, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }, object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "host not found"
        })
        assertEquals(View.GONE, loading.visibility)

        // Back leaves the activity open, while the toolbar home item finishes it.
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        shadowOf(activity).clickMenuItem(android.R.id.home)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun recreationKeepsTheOpenTab() {
        // The news server is shared, so this replaces any earlier dispatcher. With no paths
        // listed, every request gets a 404 and the tab opens with no articles.
        serve(news, mapOf())
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().findViewById<AHBottomNavigation>(R.id.bottom_navigation).currentItem = 2
        // Idling lets the tab change commit before the activity is recreated.
        shadowOf(Looper.getMainLooper()).idle()

        // recreate destroys and rebuilds the activity as a configuration change does, so the
        // selected tab must survive through saved state.
        val activity = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, activity.findViewById<AHBottomNavigation>(R.id.bottom_navigation).currentItem)
        // Besides the tab index, the container must hold the news fragment again.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container_fragments) is NewsFragment)
    }
}
