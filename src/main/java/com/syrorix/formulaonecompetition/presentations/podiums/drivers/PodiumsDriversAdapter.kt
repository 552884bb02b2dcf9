/*
 * Shows a list of DriverStanding rows, each inflated from podiums_drivers_row and filled by
 * PodiumsDriversViewHolder. One click listener is shared by all rows: each bind stores the row's
 * position in the item view's tag, and a click reads that tag back to find the standing and pass
 * its driver to the callback. The list is replaced whole through refreshDataDriverStanding, which
 * redraws every row.
 */
package com.syrorix.formulaonecompetition.presentations.podiums.drivers

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.syrorix.formulaonecompetition.R
import com.syrorix.formulaonecompetition.data.database.tables.DriverStanding
import com.syrorix.formulaonecompetition.data.database.tables.Drivers

class PodiumsDriversAdapter(val callback: OnItemClickListener) : RecyclerView.Adapter<PodiumsDriversViewHolder>() {

    /**
     * Starts empty, so getItemCount returns 0 and nothing binds until refreshDataDriverStanding
     * supplies a list.
     */
    private var arrayData: List<DriverStanding> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PodiumsDriversViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.podiums_drivers_row, parent, false)
        return PodiumsDriversViewHolder(view)
    }

    override fun onBindViewHolder(holder: PodiumsDriversViewHolder, position: Int) {
        // The tag must be reset on every bind because holders are reused for other positions, and
        // the click listener trusts it as the index into arrayData.
        holder.itemView.tag = position
        holder.itemView.setOnClickListener(listenerOnClickItem)
        binderDataHolder(holder, position)
    }

    private fun binderDataHolder(viewHolder: PodiumsDriversViewHolder, position: Int) {
        // Skips binding when the list is empty. With an empty list getItemCount is 0, so no bind
        // is normally requested.
        if (arrayData.isNotEmpty()) {
            val data = arrayData[position]
            viewHolder.bindData(data)
        }
    }

    override fun getItemCount(): Int {
        return arrayData.size
    }

    private val listenerOnClickItem = View.OnClickListener {
        val position: Int = it.tag as Int
        // The tag comes from the last bind, so it indexes the list that was current when the row
        // was drawn.
        val driverStanding = arrayData[position]
        callback.onItemClicked(driverStanding.driver)
        it.isActivated = true
    }

    fun refreshDataDriverStanding(arrayData: List<DriverStanding>) {
        this.arrayData = arrayData
        // Redraws every row because no per-item change is computed.
        notifyDataSetChanged()
    }

    interface OnItemClickListener {
        fun onItemClicked(driver: Drivers?)
    }
}
