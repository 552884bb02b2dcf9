/*
 * Fills one constructor row. bindData sets the name, the colour strip and the points text, all
 * read from a ConstructorsStanding. The context is taken from the row view at construction and
 * used for the colour lookup and the points label.
 */
package com.syrorix.formulaonecompetition.presentations.podiums.constructors

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.syrorix.formulaonecompetition.R
import com.syrorix.formulaonecompetition.data.database.tables.ConstructorsStanding
import com.syrorix.formulaonecompetition.utils.HelperResources

class PodiumsConstructorsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var context: Context? = itemView.context

    fun bindData(data: ConstructorsStanding) {
        // When context is null nothing is bound, so a recycled row keeps its previous content.
        context?.run {
            setConstructorName(data)
            setConstructorColor(data, this)
            setPoints(data)
        }
    }

    private fun setConstructorName(data: ConstructorsStanding) {
        itemView.findViewById<TextView>(R.id.constructor_name).text = data.constructor?.name
    }

    private fun setPoints(data: ConstructorsStanding) {
        // Joins the points and the label with a space; for example, 25 with a points label yields
        // "25 points".
        itemView.findViewById<TextView>(R.id.constructor_points).text = String.format("%s %s", data.points.toString(),  context?.getString(R.string.points))
    }

    private fun setConstructorColor(data: ConstructorsStanding, context: Context) {
        // Without a constructorId the background stays unchanged; otherwise HelperResources maps
        // the id to a colour resource, which ContextCompat resolves.
        data.constructor?.constructorId?.let {
            itemView.findViewById<LinearLayout>(R.id.constructor_color).setBackgroundColor(ContextCompat.getColor(context,HelperResources.getResourceColorConstructor(it)))
        }
    }

}
