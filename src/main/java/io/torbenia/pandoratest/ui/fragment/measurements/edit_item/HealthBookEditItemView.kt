/*
 * Screen contract driven by HealthBookEditItemPresenter. Open calls show pickers seeded with the
 * current values, and bind calls push display text or the modifier. Visibility calls switch
 * between the single value and the pressure fields, while notify and show calls report the save
 * result or a pressure error.
 */
package io.torbenia.pandoratest.ui.fragment.measurements.edit_item

import io.torbenia.pandoratest.model.healthbook.HealthBookItem
import io.torbenia.pandoratest.model.healthbook.HealthBookType
import io.torbenia.pandoratest.model.healthbook.Modifier
import io.torbenia.pandoratest.ui.base.BaseView
import java.util.Date

interface HealthBookEditItemView : BaseView {

    fun notifySaveFailed()
    fun notifySaveSuccessful(item: HealthBookItem)

    fun openDate(date: Date?)
    fun openTime(time: Date?)
    fun openValue(type: HealthBookType, value: Float?, min: Float, max: Float)
    fun openSystolic(systolic: Int?, diastolic: Int?)
    fun openDiastolic(systolic: Int?, diastolic: Int?)
    fun openModifier(modifier: Modifier?)

    fun showPressureError()

    /**
     * The presenter passes an empty string, never null, for an unset date, time, systolic or
     * diastolic.
     */
    fun bindDate(date: String?)
    fun bindTime(time: String?)
    fun bindValue(value: String?)
    fun bindSystolic(systolic: String?)
    fun bindDiastolic(diastolic: String?)
    fun bindModifier(modifier: Modifier?)
    fun bindNote(note: String?)

    fun bindValueVisibility(visible: Boolean)
    fun bindPressureVisibility(visible: Boolean)
    fun bindModifierVisibility(visible: Boolean)
}
