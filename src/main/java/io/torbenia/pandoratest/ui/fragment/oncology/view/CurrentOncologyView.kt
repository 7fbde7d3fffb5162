/*
 * Declares the view contract for the current oncology record: state switches, diagnosis and
 * measurement binders, counters, and navigation to notifications, events, parameters, chat and
 * closed records. Every navigation method that leads to one record's details takes that Oncology
 * along with its data.
 */
package io.torbenia.pandoratest.ui.fragment.oncology.view

import io.torbenia.pandoratest.model.oncology.Event
import io.torbenia.pandoratest.model.oncology.Oncology
import io.torbenia.pandoratest.model.oncology.OncologyNotification
import io.torbenia.pandoratest.ui.NotifiedView
import io.torbenia.pandoratest.ui.base.BaseView

interface CurrentOncologyView : BaseView, NotifiedView {

    fun showCurrent()

    fun showErrorLoadSectionData()

    fun showErrorSectionNotWorking()

    fun bindDiagnosisCode(code: String)

    fun bindDiagnosisName(name: String)

    fun bindOpeningDate(date: String)

    fun bindEvents(eventsCount: Int)

    /**
     * Takes a count plus a separate followUp flag, so both states are bound in one call.
     */
    fun bindNotifications(size: Int, followUp: Boolean)

    fun bindUnreadMessage(count: Int)

    fun startUnreadMessageChannel()

    fun bindWeight(weight: Float)

    /**
     * Height comes split into two integers, for example 1 and 75 for one meter seventy-five.
     */
    fun bindHeight(meter: Int, centimeters: Int)

    /**
     * Blood pressure comes as two integers, the top and bottom values.
     */
    fun bindPressure(top: Int, bottom: Int)

    fun bindInitialParametersVisible(visible: Boolean)

    fun showEmpty()

    fun showPaused()

    fun openChat()

    fun openInitialParameters(oncology: Oncology)

    fun openNotifications(oncology: Oncology, notifications: List<OncologyNotification>)

    fun openEvents(oncology: Oncology, events: List<Event>)

    fun openIndicators()

    fun openClosed(closed: List<Oncology>)

    fun openShareReport(oncology: Oncology)

}
