/*
 * Holds one news row and fills its title, description and image from an article. The image is
 * loaded with the context taken from the row view when the holder is created.
 */
package com.syrorix.formulaonecompetition.presentations.news

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.syrorix.formulaonecompetition.R
import com.syrorix.formulaonecompetition.data.entities.Articles
import com.syrorix.formulaonecompetition.utils.ImageLoader

class NewsViewHolder(itemView:View):RecyclerView.ViewHolder(itemView){
    private var context: Context? = null
    init{
        context=itemView.context
    }

    fun bindData(data:Articles){
        context?.let{
            setTitle(data)
            setDescription(data)
            setimage(data,it)
        }
    }

    private fun setTitle(data:Articles){
        itemView.findViewById<TextView>(R.id.article_title).text=data.title
    }

    private fun setDescription(data:Articles){
        itemView.findViewById<TextView>(R.id.article_description).text=data.description
    }

    private fun setimage(data:Articles, context:Context){
        // With no image URL the image view is not touched, so it keeps whatever it showed before.
        data.urlToImage?.let {
            ImageLoader().loadImage(context, it, itemView.findViewById(R.id.article_image))
        }
    }
}
