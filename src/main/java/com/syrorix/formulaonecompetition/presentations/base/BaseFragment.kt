/*
 * Shared fragment base that reaches its host activity's action bar through a safe cast to
 * AppCompatActivity, so a non-AppCompat host, a null activity or a missing bar leaves everything
 * unchanged. It implements BaseView's loading calls by toggling a loading_view inside the
 * fragment's own view, and checkEmptyState picks between the empty-data display and hide methods
 * for a list.
 */
package com.syrorix.formulaonecompetition.presentations.base

import android.app.Activity
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.widget.LinearLayout

import com.syrorix.formulaonecompetition.R

open class BaseFragment : Fragment(), BaseView {

    /**
     * A null toolbar or a host that is not an AppCompatActivity leaves the current action bar in
     * place.
     */
    fun setToolbar(activity: Activity?, toolbar: Toolbar?){
        toolbar ?.let{
            (activity as? AppCompatActivity)?.setSupportActionBar(toolbar)
        }
    }

    protected fun setTileActionBar(activity: Activity?, resource: Int){
        (activity as? AppCompatActivity)?.supportActionBar?.title = getString(resource)
    }

    protected  fun activateHomeButton(activity: Activity?){
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    override fun showLoading() {
        // Uses the fragment's own view, so before onCreateView or after its view is destroyed the
        // call does nothing.
        val view: LinearLayout? = this.view?.findViewById(R.id.loading_view)
        view?.visibility = LinearLayout.VISIBLE
    }

    override fun hideLoading() {
        val view: LinearLayout? = this.view?.findViewById(R.id.loading_view)
        view?.visibility = LinearLayout.GONE
    }

    /**
     * A null list and an empty list are both treated as empty; for example, null or an empty list
     * goes to displayEmptyDataView, while a list of one race goes to hideEmptyDataView.
     */
    protected fun checkEmptyState(objectList: List<Any>?, resourceMessage: Int){
        if(objectList.isNullOrEmpty()){
            displayEmptyDataView(resourceMessage)
        } else {
            hideEmptyDataView()
        }
    }

    private fun displayEmptyDataView(resourceMessage: Int){

    }

    private fun hideEmptyDataView(){

    }
}
