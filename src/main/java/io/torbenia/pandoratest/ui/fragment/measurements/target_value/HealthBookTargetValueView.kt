/*
 * Callbacks the target value presenter uses to show the formatted value, open the value editor and
 * report the save outcome.
 */
package io.torbenia.pandoratest.ui.fragment.measurements.target_value

import io.torbenia.pandoratest.model.healthbook.HealthBookTarget
import io.torbenia.pandoratest.model.healthbook.HealthBookType
import io.torbenia.pandoratest.ui.base.BaseView

interface HealthBookTargetValueView : BaseView {
    fun bindTarget(value: String)
    fun editValue(type: HealthBookType, value: Float?, min: Float?, max: Float?)

    fun notifySaveFailed()
    fun notifySaveSuccessful(target: HealthBookTarget)
}
