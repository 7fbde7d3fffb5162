/*
 * View contract for the initial-parameters screen: bind the current values, report which pressure
 * bound failed, and return the saved channel.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.initial_parameters

import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel
import io.torbenia.pandoratest.ui.base.BaseView

interface InitialParametersView : BaseView {
    fun bindHeight(height: Int?)
    fun bindWeight(weight: String?)
    fun bindPressure(pressure: String)
    fun showTooSmallSystolicPressureError()
    fun showTooLargeSystolicPressureError()
    fun showTooSmallDiastolicPressureError()
    fun showTooLargeDiastolicPressureError()
    fun notifySaveSuccessful(channel: OnlineDocChannel)
}
