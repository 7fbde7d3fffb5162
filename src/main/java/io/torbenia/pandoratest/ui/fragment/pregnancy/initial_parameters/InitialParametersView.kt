/*
 * This is the contract the presenter drives: bind methods receive ready-formatted text, show
 * methods report one failing pressure bound, and the success callback carries the saved values.
 */
package io.torbenia.pandoratest.ui.fragment.pregnancy.initial_parameters

import io.torbenia.pandoratest.ui.base.BaseView

interface InitialParametersView : BaseView {
    fun bindHeight(height: String)
    fun bindWeight(weight: String)
    fun bindPressure(pressure: String)
    fun showSystolicTooSmallError()
    fun showSystolicTooLargeError()
    fun showDiastolicTooSmallError()
    fun showDiastolicTooLargeError()
    fun notifySaveInitialParametersSuccessful(pregnancyId: Long, weight: Float, height: Int, systolic: Int, diastolic: Int)
}
