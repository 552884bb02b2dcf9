/*
 * Pager adapter that serves fragments and tab titles from two lists filled in step by addFragment.
 * Reporting every item as changed makes the pager rebuild its pages after a data change instead of
 * keeping stale ones.
 */
package com.syrorix.formulaonecompetition.presentations.base

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

class BaseViewPagerAdapter (manager: FragmentManager): FragmentStatePagerAdapter(manager) {

        /**
         * Stays index-aligned with mFragmentTitleList only while entries are added through
         * addFragment.
         */
        private val mFragmentList = ArrayList<Fragment>()
        private val mFragmentTitleList = ArrayList<String>()

        /**
         * Returns the stored instance rather than creating a new one; a position outside the list
         * throws IndexOutOfBoundsException.
         */
        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        fun addFragment(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }

        override fun getPageTitle(position: Int): CharSequence = mFragmentTitleList[position]

        /**
         * POSITION_NONE makes notifyDataSetChanged recreate every page instead of reusing the
         * pages it already has.
         */
        override fun getItemPosition(obj: Any): Int {
            return POSITION_NONE
        }

        /**
         * Returns the adapter's own list, so changes made by callers show up in getItem and
         * getCount.
         */
        fun getFragmentList() : ArrayList<Fragment> {
            return mFragmentList
        }
}
