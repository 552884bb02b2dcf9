/*
 * Feeds a RecyclerView one row per ConstructorsStanding. onCreateViewHolder inflates a row layout,
 * and onBindViewHolder tags the row with its position, attaches the shared click listener and
 * hands the matching standing to the view holder. The list starts empty and is replaced as a whole
 * through refreshDataConstructorsStanding.
 */
package com.syrorix.formulaonecompetition.presentations.podiums.constructors

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.syrorix.formulaonecompetition.R
import com.syrorix.formulaonecompetition.data.database.tables.ConstructorsStanding
import com.syrorix.formulaonecompetition.data.database.tables.Race

class PodiumsConstructorsAdapter() : RecyclerView.Adapter<PodiumsConstructorsViewHolder>() {

    /**
     * A single listener is shared by all rows; it locates the clicked item through the position
     * stored in the view's tag and marks that view activated.
     */
    private val listenerOnClickItem = object : View.OnClickListener {

        override fun onClick(view: View) {
            // The tag is the Int stored in onBindViewHolder; for example, the third row carries 2.
            val indexOnItemClicked = view.tag as Int
            val cardClicked = arrayData[indexOnItemClicked]
            view.isActivated = true
        }
    }

    private var arrayData: List<ConstructorsStanding> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PodiumsConstructorsViewHolder {
        val rowView = LayoutInflater.from(parent.context)
                .inflate(R.layout.podiums_constructors_row, parent, false)

        return PodiumsConstructorsViewHolder(rowView)
    }

    override fun onBindViewHolder(holder: PodiumsConstructorsViewHolder, position: Int) {
        holder.run {
            // The tag is set on every bind because a recycled row view is reused for other
            // positions.
            itemView.tag = position
            itemView.setOnClickListener(listenerOnClickItem)
            binderDataHolder(this, position)
        }
    }

    private fun binderDataHolder(viewHolder: PodiumsConstructorsViewHolder, position: Int) {
        // getItemCount is arrayData.size, so an empty list produces no rows at all and this guard
        // is never the only protection.
        if (arrayData.isNotEmpty()) {
            arrayData[position].run {
                viewHolder.bindData(this)
            }
        }
    }


    override fun getItemCount() = arrayData.size

    /**
     * Swaps in the whole list and asks the RecyclerView to rebind every row, since no per-item
     * change is reported.
     */
    fun refreshDataConstructorsStanding(arrayData: List<ConstructorsStanding>) {
        this.arrayData = arrayData
        notifyDataSetChanged()
    }

    interface OnItemClickListener {
        fun onItemClicked(race: Race)
    }
}
