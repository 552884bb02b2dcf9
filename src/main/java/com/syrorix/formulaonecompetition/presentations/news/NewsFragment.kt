/*
 * Screen that lists news articles and opens a tapped article's link in a web view. onCreate builds
 * the presenter on a new NewsRepository. Once the activity is created, the toolbar and title are
 * set, the RecyclerView gets a vertical layout manager and the adapter, and only then is the news
 * requested. The presenter answers through displayNews, which pushes the list to the adapter, and
 * taps come back through onItemClicked.
 */
package com.syrorix.formulaonecompetition.presentations.news

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.syrorix.formulaonecompetition.R
import com.syrorix.formulaonecompetition.data.entities.Articles
import com.syrorix.formulaonecompetition.data.repositories.NewsRepository
import com.syrorix.formulaonecompetition.presentations.base.BaseFragment
import com.syrorix.formulaonecompetition.presentations.base.BaseView
import com.syrorix.formulaonecompetition.utils.NavigationManager

class NewsFragment:BaseFragment(),BaseView.NewsView, NewsAdapter.OnItemClickListener{
    private var presenter:NewsPresenter?=null
    private var adapter: NewsAdapter? = null
    private var layoutManager: LinearLayoutManager? = null

    fun NewsFragment(){}

    override fun onCreate(savedInstanceState:Bundle?) {
        super.onCreate(savedInstanceState)
        initializePresenter()
    }

    private fun initializePresenter(){
        presenter= NewsPresenter(this, NewsRepository())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.news_fragment, container, false)

    /**
     * The view!! calls here rely on onCreateView having already returned the inflated layout.
     * createAdapter must run before getNewsList, because displayNews drops the list while adapter
     * is null.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setToolbar(activity,view!!.findViewById<Toolbar>(R.id.news_toolbar))
        setTileActionBar(activity,R.string.news)
        initializeUi()
        createAdapter()
        getNewsList()
    }

    private fun initializeUi(){
        view!!.findViewById<RecyclerView>(R.id.recycler_view).setHasFixedSize(true)
        layoutManager=LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        view!!.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = layoutManager
    }

    private fun createAdapter(){
        adapter= NewsAdapter(this)
        view!!.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }

    private fun getNewsList(){
        presenter?.let { it.getNewsList() }
    }

    override fun displayNews(news: List<Articles>) {
        adapter?.let { it.refreshData(news) }
    }

    /**
     * Articles whose url is null are ignored; the others are opened in a web view through
     * NavigationManager.
     */
    override fun onItemClicked(articleClicked: Articles) {
        articleClicked.url?.let { NavigationManager.openWebView(requireActivity(), it) }
    }

    companion object {
        fun newInstance() = NewsFragment()
    }
}
