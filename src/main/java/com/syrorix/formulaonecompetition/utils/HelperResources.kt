/*
 * Maps names to resource ids in this app's package. Lowercased names are looked up at run time
 * among mipmap or color resources, and known constructor ids map to fixed color resources. The
 * run-time lookups return null only for a null name, and getIdentifier gives 0 when nothing
 * matches.
 */
package com.syrorix.formulaonecompetition.utils

import android.content.Context

import com.syrorix.formulaonecompetition.R

/**
 * UTILITY
 *
 * The HelperResources class looks up resources by name according to the client's request.
 * */
object HelperResources {

    fun getResourceByName(resourceName : String?,context : Context) : Int? {
        var id : Int? = null
        resourceName?.let {
            val mDrawableName = String.format("%s", resourceName.toLowerCase())
             id = context.resources.getIdentifier(mDrawableName, "mipmap", context.packageName)
        }
        return id
    }

    fun getResourceColorByName(resourceName : String?,context : Context) : Int? {
        var id : Int? = null
        resourceName?.let {
            val mColorName = String.format("%s", resourceName.toLowerCase())
            id = context.resources.getIdentifier(mColorName, "color", context.packageName)
        }
        return id
    }

    fun getResourceColorConstructor(constructorId : String) : Int {
        // Any id not listed, including an empty one, falls back to the bmw_sauber color.
        return when(constructorId) {
            "williams" -> R.color.williams
            "ferrari" -> R.color.ferrari
            "red_bull" -> R.color.red_bull
            "mercedes" -> R.color.mercedes
            "force_india" -> R.color.force_india
            "haas" -> R.color.haas
            "mclaren" -> R.color.mclaren
            "renault" -> R.color.renault
            else -> R.color.bmw_sauber
        }
    }
}
