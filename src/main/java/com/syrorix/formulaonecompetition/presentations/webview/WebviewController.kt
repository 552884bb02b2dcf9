/*
 * Shows a web page whose URL arrives as an intent extra under NavigationManager.INTENT_WEBVIEW.
 * onCreate inflates the layout and sets the toolbar as the action bar with a home button. It then
 * configures the WebView and only then loads the URL, so the client that drives the loading
 * indicator is in place before the first page starts. The BaseActivity loading indicator shows on
 * each page start and hides on finish or error, and the home button closes the activity.
 */
package com.syrorix.formulaonecompetition.presentations.webview

import android.graphics.Bitmap
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.syrorix.formulaonecompetition.R
import com.syrorix.formulaonecompetition.presentations.base.BaseActivity
import com.syrorix.formulaonecompetition.utils.NavigationManager.INTENT_WEBVIEW

/**
 * Presentation controller referent to the Webview view
 */
class WebviewController : BaseActivity() {

    /**
     * Looked up with findViewById on every access, so it only works after setContentView in
     * onCreate.
     */
    private val web_view: WebView get() = findViewById(R.id.web_view)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.webview)

        setSupportActionBar(findViewById(R.id.webview_toolbar))
        activateHomeButton()

        initializeWebView()
        interceptData()
    }

    private fun interceptData() {
        intent?.let {
            loadUrl(it.getStringExtra(INTENT_WEBVIEW))
        }
    }

    private fun initializeWebView() {
        val webSettings = web_view.settings
        webSettings.javaScriptEnabled = true

        web_view.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                showLoading()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                hideLoading()
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                hideLoading()
            }
        }
    }

    private fun loadUrl(url : String) {
        web_view.loadUrl(url)
    }

    /**
     * The back press is swallowed, so only the toolbar home button leaves this screen.
     */
    override fun onBackPressed(){
        //nothing
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

}
