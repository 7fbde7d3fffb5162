/*
 * View contract for confirming and reviewing a service item. Through it, the caller shows
 * information dialogs, errors and review pickers, asks for feedback input, and reports sent
 * confirmations and reviews.
 */
package io.torbenia.pandoratest.ui.fragment.services.view

import androidx.annotation.StringRes
import io.torbenia.pandoratest.model.service.ConfirmationStatus
import io.torbenia.pandoratest.model.service.ServiceItem
import io.torbenia.pandoratest.ui.base.BaseView

interface ConfirmationServiceView : BaseView {

    fun showInformationDialog(@StringRes stringResId: Int)

    fun showConfirmationError(@StringRes errorRes: Int)

    fun openConfirmationDialog(position: Int, serviceItem: ServiceItem)

    /**
     * Hands back the list position with the item, the resulting status and an optional comment,
     * which is null when none was given.
     */
    fun notifyConfirmationSent(position: Int, serviceItem: ServiceItem, status: ConfirmationStatus, comment: String?)

    fun showReviewPickers(serviceItem: ServiceItem)

    fun notifyReviewSent(serviceItem: ServiceItem)

    fun inputFeedback(position: Int, serviceItem: ServiceItem, withPhoneInput: Boolean)
}
