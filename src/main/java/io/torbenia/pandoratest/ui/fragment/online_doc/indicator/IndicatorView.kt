/*
 * Declares the contract a single-indicator screen implements for its controller, which pushes in
 * one health-book type, its optional target and its items. It also checks and requests
 * write-external permission before sharing a report file, opens target, new-value and all-values
 * editors, and signals target or item changes back for that type.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.indicator

import io.torbenia.pandoratest.model.healthbook.HealthBookItem
import io.torbenia.pandoratest.model.healthbook.HealthBookTarget
import io.torbenia.pandoratest.model.healthbook.HealthBookType
import io.torbenia.pandoratest.ui.base.BaseView
import java.io.File

interface IndicatorView : BaseView {
    fun bindType(type: HealthBookType)
    fun bindTarget(target: HealthBookTarget?)
    fun bindItems(items: List<HealthBookItem>)

    fun hasWriteExternalPermission(): Boolean
    fun requestWriteExternalPermission()
    fun shareReport(report: File)

    fun editTargetPressure(target: HealthBookTarget?)
    fun editTargetValue(type: HealthBookType, target: HealthBookTarget?)
    fun openNewValue(type: HealthBookType)
    fun openAllValues(type: HealthBookType, items: List<HealthBookItem>)

    fun notifyTargetChanged(type: HealthBookType, target: HealthBookTarget)
    fun notifyItemsChanged(type: HealthBookType)
}
