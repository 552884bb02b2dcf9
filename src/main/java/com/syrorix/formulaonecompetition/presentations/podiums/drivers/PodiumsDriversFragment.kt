/*
 * Screen that lists drivers through the adapter and opens a driver's url when a row is tapped. The
 * presenter is built in onCreate with fresh repositories. onActivityCreated then sets up the
 * RecyclerView, attaches the adapter and asks the presenter for standings. The presenter answers
 * through displayDriverStanding. A plain drivers list arriving through displayDrivers is wrapped
 * into DriverStanding items so the same adapter and row layout render it.
 */
package com.syrorix.formulaonecompetition.presentations.podiums.drivers

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.syrorix.formulaonecompetition.Config
import com.syrorix.formulaonecompetition.R
import com.syrorix.formulaonecompetition.data.database.tables.DriverStanding
import com.syrorix.formulaonecompetition.data.database.tables.Drivers
import com.syrorix.formulaonecompetition.data.repositories.DriverStandingRepository
import com.syrorix.formulaonecompetition.data.repositories.DriversRepository
import com.syrorix.formulaonecompetition.presentations.base.BaseFragment
import com.syrorix.formulaonecompetition.presentations.base.BaseView
import com.syrorix.formulaonecompetition.utils.NavigationManager

class PodiumsDriversFragment : BaseFragment(),
    BaseView.DriversListView,
    PodiumsDriversAdapter.OnItemClickListener {

    private var layoutManager: LinearLayoutManager? = null
    private var adapter: PodiumsDriversAdapter? = null
    /**
     * Created in onCreate, so it already exists when onActivityCreated starts a fetch.
     */
    private var presenter: PodiumsDriversPresenter? = null

    companion object {
        fun newInstance(): PodiumsDriversFragment = PodiumsDriversFragment()
    }

    fun PodiumsDriversFragment() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializePresenter()
    }

    private fun initializePresenter() {
        presenter = PodiumsDriversPresenter(this, DriversRepository(), DriverStandingRepository())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.podiums_drivers_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The adapter must be attached before getDriverStanding runs, because
        // displayDriverStanding drops data while adapter is null.
        initializeUi()
        createAdapter()
        getDriverStanding()
    }

    override fun onStart() {
        super.onStart()
        Log.d(Config.TAG_LOG, "")
    }

    private fun initializeUi() {
        // The view is non-null here because onActivityCreated runs after onCreateView has returned
        // the inflated layout.
        val recyclerView = view!!.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.setHasFixedSize(true)
        // Vertical and not reversed, so the first standing is drawn at the top.
        layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
    }

    private fun createAdapter() {
        adapter = PodiumsDriversAdapter(this)
        val recyclerView = view!!.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.adapter = adapter
    }

    private fun getDriverStanding() {
        // The presenter is null only if onCreate has not run, and then nothing is requested.
        presenter?.let {
            it.getDriversStanding(requireActivity())
        }
    }

    private fun getDriversList() {
        presenter?.let {
            it.getDriversList(requireActivity())
        }
    }

    override fun displayDrivers(drivers: List<Drivers>) {
        // Each driver becomes a DriverStanding with only driver set, so its other fields keep
        // DriverStanding's defaults. Three drivers give three rows. An empty drivers list gives an
        // empty list, which displayDriverStanding answers by calling getDriversList.
        val mItems: MutableList<DriverStanding> = mutableListOf()
        drivers.forEach { item ->
            var driverStanding = DriverStanding()
            driverStanding.driver = item
            mItems.add(driverStanding)
        }
        displayDriverStanding(mItems)
    }

    /**
     * An empty standings list falls back to requesting the plain drivers list. That response comes
     * back through this same method when it holds drivers.
     */
    override fun displayDriverStanding(driversStanding: List<DriverStanding>) {
        if (driversStanding.isNotEmpty()) {
            adapter?.let {
                it.refreshDataDriverStanding(driversStanding)
            }
        } else {
            this.getDriversList()
        }
    }

    override fun onItemClicked(driver: Drivers?) {
        // A null driver, or one whose url is empty, leaves the click with no effect.
        driver?.let { drivers ->
            if (drivers.url.isNotEmpty()) {
                NavigationManager.openWebView(requireActivity(), drivers.url)
            }
        }
    }
}
