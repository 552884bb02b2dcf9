/*
 * Holds app-wide constants: the log tag and the StartApp application key.
 */
package com.syrorix.formulaonecompetition

object Config {
    val TAG_LOG = "anpFormula"
    val ADS_KEY = "YOUR_STARTAPP_APP_ID"
}
