/*
 * Supplies the two podium pages to a ViewPager. Position 0 yields a new drivers fragment titled
 * with the drivers string, and any other position yields a constructors fragment titled with the
 * constructors string.
 */
package com.syrorix.formulaonecompetition.presentations.podiums

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.PagerAdapter

import com.syrorix.formulaonecompetition.R
import com.syrorix.formulaonecompetition.presentations.podiums.constructors.PodiumsConstructorsFragment
import com.syrorix.formulaonecompetition.presentations.podiums.drivers.PodiumsDriversFragment

class PodiumsPagerAdapter(fragmentmanager: FragmentManager, val context: Context) : FragmentStatePagerAdapter(fragmentmanager) {

    /**
     * getCount returns this value, so the pager asks only for positions 0 and 1.
     */
    private val NUM_ITEMS = 2

    override fun getItem(position: Int): Fragment = when (position) {
        0 -> PodiumsDriversFragment.newInstance()
        else -> PodiumsConstructorsFragment.newInstance()
    }

    override fun getCount() = NUM_ITEMS

    /**
     * POSITION_NONE marks every existing page as stale, so notifyDataSetChanged recreates the
     * pages through getItem instead of keeping the old ones.
     */
    override fun getItemPosition(obj: Any) = PagerAdapter.POSITION_NONE

    override fun getPageTitle(position: Int): CharSequence = when (position) {
        0 -> context.getString(R.string.drivers)
        else -> context.getString(R.string.constructors)
    }

    fun refreshData() {
        notifyDataSetChanged()
    }
}
