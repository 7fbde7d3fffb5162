/*
 * Contract that ClosedChannelPresenter drives: each bind method receives text the presenter has
 * already formatted plus a flag saying whether that row should be visible, and openShareReport
 * asks the view to navigate to the report for the given channel.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.closed_channel

import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel
import io.torbenia.pandoratest.ui.base.BaseView

interface ClosedChannelView : BaseView {

    fun bindOpeningDate(openingDate: String?, visible: Boolean)

    fun bindClosingDate(closingDate: String?, visible: Boolean)

    fun bindClosingReason(closingReason: String?, visible: Boolean)

    fun bindLastMenstruationDate(lastMenstruationDate: String?, visible: Boolean)

    fun bindDiagnosisCode(diagnosisCode: String?, visible: Boolean)

    fun bindDiagnosisName(diagnosisName: String?, visible: Boolean)

    fun bindActualEndDate(actualEndDate: String?, visible: Boolean)

    fun bindEstimatedEndDate(estimatedEndDate: String?, visible: Boolean)

    fun bindActualBirthDate(actualBirthDate: String?, visible: Boolean)

    fun openShareReport(channel: OnlineDocChannel)
}
