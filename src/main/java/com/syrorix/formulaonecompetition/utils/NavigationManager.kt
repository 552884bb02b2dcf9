/*
 * Starts WebviewController from the given activity and passes the URL as a string extra under
 * INTENT_WEBVIEW, which WebviewController reads back when it creates its page.
 */
package com.syrorix.formulaonecompetition.utils

import android.app.Activity
import android.content.Intent

import com.syrorix.formulaonecompetition.presentations.webview.WebviewController

/**
 *
 * The NavigationManager opens the WebviewController with the given url
 * */
object NavigationManager {
    const val INTENT_WEBVIEW = "com.formulaone.intent.webview"

    fun openWebView(activity : Activity,url: String) {
        Intent(activity, WebviewController::class.java).also {
            it.putExtra(INTENT_WEBVIEW, url)
            activity.startActivity(it)
        }
    }
}
