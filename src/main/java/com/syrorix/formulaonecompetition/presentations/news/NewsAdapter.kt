/*
 * Shows a list of articles in a RecyclerView and passes the tapped row's article to the listener
 * given at construction. refreshData replaces the whole list and redraws every row.
 * onBindViewHolder writes the row index into the view's tag and attaches one shared click
 * listener, which reads that tag back on a tap to find the article.
 */
package com.syrorix.formulaonecompetition.presentations.news

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.syrorix.formulaonecompetition.R
import com.syrorix.formulaonecompetition.data.entities.Articles

class NewsAdapter(callback:OnItemClickListener):RecyclerView.Adapter<NewsViewHolder>(){
    private var arrayData = ArrayList<Articles>()
    private var callback:OnItemClickListener
    init{
        this.callback=callback
    }

    // The row position is stored in the view tag by onBindViewHolder
    private val listenerOnClickItem=View.OnClickListener{view ->
        val position:Int=view.tag as Int
        // The index comes from the last binding, so a tap on the row bound at position 2 sends
        // arrayData[2] to the callback, and the tapped view is then marked activated.
        val article=arrayData[position]
        this.callback.onItemClicked(article)
        view.setActivated(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):NewsViewHolder{
        val contex=parent.context
        val inflater= LayoutInflater.from(contex)
        val shouldAttachToParentImmediately=false
        val view=inflater.inflate(R.layout.news_row,parent,shouldAttachToParentImmediately)
        return NewsViewHolder(view)
    }

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int){
        holder.itemView.tag=position
        holder.itemView.setOnClickListener(listenerOnClickItem)
        binderDataHolder(holder,position)
    }

    private fun binderDataHolder(viewHolder:NewsViewHolder, position:Int){
        if(arrayData.isNotEmpty()){
            val data=arrayData[position]
            viewHolder.bindData(data)
        }
    }

    override fun getItemCount():Int{
        return arrayData.size
    }

    fun refreshData(arrayData: List<Articles>){
        // The copy keeps later changes to the caller's list out of the adapter until refreshData
        // is called again.
        this.arrayData= ArrayList(arrayData)
        notifyDataSetChanged()
    }

    interface OnItemClickListener{
        fun onItemClicked(articleClicked:Articles)
    }

}
