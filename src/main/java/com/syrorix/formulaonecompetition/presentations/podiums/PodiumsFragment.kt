/*
 * Hosts a two-tab classification screen. The fragment inflates its layout first. Once the activity
 * exists, it sets up the toolbar and title, attaches a PodiumsPagerAdapter to the ViewPager and
 * links the TabLayout to that pager. This order matters because setTitle and the pager setup look
 * up views through view!!, which is non-null only after onCreateView has returned a view.
 */
package com.syrorix.formulaonecompetition.presentations.podiums

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.syrorix.formulaonecompetition.R
import com.syrorix.formulaonecompetition.presentations.base.BaseFragment

class PodiumsFragment : BaseFragment() {

    private var pagerAdapter: PodiumsPagerAdapter? = null

    companion object {
        fun newInstance() = PodiumsFragment()
    }

    fun PodiumsFragment() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.podiums_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitle()
        // The page fragments are managed through this fragment's childFragmentManager, so they go
        // with it.
        pagerAdapter = PodiumsPagerAdapter(childFragmentManager, activity!!)
        pagerAdapter?.run {
            // refreshData only calls notifyDataSetChanged, and because getItemPosition returns
            // POSITION_NONE, any existing pages are rebuilt through getItem.
            view!!.findViewById<ViewPager>(R.id.view_pager).adapter = this
            refreshData()
        }
        // The adapter is already set at this point, so the tabs take their labels from its
        // getPageTitle.
        view!!.findViewById<TabLayout>(R.id.view_pager_tab).setupWithViewPager(view!!.findViewById(R.id.view_pager))
    }

    private fun setTitle() {
        setToolbar(activity, view!!.findViewById<Toolbar>(R.id.podiums_toolbar))
        setTileActionBar(activity, R.string.classification)
    }
}
