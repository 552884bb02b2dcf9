/*
 * Stand-in for the StartApp ad SDK, which no registry serves. It shows no ads: no splash and no
 * ad on back press.
 */
package com.startapp.android.publish.adsCommon

import android.app.Activity

object StartAppAd {
    @JvmStatic
    fun disableSplash() {
    }

    @JvmStatic
    fun onBackPressed(activity: Activity) {
    }
}
