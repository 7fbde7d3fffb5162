/*
 * Declares the calls the presenter makes on a screen for one measurement type. These bind the
 * type, the target and the item list, open the add, list and edit screens, send change
 * notifications, and run the permission check, permission request and sharing of the report file.
 */
package io.torbenia.pandoratest.ui.fragment.measurements.indicator

import io.torbenia.pandoratest.model.healthbook.HealthBookItem
import io.torbenia.pandoratest.model.healthbook.HealthBookTarget
import io.torbenia.pandoratest.model.healthbook.HealthBookType
import io.torbenia.pandoratest.ui.base.BaseView
import java.io.File

interface HealthBookTypeView : BaseView {

    fun bindType(type: HealthBookType)

    fun bindTarget(target: HealthBookTarget?)

    /**
     * hasMoreMeasurements is false once the loaded page number reaches the page count.
     */
    fun bindItems(items: List<HealthBookItem>, hasMoreMeasurements: Boolean)

    fun openAllValues(type: HealthBookType, items: List<HealthBookItem>)

    fun openNewValue(type: HealthBookType)

    fun editTargetValue(type: HealthBookType, target: HealthBookTarget?)

    fun editTargetPressure(target: HealthBookTarget?)

    fun notifyTargetChanged(type: HealthBookType, target: HealthBookTarget)

    fun notifyItemsChanged(type: HealthBookType)

    fun hasWriteExternalPermission(): Boolean

    fun requestWriteExternalPermission()

    fun shareReport(report: File)
}
