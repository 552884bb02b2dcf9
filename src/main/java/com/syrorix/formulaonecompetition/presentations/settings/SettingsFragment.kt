/*
 * Builds the settings screen from the settings preference XML, then writes the installed package's
 * version name into the summary of the preference keyed by APP_VERSION. onCreatePreferences must
 * inflate the XML before setVersionApp runs, because the lookup finds nothing until then.
 */
package com.syrorix.formulaonecompetition.presentations.settings

import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v7.preference.PreferenceFragmentCompat
import android.util.Log

import com.syrorix.formulaonecompetition.Config
import com.syrorix.formulaonecompetition.R

/**
 * Presentation referent to the Settings view
 */
class SettingsFragment : PreferenceFragmentCompat() {
    companion object {
        /**
         * Key used to find the version preference in the inflated settings XML.
         */
        private var APP_VERSION : String = "appVersion"
        fun newInstance() : SettingsFragment {
            return SettingsFragment()
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings, rootKey)
        setVersionApp()
    }

    private fun setVersionApp() {
        try {
            val pInfo = requireActivity().packageManager.getPackageInfo(requireActivity().packageName, 0)
            val version: String? = pInfo?.versionName

            val versionPref = findPreference(APP_VERSION)
            versionPref.summary = version
        }
        catch (e : PackageManager.NameNotFoundException) {
            Log.d(Config.TAG_LOG,"Error packagerManager setVersion App")
        }
    }

}
