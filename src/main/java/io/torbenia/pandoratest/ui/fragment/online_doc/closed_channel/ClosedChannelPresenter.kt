/*
 * Converts a stored OnlineDocChannel into display strings and visibility flags for
 * ClosedChannelView. The channel comes in through setOnlineDocChannel and is kept in a field.
 * bindChannel pushes it to the view both when it is set and again on each attach, so the view is
 * filled whichever happens first. onClickShare hands the same channel back to the view for
 * navigation.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.closed_channel

import io.torbenia.pandoratest.api.getUserFormat
import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel
import io.torbenia.pandoratest.ui.base.BasePresenter

import java.util.Date

class ClosedChannelPresenter : BasePresenter<ClosedChannelView>() {

    /**
     * Stays null until setOnlineDocChannel is called with a value; while it is null, bindChannel
     * and onClickShare do nothing.
     */
    private var channel: OnlineDocChannel? = null

    fun setOnlineDocChannel(channel: OnlineDocChannel?) {
        this.channel = channel
        // The view may not be attached yet, in which case the view?. calls are skipped and
        // onAttached repeats the binding.
        bindChannel()
    }

    override fun onAttached(view: ClosedChannelView) {
        bindChannel()
    }

    private fun bindChannel() {
        // A local copy of the var is needed so the null check smart-casts it.
        val channel = this.channel
        if (channel != null) {
            bindOpeningDate(channel.openingDate)
            bindClosingDate(channel.closingDate)
            bindActualBirthDate(channel.actualBirthDate)
            // The actual birth date is passed as well, because it decides whether the estimated
            // date is shown.
            bindEstimatedEndDate(channel.estimatedBirthDate, channel.actualBirthDate)
            bindClosingReason(channel.closingReasonName)
            bindDiagnosisCode(channel.diagnosisCode)
            bindDiagnosisName(channel.diagnosisName)
            bindLastMenstruationDate(channel.lastMenstruationDate)
        }
    }

    /**
     * Date rows: a null date gives null text and a hidden row; the row is also hidden if
     * getUserFormat returns an empty string.
     */
    private fun bindOpeningDate(openingDate: Date?) {
        val dateText =
            openingDate?.let { it.getUserFormat() }
        view?.bindOpeningDate(dateText, !dateText.isNullOrEmpty())
    }

    private fun bindClosingDate(closingDate: Date?) {
        val dateText =
            closingDate?.let { it.getUserFormat() }
        view?.bindClosingDate(dateText, !dateText.isNullOrEmpty())
    }

    private fun bindActualEndDate(actualEndDate: Date?) {
        val dateText =
            actualEndDate?.let { it.getUserFormat() }
        view?.bindActualEndDate(dateText, !dateText.isNullOrEmpty())
    }
    private fun bindActualBirthDate(actualBirthDate: Date?) {
        val dateText =
            actualBirthDate?.let { it.getUserFormat() }
        view?.bindActualBirthDate(dateText, !dateText.isNullOrEmpty())
    }

    private fun bindEstimatedEndDate(estimatedEndDate: Date?, actualBirthDate: Date?) {
        val dateText =
            estimatedEndDate?.let { it.getUserFormat() }
        view?.bindEstimatedEndDate(
            dateText,
            !dateText.isNullOrEmpty() && actualBirthDate is Date == false
        )
    }

    /**
     * String fields go to the view unformatted; null or "" hides the row.
     */
    private fun bindClosingReason(closingReason: String?) {
        view?.bindClosingReason(closingReason,
            !closingReason.isNullOrEmpty()
        )
    }

    private fun bindDiagnosisCode(diagnosisCode: String?) {
        view?.bindDiagnosisCode(diagnosisCode,
            !diagnosisCode.isNullOrEmpty()
        )
    }

    private fun bindDiagnosisName(diagnosisName: String?) {
        view?.bindDiagnosisName(diagnosisName,
            !diagnosisName.isNullOrEmpty()
        )
    }

    private fun bindLastMenstruationDate(date: Date?) {
        val dateText =
            date?.let { it.getUserFormat() }
        view?.bindLastMenstruationDate(dateText, !dateText.isNullOrEmpty())
    }

    fun onClickShare() {
        // Without a channel a share click is ignored.
        val channel = this.channel ?: return
        view?.openShareReport(channel)
    }
}
