/*
 * Fills one row view from a DriverStanding with the driver's name, the constructor's name and
 * colour, the permanent number and the points. bindData calls one setter per field, and each
 * setter finds its view by id on every bind. Fields based on the constructor read only the first
 * entry of the constructor list, and they are skipped when that list is null or empty.
 */
package com.syrorix.formulaonecompetition.presentations.podiums.drivers

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.syrorix.formulaonecompetition.R
import com.syrorix.formulaonecompetition.data.database.tables.DriverStanding
import com.syrorix.formulaonecompetition.utils.HelperResources

class PodiumsDriversViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Read once from itemView when the holder is created.
     */
    private var context = itemView.context

    fun bindData(data: DriverStanding) {
        // When there is no context, no setter runs and the row keeps whatever it last showed.
        if (context != null) {
            setDriverName(data)
            setConstructorName(data)
            setConstructorColor(data)
            setNumber(data)
            setPoints(data)
        }
    }

    private fun setDriverName(data: DriverStanding) {
        // String.format prints a null argument as "null", so a standing with no driver shows "null
        // null". Given names "Ana" and "Ruiz", it shows "Ana Ruiz".
        itemView.findViewById<TextView>(R.id.driver_name).text =
            String.format("%s %s", data.driver?.givenName, data.driver?.familyName)
    }

    private fun setConstructorName(data: DriverStanding) {
        if (!data.constructor.isNullOrEmpty()) {
            itemView.findViewById<TextView>(R.id.constructor_name).text =
                data.constructor?.first()?.name
        }
    }

    private fun setNumber(data: DriverStanding) {
        // toString on a nullable value gives the text "null" when the driver is missing.
        itemView.findViewById<TextView>(R.id.driver_number).text =
            data.driver?.permanentNumber.toString()
    }

    private fun setPoints(data: DriverStanding) {
        // Produces the points value, a space, then the R.string.points text. For example, 25
        // points gives "25 " followed by that string.
        itemView.findViewById<TextView>(R.id.driver_points).text =
            String.format("%s %s", data.points.toString(), context?.getString(R.string.points))
    }

    private fun setConstructorColor(data: DriverStanding) {
        if (!data.constructor.isNullOrEmpty()) {
            // HelperResources turns the first constructor's id into a colour resource id, which
            // ContextCompat.getColor resolves into the colour value. When the id is null, the
            // background is left unchanged.
            val constructor = data.constructor?.first()?.constructorId
            constructor?.let {
                itemView.findViewById<LinearLayout>(R.id.constructor_color).setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        HelperResources.getResourceColorConstructor(it)
                    )
                )
            }
        }
    }
}
