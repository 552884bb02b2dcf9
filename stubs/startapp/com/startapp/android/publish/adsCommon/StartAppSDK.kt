/*
 * Stand-in for the StartApp ad SDK, which no registry serves. It shows no ads: init only takes
 * note of the app id it was given.
 */
package com.startapp.android.publish.adsCommon

import android.content.Context

object StartAppSDK {
    var appId: String? = null
        private set

    @JvmStatic
    fun init(context: Context, appId: String, returnAdsEnabled: Boolean) {
        this.appId = appId
    }
}
