/*
 * Shows the race list and a header for the next unfinished race, with its name, circuit image and
 * a countdown. The fragment builds its presenter in onCreate, wires the RecyclerView and adapter
 * in onActivityCreated, and then asks the presenter for races. The presenter answers through
 * displayRaces, which fills the adapter and the header from the same list.
 */
package com.syrorix.formulaonecompetition.presentations.racelist

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import cn.iwgang.countdownview.CountdownView

import com.syrorix.formulaonecompetition.R
import com.syrorix.formulaonecompetition.data.database.tables.Race
import com.syrorix.formulaonecompetition.data.repositories.RaceRepository
import com.syrorix.formulaonecompetition.presentations.base.BaseFragment
import com.syrorix.formulaonecompetition.presentations.base.BaseView
import com.syrorix.formulaonecompetition.utils.HelperResources

class RaceListFragment : BaseFragment(), BaseView.RaceListView, RaceListAdapter.OnItemClickListener {

    companion object {
        fun newInstance(): RaceListFragment = RaceListFragment()
    }

    private var adapter: RaceListAdapter? = null
    private var layoutManager: LinearLayoutManager? = null

    /**
     * Created in onCreate with a new RaceRepository; getRaceList does nothing while it is null.
     */
    private var presenter: RaceListPresenter? = null

    fun RaceListFragment() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializePresenter()
    }

    private fun initializePresenter(){
        presenter = RaceListPresenter(this, RaceRepository())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.races_list_fragment, container, false)

    /**
     * The order matters: the adapter must be attached before getRaceList runs, because
     * displayRaces writes into it through a null-safe call and would drop the data if it were
     * still null.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initializeUi()
        createAdapter()
        getRaceList()
    }

    private fun initializeUi(){
        view!!.findViewById<RecyclerView>(R.id.recycler_view).setHasFixedSize(true)
        layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        view!!.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = layoutManager
    }

    private fun createAdapter(){
        adapter = RaceListAdapter(this)
        view!!.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }

    private fun getRaceList(){
        presenter?.getRaceList(requireActivity())
    }

    /**
     * Called by the presenter with the fetched races; the same list feeds both the rows and the
     * header.
     */
    override fun displayRaces(races: List<Race>) {
        adapter?.refreshData(races)
        initCountDown(races)
    }

    override fun onItemClicked(race: Race) {

    }

    private fun initCountDown(races: List<Race>){
        // If the races' ended flags are true, true, false, the third race is chosen. When every
        // race has ended the result is null and the header is left as inflated.
        val race = getNextRace(races)
        if (race != null){
            setNameNextRace(race)
            setFlag(race)
            val difMillis = race.raceTimeInMilliseconds
            view!!.findViewById<CountdownView>(R.id.header_count_down).start(difMillis)
        }
    }

    // First race that has not finished yet
    private fun getNextRace(races: List<Race>): Race? = races.filter { !it.isRaceEnded }.firstOrNull()

    private fun setNameNextRace(race: Race){
        view!!.findViewById<TextView>(R.id.header_race_name).text = race.raceName
    }

    /**
     * The circuit id, which may be null, is looked up as a resource name, and the backdrop changes
     * only when a resource is found.
     */
    private fun setFlag(data: Race) {
        val circuitId = data.circuit?.circuitId
        val resource = HelperResources.getResourceByName(circuitId, requireActivity())
        if (resource != null)
            view!!.findViewById<ImageView>(R.id.main_backdrop).setImageResource(resource)
    }
}
