/*
 * Stand-in for the StartApp ad SDK, which no registry serves. It shows no ads: init does nothing.
 */
package com.startapp.android.publish.adsCommon

import android.content.Context

object StartAppSDK {
    @JvmStatic
    fun init(context: Context, appId: String, returnAdsEnabled: Boolean) {
    }
}
