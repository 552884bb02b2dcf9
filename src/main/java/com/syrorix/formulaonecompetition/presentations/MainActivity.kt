/*
 * Hosts the app's four main screens behind a bottom navigation bar and swaps one fragment at a
 * time into the container_fragments view. onCreate inflates the layout, shows the race list,
 * builds the bar's four items and only then attaches the tab listener. Each open method records
 * its tab index in lastTabSelected before replacing the fragment. That index is written to the
 * saved-state Bundle and read back on restore to select the same tab on the bar.
 */
package com.syrorix.formulaonecompetition.presentations

import android.graphics.Color
import android.os.Bundle

import com.syrorix.formulaonecompetition.R
import com.syrorix.formulaonecompetition.presentations.base.BaseActivity
import com.syrorix.formulaonecompetition.presentations.news.NewsFragment
import com.syrorix.formulaonecompetition.presentations.podiums.PodiumsFragment
import com.syrorix.formulaonecompetition.presentations.racelist.RaceListFragment
import com.syrorix.formulaonecompetition.presentations.settings.SettingsFragment
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem

class MainActivity : BaseActivity() {

    /**
     * Index of the tab whose fragment was opened most recently, from 0 (races) to 3 (settings);
     * only the open methods change it.
     */
    private var lastTabSelected: Int = 0
    /**
     * Bundle key under which lastTabSelected is saved and later read back.
     */
    val LAST_TAB_SELECTED = "com.formulaone.lasttabselected"

    /**
     * setContentView must come first, because every later step looks up views in the inflated
     * layout; the race list is opened directly, so tab 0's content shows before any tab is tapped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)

        openRacesListFragment()

        configNavigationBottomToolbar()

        addListenerBottomNavigation()
    }

    private fun addListenerBottomNavigation(){
        // Positions follow the order in which configNavigationBottomToolbar adds the items;
        // wasSelected is ignored, so tapping the current tab again replaces its fragment with a
        // fresh instance.
        this.findViewById<AHBottomNavigation>(R.id.bottom_navigation).setOnTabSelectedListener( object: AHBottomNavigation.OnTabSelectedListener {
            override fun onTabSelected(position: Int, wasSelected: Boolean): Boolean {
                when(position){
                    0 -> openRacesListFragment()
                    1 -> openPodiumsFragment()
                    2 -> openNewsFragment()
                    3 -> openSettingsFragment()
                }
                return true
            }
        })
    }

    /**
     * Android calls this after onCreate and onStart, so the race list opened in onCreate is
     * already in place when the saved tab is applied.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        setLastTabSelected(savedInstanceState)
    }

    /**
     * getInt returns 0 when the key is absent, so a Bundle without the key selects the races tab.
     */
    private fun setLastTabSelected(savedInstanceState: Bundle?){
        if (savedInstanceState != null) {
            val tab = savedInstanceState.getInt(LAST_TAB_SELECTED)
            this.findViewById<AHBottomNavigation>(R.id.bottom_navigation).currentItem = tab
        }
    }


    /**
     * The index is stored before calling super, so it is part of the state the framework saves.
     */
    override fun onSaveInstanceState(outState: Bundle?) {
        outState?.putInt(LAST_TAB_SELECTED, lastTabSelected)
        super.onSaveInstanceState(outState)
    }

    private fun configNavigationBottomToolbar(){
        // The order of the addItem calls below fixes the positions 0 to 3 used by the tab listener
        // and stored in lastTabSelected.
        val itemRaces = AHBottomNavigationItem(R.string.races, R.mipmap.ic_circuit, R.color.colorPrimary)
        val itemPodiums = AHBottomNavigationItem(R.string.classification, R.mipmap.ic_podium, R.color.colorPrimary)
        val itemNews = AHBottomNavigationItem(R.string.news, R.drawable.ic_format_list_bulleted_white_24dp, R.color.colorPrimary)
        val itemSettings = AHBottomNavigationItem(R.string.settings, R.drawable.ic_settings_white_24dp, R.color.colorPrimary)

        this.findViewById<AHBottomNavigation>(R.id.bottom_navigation).addItem(itemRaces)
        this.findViewById<AHBottomNavigation>(R.id.bottom_navigation).addItem(itemPodiums)
        this.findViewById<AHBottomNavigation>(R.id.bottom_navigation).addItem(itemNews)
        this.findViewById<AHBottomNavigation>(R.id.bottom_navigation).addItem(itemSettings)

        this.findViewById<AHBottomNavigation>(R.id.bottom_navigation).accentColor = Color.parseColor("#F63D2B")
        this.findViewById<AHBottomNavigation>(R.id.bottom_navigation).inactiveColor = Color.parseColor("#747474")
        this.findViewById<AHBottomNavigation>(R.id.bottom_navigation).isForceTint = true
        this.findViewById<AHBottomNavigation>(R.id.bottom_navigation).titleState = AHBottomNavigation.TitleState.ALWAYS_SHOW
        this.findViewById<AHBottomNavigation>(R.id.bottom_navigation).isColored = true
    }

    /**
     * replace removes whatever fragment is in container_fragments and adds a new RaceListFragment;
     * commit schedules the change rather than running it immediately.
     */
    private fun openRacesListFragment(){
        lastTabSelected = 0
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.container_fragments,  RaceListFragment.newInstance())
                .commit()
    }

    private fun openPodiumsFragment(){
        lastTabSelected = 1
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.container_fragments, PodiumsFragment.newInstance())
                .commit()
    }

    private fun openNewsFragment(){
        lastTabSelected = 2
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.container_fragments, NewsFragment.newInstance())
                .commit()
    }

    private fun openSettingsFragment(){
        lastTabSelected = 3
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.container_fragments, SettingsFragment.newInstance())
                .commit()
    }

}
