/*
 * Loads news from the repository and tells the view what to show. getNewsList shows the loading
 * indicator, then sorts the repository's response: NewsData goes to displayData and anything else
 * goes to error. Both paths hide the indicator again.
 */
package com.syrorix.formulaonecompetition.presentations.news

import android.util.Log

import com.syrorix.formulaonecompetition.Config
import com.syrorix.formulaonecompetition.data.callback.ResponseRepository
import com.syrorix.formulaonecompetition.data.entities.Articles
import com.syrorix.formulaonecompetition.data.repositories.NewsRepository
import com.syrorix.formulaonecompetition.presentations.base.BasePresenter
import com.syrorix.formulaonecompetition.presentations.base.BaseView

class NewsPresenter(view: BaseView, private var repository: NewsRepository ):BasePresenter(view){

    fun getNewsList(){
        viewPresenter.showLoading()
        repository.fetchNews {
                when(it){
                    is ResponseRepository.NewsData ->{
                        displayData(it.news)
                    }
                    else -> {
                        error(it)
                    }
                }
        }
    }

    private fun error(error:ResponseRepository){
        // DataError and IndeterminateError are only logged, and any other non-data response is
        // ignored, so the view receives no list in either case.
        when(error){
            is ResponseRepository.DataError ->{
                Log.d(Config.TAG_LOG,"Error de datos")
            }
            is ResponseRepository.IndeterminateError ->{
                Log.d(Config.TAG_LOG,"Error indeterminado")
            }
            else -> {}
        }
        viewPresenter.hideLoading()
    }

    private fun displayData(news: List<Articles>){
        (view as? BaseView.NewsView)?.displayNews(news)
        viewPresenter.hideLoading()
    }


}
