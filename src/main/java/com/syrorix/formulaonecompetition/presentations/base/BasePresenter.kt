package com.syrorix.formulaonecompetition.presentations.base

/**
 * Holds the view it drives. Subclasses reach it through view or viewPresenter.
 */
abstract class BasePresenter(var view: BaseView){

    val viewPresenter: BaseView get() {
        return view
    }
}
