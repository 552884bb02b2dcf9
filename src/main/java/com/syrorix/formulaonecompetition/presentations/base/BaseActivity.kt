/*
 * Shared activity base that routes back presses through the StartApp ad SDK and provides
 * null-tolerant helpers for the action bar and for a loading view. It implements BaseView's
 * loading calls by toggling the visibility of a view with id loading_view.
 */
package com.syrorix.formulaonecompetition.presentations.base

import android.support.v7.app.AppCompatActivity
import android.widget.LinearLayout

import com.syrorix.formulaonecompetition.R
import com.startapp.android.publish.adsCommon.StartAppAd

abstract class BaseActivity : AppCompatActivity(), BaseView{

    /**
     * The ad SDK sees the back press before the default handling, which may finish the activity.
     */
    override fun onBackPressed() {
        StartAppAd.onBackPressed(this)
        super.onBackPressed()
    }

    protected fun activateActionBar(){

    }

    /**
     * Sets the title only when the activity has an action bar.
     */
    protected fun setTileActionBar(resource: Int){
        supportActionBar?.let{
            supportActionBar?.title = getString(resource)
        }
    }

    protected  fun activateHomeButton(){
        supportActionBar?.let{
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        supportActionBar?.let{
            supportActionBar?.setDisplayShowHomeEnabled(true)
        }
    }

    override fun showLoading() {
        // Looked up on every call; if the current layout has no loading_view, nothing is shown or
        // hidden.
        val view: LinearLayout? = this.findViewById(R.id.loading_view)
        view?.visibility = LinearLayout.VISIBLE
    }

    override fun hideLoading() {
        val view: LinearLayout? = this.findViewById(R.id.loading_view)
        view?.visibility = LinearLayout.GONE
    }
}
