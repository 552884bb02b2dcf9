/*
 * Declares ScheduleParser as a singleton object that has no members.
 */
package com.syrorix.formulaonecompetition.data.parser

object ScheduleParser
