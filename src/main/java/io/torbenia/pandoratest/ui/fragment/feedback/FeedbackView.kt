/*
 * Lists the calls FeedbackPresenter makes on its screen: refilling the form, toggling the phone
 * field, closing after a send, and one error method per failed check.
 */
package io.torbenia.pandoratest.ui.fragment.feedback

import io.torbenia.pandoratest.model.FeedbackType
import io.torbenia.pandoratest.ui.base.BaseView

interface FeedbackView : BaseView {

	fun bindType(type: FeedbackType?)

	fun bindPhone(phone: String?)

	fun bindMessage(message: String?)

	fun showPhone()

	fun hidePhone()

	fun notifyFeedbackSent()

	fun showAllowedEntitledEmailRequiredError()

	fun showCheckConfirmationAllowedError()

	fun showAllowedEmailRequiredError()

}
