/*
 * Holds the systolic and diastolic values being edited, first taken from setTarget and then
 * replaced by values coming back from the input screens. Each change is pushed to the view as
 * text, empty when the value is null. onClickSave rejects a pair whose diastolic is above its
 * systolic, and otherwise builds a pressure target and saves it through the manager, reporting
 * success or failure to the view.
 */
package io.torbenia.pandoratest.ui.fragment.measurements.target_pressure

import io.torbenia.pandoratest.domain.manager.HealthBookManager
import io.torbenia.pandoratest.model.healthbook.HealthBookTarget
import io.torbenia.pandoratest.model.healthbook.HealthBookType
import io.torbenia.pandoratest.ui.base.BasePresenter

class HealthBookTargetPressurePresenter(
    private val healthBookManager: HealthBookManager
) : BasePresenter<HealthBookTargetPressureView>() {

    private var systolic: Int? = null

    private var diastolic: Int? = null

    override fun onAttached(view: HealthBookTargetPressureView) {
        bindSystolic()
        bindDiastolic()
    }

    fun setTarget(target: HealthBookTarget?) {
        systolic = target?.systolic
        diastolic = target?.diastolic
    }

    fun onClickSystolic() {
        getView()?.editSystolic(systolic = systolic, diastolic = diastolic)
    }

    fun onClickDiastolic() {
        getView()?.editDiastolic(systolic = systolic, diastolic = diastolic)
    }

    fun onSystolicChanged(systolic: Int?) {
        this.systolic = systolic
        bindSystolic()
    }

    fun onDiastolicChanged(diastolic: Int?) {
        this.diastolic = diastolic
        bindDiastolic()
    }

    private fun bindSystolic() {
        getView()?.bindSystolic(systolic?.toString() ?: "")
    }

    private fun bindDiastolic() {
        getView()?.bindDiastolic(diastolic?.toString() ?: "")
    }

    fun onClickSave() {
        // Only a pair with both values set is checked: 120/130 shows the error, while 120/120 or
        // 120/80 is saved; if either value is null, the target is saved as it is.
        if (systolic != null && diastolic != null && diastolic!! > systolic!!) {
            getView()?.showPressureError()
            return
        }
        saveTarget()
    }

    private fun saveTarget() {
        // The target always has type PRESSURE and null as its last field, and it carries the
        // values as they stand, null ones included.
        val target = HealthBookTarget(HealthBookType.PRESSURE, systolic, diastolic, null)
        addDisposable(
            executeWithProgress(healthBookManager.saveTargetItem(target))
                .subscribe({
                               // Progress is hidden before the view is told, since
                               // notifySaveSuccessful pops the screen.
                               hideProgress()
                               getView()?.notifySaveSuccessful(target)
                           }, {
                               getView()?.notifySaveFailed()
                           })
        )
    }

}
