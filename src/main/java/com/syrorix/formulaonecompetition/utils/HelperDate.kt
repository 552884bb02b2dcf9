/*
 * Parses and formats dates with SimpleDateFormat for two cases: timestamps in yyyy-MM-dd HH:mm:ss
 * read as UTC, and race days turned from yyyy-MM-dd into dd MMM yyyy. The private parse and format
 * steps catch parse failure, so a bad timestamp yields an empty string or 0 millis rather than an
 * exception.
 */
package com.syrorix.formulaonecompetition.utils

import android.util.Log

import com.syrorix.formulaonecompetition.Config

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * UTILITY
 *
 * The HelperDate class provide from parsing and formatting a String to a Date,
 * and return DateTime values to clients. */
object HelperDate {
    val FORMATT_INPUT_STANDAR = "yyyy-MM-dd HH:mm:ss"
    val FORMATT_OUTPUT_STANDAR = "yyyy-MM-dd HH:mm:ss"

    val FORMATT_OUTPUT_DATE_RACE = "dd MMM yyyy"
    val FORMATT_INPUT_DATE_RACE = "yyyy-MM-dd"

    fun convertUtcToLocalTime(dataToConvert : String) : String {
        // For example, 12:00:00 read as UTC comes out as 14:00:00 on a device set to UTC+2, and
        // the date shifts too if the hour crosses midnight.
        val date = parseStringToDate(dataToConvert, FORMATT_INPUT_STANDAR)
        return formatDateToString(date, FORMATT_OUTPUT_STANDAR)
    }

    private fun parseStringToDate(stringToParse : String, formatter : String) : Date? {
        val df  = SimpleDateFormat(formatter, Locale.getDefault())
        df.timeZone = TimeZone.getTimeZone("UTC")

        var fd : Date? = null
        try {
            fd = df.parse(stringToParse)
        } catch (e : ParseException) {
            Log.d(Config.TAG_LOG, "Error parsing string to Date")
        }
        return fd
    }

    private fun formatDateToString(dateToFormat: Date?, formatter : String): String {
        dateToFormat?.let {
            val dfOut  = SimpleDateFormat(formatter, Locale.getDefault())
            dfOut.timeZone = TimeZone.getDefault()
            try {
                return dfOut.format(it)
            } catch (e : ParseException) {
                Log.d(Config.TAG_LOG, "Error formatting Date to String")
            }
        }
        return ""
    }

    /**
     * Both formats use the device time zone, so the day is not shifted. Input that does not match
     * yyyy-MM-dd makes parse throw ParseException to the caller.
     */
    fun formatToRaceDate(dateString : String) : String {
        val inputFormat = SimpleDateFormat(FORMATT_INPUT_DATE_RACE, Locale.getDefault())
        val outputFormat = SimpleDateFormat(FORMATT_OUTPUT_DATE_RACE, Locale.getDefault())
        val date: Date? = inputFormat.parse(dateString)
        return outputFormat.format(date)
    }

    fun getDateFromMillis(d : Long) : String {
        val df  = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        df.timeZone = TimeZone.getTimeZone("UTC")
        return df.format(d)
    }

    fun getMillisFromDate(date : String) : Long {
        return parseStringToDate(date, FORMATT_INPUT_STANDAR)?.time ?:0
    }
}
