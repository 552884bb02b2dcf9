/*
 * Fills one race row with its name, circuit name and date, plus a flag image and a title colour
 * that depend on whether the race has ended. bindData calls the private setters in a fixed order
 * and does nothing when the row's context is null.
 */
package com.syrorix.formulaonecompetition.presentations.racelist

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.syrorix.formulaonecompetition.R
import com.syrorix.formulaonecompetition.data.database.tables.Race
import com.syrorix.formulaonecompetition.utils.HelperResources

class RaceListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

    /**
     * Read once from the row view when the holder is built and used for resource and colour
     * lookups on every bind.
     */
    private val context = itemView.context

    fun bindData(race: Race){
        context?.let {
            setRaceName(race)
            setCircuitName(race)
            setRaceDate(race)
            setFlag(race, it)
            setTitleTextColor(race)
        }
    }

    private fun setRaceName(data: Race){
        itemView.findViewById<TextView>(R.id.race_name).text = data.raceName
    }

    private fun setCircuitName(data: Race){
        itemView.findViewById<TextView>(R.id.circuit_name).text = data.circuit?.circuitName
    }

    private fun setRaceDate(data: Race){
        itemView.findViewById<TextView>(R.id.race_date).text = data.raceDate
    }

    /**
     * Ended races show the checkered flag; the others show the image named after the circuit id.
     */
    private fun setFlag(data: Race, context: Context){
        if (data.isRaceEnded)
            setCheckeredFlag()
        else
            setCountryFlag(data, context)
    }

    private fun setCountryFlag(data: Race, context: Context) {
        val resource: Int? = HelperResources.getResourceByName(data.circuit?.circuitId, context)
        if (resource != null)
            itemView.findViewById<ImageView>(R.id.race_flag).setImageResource(resource)
    }

    private fun setCheckeredFlag() {
        itemView.findViewById<ImageView>(R.id.race_flag).setImageResource(R.mipmap.checkered_flag)
    }

    /**
     * Both branches set a colour, so a recycled row that showed an ended race does not keep the
     * subtitle colour when it is rebound to an upcoming one.
     */
    private fun setTitleTextColor(data: Race) {
        if (data.isRaceEnded)
            itemView.findViewById<TextView>(R.id.race_name).setTextColor(ContextCompat.getColor(context, R.color.txt_subtitle))
        else
            itemView.findViewById<TextView>(R.id.race_name).setTextColor(ContextCompat.getColor(context, R.color.txt_title))
    }
}
