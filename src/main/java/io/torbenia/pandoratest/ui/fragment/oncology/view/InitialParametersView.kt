/*
 * Declares the view contract for editing the initial parameters: text binders for pressure, weight
 * and height, range errors, and a save callback carrying the Oncology.
 */
package io.torbenia.pandoratest.ui.fragment.oncology.view

import io.torbenia.pandoratest.model.oncology.Oncology
import io.torbenia.pandoratest.ui.NotifiedView
import io.torbenia.pandoratest.ui.base.BaseView

interface InitialParametersView : BaseView, NotifiedView {

    fun bindPressure(pressure: String)

    fun bindWeight(weight: String)

    fun bindHeight(height: String)

    /**
     * Four separate error calls cover the too large and too small bounds of systolic and diastolic
     * pressure.
     */
    fun showTooLargeSystolicPressureError()

    fun showTooSmallSystolicPressureError()

    fun showTooLargeDiastolicPressureError()

    fun showTooSmallDiastolicPressureError()

    fun notifySaveSuccessful(oncology: Oncology)

}
