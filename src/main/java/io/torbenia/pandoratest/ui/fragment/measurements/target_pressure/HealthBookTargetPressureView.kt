/*
 * Lists what the presenter asks of the screen: open the input for one value, show both values as
 * text, report a wrong pair, and report how a save ended.
 */
package io.torbenia.pandoratest.ui.fragment.measurements.target_pressure

import io.torbenia.pandoratest.model.healthbook.HealthBookTarget
import io.torbenia.pandoratest.ui.base.BaseView

interface HealthBookTargetPressureView : BaseView {

    /**
     * Both values are passed, even though only one of them is being edited.
     */
    fun editSystolic(systolic: Int?, diastolic: Int?)

    fun editDiastolic(systolic: Int?, diastolic: Int?)

    /**
     * Gets text already formatted, which is empty when there is no value.
     */
    fun bindSystolic(systolic: String)

    fun bindDiastolic(diastolic: String)

    fun showPressureError()

    fun notifySaveFailed()

    fun notifySaveSuccessful(target: HealthBookTarget)

}
