/*
 * Operations the events presenter calls on its screen: each open or pick method starts the next
 * step for one event action, and showActionMessage shows the text of an action that is not
 * allowed.
 */
package io.torbenia.pandoratest.ui.fragment.pregnancy.events

import io.torbenia.pandoratest.model.pregnancy.Event
import io.torbenia.pandoratest.ui.base.BaseView
import java.util.Date

interface EventActionsView : BaseView {

    fun openDoctorAppointment()

    fun openCalendar()

    fun pickDateConfirmation(position: Int, event: Event, date: Date)

    fun openCancelConfirmation(position: Int, event: Event)

    fun openRejectConfirmation(position: Int, event: Event)

    fun showActionMessage(message: String?)
}
