/*
 * Contract that the presenter drives for the current-pregnancy screen. Bind methods redraw cached
 * data, show and hide methods report unread messages and load errors, and open and share methods
 * navigate with data the presenter passes in.
 */
package io.torbenia.pandoratest.ui.fragment.pregnancy.current_pregnancy

import io.torbenia.pandoratest.model.online_doc.PregnancyScreeningResponse
import io.torbenia.pandoratest.model.pregnancy.ArchiveItem
import io.torbenia.pandoratest.model.pregnancy.CurrentPregnancy
import io.torbenia.pandoratest.model.pregnancy.Event
import io.torbenia.pandoratest.model.pregnancy.Notification
import io.torbenia.pandoratest.model.screening.level.LevelValue
import io.torbenia.pandoratest.ui.base.BaseView

interface CurrentPregnancyView : BaseView {
    fun bindCurrentPregnancy(currentPregnancy: CurrentPregnancy)
    fun showPregnancyNotifications(count: Int)
    fun hidePregnancyNotifications()
    fun showMessagesCheckError()
    fun showMessagesServiceError()
    /**
     * Called with the total notification count and a flag for whether any notification is of the
     * indicator-threshold kind. It also gets the contraindication count and the severity of the
     * first sorted contraindication, which is null when there are none.
     */
    fun bindWarnings(notificationsCount: Int, hasCriticalNotifications: Boolean, contraindicationsCount: Int, maxSeverityLevel: LevelValue?)
    fun openHome()
    fun shareCurrentPregnancy(currentPregnancy: CurrentPregnancy)
    fun openHelpfulInformation(currentPregnancy: CurrentPregnancy)
    fun openWarnings(currentPregnancy: CurrentPregnancy, screeningResponse: PregnancyScreeningResponse?, notifications: List<Notification>)
    /**
     * setInitialParameters and editInitialParameters are called only while a current pregnancy is
     * cached; the edit call also carries its stored weight, height and pressures.
     */
    fun setInitialParameters(pregnancyId: Long)
    fun editInitialParameters(id: Long, initialWeight: Float, height: Int, normalSystolicPressure: Int, normalDiastolicPressure: Int)
    fun openArchive(archive: List<ArchiveItem>)
    fun showEventsNotWorkingError()
    fun showEventsLoadingError()
    fun bindEventsCount(count: Int)
    fun openEvents(events: List<Event>)
    fun bindInitialParameters(currentPregnancy: CurrentPregnancy)
}
