/*
 * Declares the calls a presenter makes on a screen with two parallel blocks, Mo and DentalMo, each
 * with the same set of bind methods. It also has actions for opening an address, URL, dialer or
 * claim scan, collecting feedback, and reporting confirmation and refresh results.
 */
package io.torbenia.pandoratest.ui.fragment.account.view

import io.torbenia.pandoratest.model.profile.AttachmentType
import io.torbenia.pandoratest.ui.base.BaseView
import java.util.Date

interface MoAttachmentsView : BaseView {

    /**
     * Each bind takes the value together with a visibility flag, so the caller can hide a row
     * instead of binding an empty value.
     */
    fun bindMoName(name: String?, visible: Boolean)
    fun bindMoAddress(address: String?, visible: Boolean)
    fun bindMoPhone(phone: String?, visible: Boolean)
    fun bindMoWebSite(webSite: String?, visible: Boolean)
    fun bindMoAttachmentType(attachmentType: AttachmentType?, visible: Boolean)
    fun bindMoBudget(budget: String?, visible: Boolean)
    fun bindMoAttachmentDate(date: String?, visible: Boolean)
    fun bindMoScanAttachment(visible: Boolean)
    /**
     * Confirmation takes a flag, an optional time and an optional comment, instead of the
     * visibility flag the other binds carry.
     */
    fun bindMoConfirmation(confirmed: Boolean, confirmedAt: Date?, comment: String?)

    fun bindDentalMoName(name: String?, visible: Boolean)
    fun bindDentalMoAddress(address: String?, visible: Boolean)
    fun bindDentalMoPhone(phone: String?, visible: Boolean)
    fun bindDentalMoWebSite(webSite: String?, visible: Boolean)
    fun bindDentalMoAttachmentType(attachmentType: AttachmentType?, visible: Boolean)
    fun bindDentalMoBudget(budget: String?, visible: Boolean)
    fun bindDentalMoAttachmentDate(date: String?, visible: Boolean)
    fun bindDentalMoScanAttachment(visible: Boolean)
    fun bindDentalMoConfirmation(confirmed: Boolean, confirmedAt: Date?, comment: String?)

    fun openAddress(address: String)

    fun openUrl(url: String)

    fun openMoAttachmentClaimScan()

    fun openDentalMoAttachmentClaimScan()

    fun openDialer(phone: String)

    fun inputMoFeedback(withInputPhone: Boolean)

    fun inputDentalMoFeedback(withInputPhone: Boolean)

    fun showConfirmationInaccuracyMoData()

    fun showConfirmationInaccuracyDentalMoData()

    fun showEmailRequired()

    fun showInformationDialog(stringResId: Int)

    fun pickPhone(phones: List<String>)

    fun notifyScanNotFound()

    fun setRefreshResult()

    fun showConfirmationError(errorId: Int)

}
