/*
 * Shows the constructors' classification in a vertical list, with a fallback when there are no
 * standings. The presenter is built in onCreate. Once the activity exists, the RecyclerView gets
 * its layout manager and adapter, and then the presenter is asked for the standings. The presenter
 * answers through displayConstructorsStanding. An empty answer leads to a second request for the
 * plain constructors list, which returns through displayConstructors and is wrapped into standings
 * so the same adapter can show it.
 */
package com.syrorix.formulaonecompetition.presentations.podiums.constructors

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.syrorix.formulaonecompetition.R
import com.syrorix.formulaonecompetition.data.database.tables.Constructor
import com.syrorix.formulaonecompetition.data.database.tables.ConstructorsStanding
import com.syrorix.formulaonecompetition.data.repositories.ConstructorsRepository
import com.syrorix.formulaonecompetition.data.repositories.ConstructorsStandingRepository
import com.syrorix.formulaonecompetition.presentations.base.BaseFragment
import com.syrorix.formulaonecompetition.presentations.base.BaseView

class PodiumsConstructorsFragment : BaseFragment(), BaseView.ConstructorsListView {

    private var presenter: PodiumsConstructorsPresenter? = null
    private var layoutManager: LinearLayoutManager? = null
    private var adapter: PodiumsConstructorsAdapter? = null

    companion object {
        fun newInstance() = PodiumsConstructorsFragment()
    }

    fun PodiumsConstructorsFragment() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built here, before any view exists, so it is ready when onActivityCreated issues the
        // first request.
        initializePresenter()
    }

    private fun initializePresenter() {
        presenter = PodiumsConstructorsPresenter(this, ConstructorsRepository(), ConstructorsStandingRepository())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.podiums_constructors_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The adapter must be attached before getConstructorsStanding, because results reach the
        // list only through adapter?.refreshDataConstructorsStanding and are dropped while adapter
        // is null.
        initializeUi()
        createAdapter()
        getConstructorsStanding()
    }

    private fun initializeUi() {
        // setHasFixedSize tells the RecyclerView that changes to its content do not change its own
        // size.
        view!!.findViewById<RecyclerView>(R.id.recycler_view).setHasFixedSize(true)
        layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        view!!.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = layoutManager
    }

    private fun createAdapter() {
        adapter = PodiumsConstructorsAdapter()
        view!!.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }

    override fun displayConstructors(constructors: List<Constructor>) {
        // Each constructor becomes a fresh ConstructorsStanding with only its constructor set, so
        // the rows show the name and colour while points keep ConstructorsStanding's default.
        val mItems: MutableList<ConstructorsStanding> = mutableListOf()

        constructors.forEach {
            mItems.add(ConstructorsStanding().apply {
                constructor = it
            })
        }
        adapter?.refreshDataConstructorsStanding(mItems)
    }

    /**
     * Empty standings fall back to the plain constructors list, which displayConstructors shows
     * as it comes, even empty.
     */
    override fun displayConstructorsStanding(constructorsStanding: List<ConstructorsStanding>) {
        if (constructorsStanding.isNotEmpty())
            adapter?.refreshDataConstructorsStanding(constructorsStanding)
        else
            getConstructorsList()
    }

    private fun getConstructorsStanding() {
        presenter?.run {
            // activity!! supplies the hosting activity as the repository's Context and throws if
            // the fragment is not attached.
            getConstructorsStanding(activity!!)
        }
    }

    private fun getConstructorsList() {
        presenter?.run {
            getConstructorsList(activity!!)
        }
    }
}
