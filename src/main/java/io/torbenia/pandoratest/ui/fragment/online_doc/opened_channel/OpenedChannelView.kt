/*
 * Declares what a presenter can ask of the opened-channel screen. It can pick the common or the
 * pregnancy layout, report the outcome of loading the channel, editing the opening date and
 * closing the channel, open sub-screens, and bind individual values. Navigation methods receive
 * the channel, and sometimes preloaded events, notifications or channels, so the target screen
 * gets its data directly from the call.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.opened_channel

import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel
import io.torbenia.pandoratest.model.online_doc.OnlineDocProfile
import io.torbenia.pandoratest.model.online_doc.PregnancyScreeningResponse
import io.torbenia.pandoratest.model.online_doc.event.Event
import io.torbenia.pandoratest.model.online_doc.notification.Notification
import io.torbenia.pandoratest.model.screening.level.SeverityLevel
import io.torbenia.pandoratest.ui.base.BaseView
import java.util.Date

interface OpenedChannelView : BaseView {

    fun showCommonChannel()

    fun showPregnancyChannel()

    fun showLoadChannelError()

    fun editOpeningDate(openingDate: Date?)

    fun notifyEditOpeningDateSuccessful()

    fun notifyEditOpeningDateFailed()

    fun notifyCloseChannelSuccessful()

    fun notifyCloseChannelFailed()

    fun showChannelNotWorkingError()

    fun openEvents(channel: OnlineDocChannel, events: List<Event>)

    fun openCloseChannelReason()

    fun openReport(channel: OnlineDocChannel)

    fun openInitialParameters(channel: OnlineDocChannel)

    fun openAskDoctor(channel: OnlineDocChannel)

    fun openComplications(channel: OnlineDocChannel)

    fun openWarnings(
        channel: OnlineDocChannel,
        screeningResponse: PregnancyScreeningResponse?,
        notifications: List<Notification>
    )

    fun openIndicators(channel: OnlineDocChannel)

    fun openHelpful(channel: OnlineDocChannel)

    fun openClosedChannels(profile: OnlineDocProfile, channels: List<OnlineDocChannel>)

    fun bindEvents(count: Int)

    /**
     * The count arrives together with a SeverityLevel for the screen to present alongside it.
     */
    fun bindNotifications(count: Int, severityLevel: SeverityLevel)

    fun bindUnreadCount(count: Int)

    /**
     * The only member that returns a value: the screen builds the message text from a date that is
     * already formatted as a string.
     */
    fun getEditOpeningDateMessage(date: String): String

    fun bindInitialParameters(hasInitialParameters: Boolean)

    /**
     * Height arrives split into whole meters and the remaining centimeters rather than as one
     * number.
     */
    fun bindHeight(meters: Int, centimeters: Int)

    fun bindInitialWeight(weight: Float)

    fun bindCurrentWeight(currentWeight: Float, visible: Boolean)

    fun bindPressure(systolic: Int, diastolic: Int)

    /**
     * Dates come as preformatted strings. The visible flag lets the presenter hide a row while
     * still passing a string.
     */
    fun bindOpeningDate(openingDate: String, visible: Boolean)

    fun bindLastMenstruationDate(lastMenstruationDate: String, visible: Boolean)

    fun bindEstimatedBirthDate(estimatedBirthdate: String, visible: Boolean)

    fun bindActualBirthDate(actualBirthDate: String, visible: Boolean)

    fun bindDiagnosisCode(diagnosisCode: String, visible: Boolean)

    fun bindDiagnosisName(diagnosisName: String, visible: Boolean)

    fun bindComplications(visible: Boolean)

    fun bindArticles(visible: Boolean)
}
