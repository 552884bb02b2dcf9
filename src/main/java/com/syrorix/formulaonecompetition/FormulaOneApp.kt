/*
 * Application subclass whose onCreate runs once per process, before any activity. It starts the
 * StartApp ad SDK with the configured key and switches off the SDK's splash ad. It then has the
 * driver and constructor repositories seed their data.
 */
package com.syrorix.formulaonecompetition

import android.app.Application

import com.syrorix.formulaonecompetition.data.repositories.ConstructorsRepository
import com.syrorix.formulaonecompetition.data.repositories.DriversRepository
import com.startapp.android.publish.adsCommon.StartAppAd
import com.startapp.android.publish.adsCommon.StartAppSDK

class FormulaOneApp : Application(){
    override fun onCreate() {
        super.onCreate()

        StartAppSDK.init(this, Config.ADS_KEY, false)
        StartAppAd.disableSplash()

        DriversRepository().initializeDataDrivers(this)
        ConstructorsRepository().initializeDataConstructors(this)
    }
}
