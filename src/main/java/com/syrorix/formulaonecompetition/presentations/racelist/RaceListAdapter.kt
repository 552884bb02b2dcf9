/*
 * Feeds a list of Race rows into a RecyclerView and reports taps back to the owner through
 * OnItemClickListener. Each bound row view carries its adapter position in its tag, and one shared
 * click listener reads that tag to find the Race in the backing list.
 */
package com.syrorix.formulaonecompetition.presentations.racelist

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.syrorix.formulaonecompetition.R
import com.syrorix.formulaonecompetition.data.database.tables.Race

class RaceListAdapter(private var callback: OnItemClickListener) : RecyclerView.Adapter<RaceListViewHolder>() {

    private var arrayData = ArrayList<Race>()

    /**
     * One instance serves every row. It relies on onBindViewHolder having stored the position as
     * an Int tag, so a tap on the row bound at position 3 passes arrayData[3] to the callback.
     */
    private val listenerOnClickItem = object : View.OnClickListener {

        override fun onClick(view: View) {
            val position = view.tag as Int
            val race = arrayData[position]
            callback.onItemClicked(race)
            view.isActivated = true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RaceListViewHolder =
            RaceListViewHolder(LayoutInflater.from(parent.context).inflate(
                R.layout.races_list_row, parent, false))

    override fun onBindViewHolder(holder: RaceListViewHolder, position: Int) {
        holder.itemView.tag = position
        holder.itemView.setOnClickListener(listenerOnClickItem)
        binderDataHolder(holder, position)
    }

    private fun binderDataHolder(viewHolder: RaceListViewHolder, position: Int) {
        if (arrayData.isNotEmpty()) {
            val data = arrayData[position]
            viewHolder.bindData(data)
        }
    }

    override fun getItemCount(): Int = arrayData.size

    fun refreshData(arrayData: List<Race>){
        // Copies the given list, so later changes to the caller's list do not alter the rows, then
        // redraws all rows.
        this.arrayData = ArrayList(arrayData)
        notifyDataSetChanged()
    }

    fun addList(race: Race) {
        arrayData.add(race)
        notifyDataSetChanged()
    }

    interface OnItemClickListener {
        fun onItemClicked(race: Race)
    }
}
