/*
 * Shows two parallel sections, general and dental, each with an attachment's name, address, phone,
 * website, date, type, scan link and a confirmation widget, and forwards every click to
 * MoAttachmentsPresenter. The presenter drives the screen back through the MoAttachmentsView
 * methods here, which fill the binding's items or open dialogs, maps, the dialer, URLs and
 * feedback screens. Yes/no dialogs are shown in the child fragment manager under fixed tags, and
 * result listeners on the same strings route each answer back to the presenter. Feedback screens
 * report back through onActivityResult with two request codes. The presenter is attached only
 * while the view exists.
 */
package io.torbenia.pandoratest.ui.fragment.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FmtMoAttachmentsBinding
import io.torbenia.pandoratest.model.profile.AttachmentProfile
import io.torbenia.pandoratest.model.profile.AttachmentType
import io.torbenia.pandoratest.ui.activity.ViewFileActivity
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.account.confirmation_feedback.ConfirmationFeedbackFragment
import io.torbenia.pandoratest.ui.fragment.account.presenter.MoAttachmentsPresenter
import io.torbenia.pandoratest.ui.fragment.account.view.MoAttachmentsView
import io.torbenia.pandoratest.ui.fragment.dialog.ConfirmationDialogFragment
import io.torbenia.pandoratest.ui.fragment.dialog.InformationDialogFragment
import io.torbenia.pandoratest.ui.fragment.dialog.SelectPhoneNumberDialog
import io.torbenia.pandoratest.ui.fragment.title
import io.torbenia.pandoratest.ui.view.ConfirmationView
import io.torbenia.pandoratest.util.IntentUtils
import java.util.Date

class MoAttachmentsFragment : BaseFragment(), ConfirmationView.Listener, MoAttachmentsView {

    /**
     * Each string is passed both as the tag to ConfirmationDialogFragment.show and as the request
     * key of a result listener in onAttach, so the two uses of a string must stay identical.
     */
    private val tagConfirmSendMoData = "tag_confirm_send_mo_data"
    private val tagConfirmSendInaccuracyMoData = "tag_confirm_send_inaccuracy_mo_data"
    private val tagConfirmSendDentalMoData = "tag_confirm_send_dental_mo_data"
    private val tagConfirmSendInaccuracyDentalMoData = "tag_confirm_send_inaccuracy_dental_mo_data"

    /**
     * Built once per fragment instance, so it outlives view recreation; it holds this fragment as
     * its view only between attach in onViewCreated and detach in onDestroyView.
     */
    private val presenter = MoAttachmentsPresenter(profileManager, storage)
    /**
     * Non-null only between onCreateView and onDestroyView; every bind method uses a safe call, so
     * a presenter call that arrives without a view does nothing.
     */
    private var binding: FmtMoAttachmentsBinding? = null

    override fun getTitle(resources: Resources) = getString(R.string.ttl_mo_attachments)

    /**
     * Listeners are registered with this fragment as lifecycle owner before any dialog can exist.
     * Each lambda ignores the result bundle, so the presenter is called whenever any result is set
     * under that key.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        childFragmentManager.setFragmentResultListener(tagConfirmSendMoData, this) { _, _ ->
            presenter.confirmSendMoDataConfirmation()
        }
        childFragmentManager.setFragmentResultListener(tagConfirmSendDentalMoData, this) { _, _ ->
            presenter.confirmSendDentalMoConfirmation()
        }
        childFragmentManager.setFragmentResultListener(tagConfirmSendInaccuracyDentalMoData, this) { _, _ ->
            presenter.onClickIncorrectDentalMo()
        }
        childFragmentManager.setFragmentResultListener(tagConfirmSendInaccuracyMoData, this) { _, _ ->
            presenter.onClickIncorrectMo()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FmtMoAttachmentsBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe call never skips here, since onCreateView has just set the binding.
        binding?.apply {
            // Both confirmation widgets get the same pair of labels for their confirmed and
            // unconfirmed states.
            viewMoConfirmation.setStates(
                getString(R.string.attachment_confirmed),
                getString(R.string.attachment_no_confirmed)
            )
            viewDentalMoConfirmation.setStates(
                getString(R.string.attachment_confirmed),
                getString(R.string.attachment_no_confirmed)
            )
            viewMoConfirmation.setListener(this@MoAttachmentsFragment)
            viewDentalMoConfirmation.setListener(this@MoAttachmentsFragment)
            itemMoAddress.setOnClickListener { presenter.onClickMoAddress() }
            itemMoContacts.setOnClickListener { presenter.onClickMoPhone() }
            itemMoWebSite.setOnClickListener { presenter.onClickMoWebsite() }
            textViewScanMoAttachment.setOnClickListener { presenter.onClickScanMoAttachment() }
            itemDentalMoAddress.setOnClickListener { presenter.onClickDentalMoAddress() }
            itemDentalMoContacts.setOnClickListener { presenter.onClickDentalMoPhone() }
            itemDentalMoWebSite.setOnClickListener { presenter.onClickDentalMoWebsite() }
            textViewScanDentalMoAttachment.setOnClickListener { presenter.onClickDentalScanMoAttachment() }
        }
        // Attached last, so any binding the presenter does on attach reaches views whose labels
        // and listeners are already set.
        presenter.attach(this)
    }

    override fun onDestroyView() {
        // Detaching before clearing the binding stops presenter callbacks from targeting a view
        // that is being torn down.
        presenter.detach()
        binding = null
        super.onDestroyView()
    }

    override fun onClickConfirmData(view: ConfirmationView, confirmed: Boolean, confirmedAt: Date?, data: String?) {
        // Picks the dialog by widget id; the confirmed flag, date and data are not used. An
        // unknown id shows nothing. Either answer comes back through the matching listener
        // registered in onAttach.
        when (view.id) {
            R.id.viewMoConfirmation -> {
                val message = getString(R.string.question_mo_confirmation)
                val yes = getString(R.string.btn_yes).uppercase()
                ConfirmationDialogFragment.show(childFragmentManager, tagConfirmSendMoData, null, message, yes)
            }
            R.id.viewDentalMoConfirmation -> {
                val message = getString(R.string.question_dental_mo_confirmation)
                val yes = getString(R.string.btn_yes).uppercase()
                ConfirmationDialogFragment.show(childFragmentManager, tagConfirmSendDentalMoData, null, message, yes)
            }
        }
    }

    /**
     * As an expression body the when must be exhaustive, so other ids fall to Unit and do nothing.
     */
    override fun onClickInaccuracyInfo(view: ConfirmationView, confirmed: Boolean, confirmedAt: Date?, data: String?) = when (view.id) {
        R.id.viewMoConfirmation -> presenter.onClickInaccuracyInfoMo()
        R.id.viewDentalMoConfirmation -> presenter.onClickInaccuracyInfoDentalMo()
        else -> Unit
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are dropped. The codes match those given to
        // ConfirmationFeedbackFragment in inputMoFeedback and inputDentalMoFeedback, so 1018
        // refreshes the general confirmation and 1019 the dental one.
        if (resultCode == Activity.RESULT_OK) when (requestCode) {
            REQUEST_CONFIRM_MO_DATA -> presenter.onMoDataConfirmationChanged()
            REQUEST_CONFIRM_DENTAL_MO_DATA -> presenter.onDentalMoDataConfirmationChanged()
        }
    }

    override fun showConfirmationError(errorId: Int) {
        // A detached fragment has no context, and the error is then silently skipped.
        context?.let { context -> showError(context.getString(errorId)) }
    }

    override fun inputMoFeedback(withInputPhone: Boolean) {
        // Passes this fragment and REQUEST_CONFIRM_MO_DATA, the pair onActivityResult matches on;
        // withInputPhone comes straight from the presenter.
        val fragment = ConfirmationFeedbackFragment.newMoInstance(this, REQUEST_CONFIRM_MO_DATA, withInputPhone)
        replaceFragment(fragment, true)
    }

    override fun inputDentalMoFeedback(withInputPhone: Boolean) {
        val fragment = ConfirmationFeedbackFragment.newDentalMoInstance(this, REQUEST_CONFIRM_DENTAL_MO_DATA, withInputPhone)
        replaceFragment(fragment, true)
    }

    override fun showInformationDialog(stringResId: Int) {
        // Shares INFO_DIALOG_TAG with the e-mail and scan-not-found dialogs.
        InformationDialogFragment.show(childFragmentManager, INFO_DIALOG_TAG, message = getString(stringResId))
    }

    override fun bindMoName(name: String?, visible: Boolean) {
        binding?.itemMoName?.apply {
            setValue(name)
            isVisible = visible
        }
    }

    /**
     * The visible argument is ignored; the value is still set, but the item stays hidden.
     */
    override fun bindMoBudget(budget: String?, visible: Boolean) {
        binding?.itemMoBudget?.apply {
            setValue(budget)
            // Budget is always hidden
            isVisible = false
        }
    }

    override fun bindMoAddress(address: String?, visible: Boolean) {
        binding?.itemMoAddress?.apply {
            setValue(address)
            isVisible = visible
        }
    }

    override fun bindMoPhone(phone: String?, visible: Boolean) {
        binding?.itemMoContacts?.apply {
            setValue(phone)
            isVisible = visible
        }
    }

    override fun bindMoWebSite(webSite: String?, visible: Boolean) {
        binding?.itemMoWebSite?.apply {
            setValue(webSite)
            isVisible = visible
        }
    }

    override fun openAddress(address: String) = IntentUtils.openMap(activity, address)

    override fun openDialer(phone: String) = IntentUtils.openDialer(activity, phone)

    override fun pickPhone(phones: List<String>) {
        // The dialog takes an array, so the list is copied into one; this fragment is passed as
        // its owner.
        SelectPhoneNumberDialog.show(this, phones.toTypedArray())
    }

    override fun openUrl(url: String) = IntentUtils.openUrl(activity, url)

    override fun bindMoAttachmentDate(date: String?, visible: Boolean) {
        binding?.itemMoDateAttachment?.apply {
            setValue(date)
            isVisible = visible
        }
    }

    override fun bindMoAttachmentType(attachmentType: AttachmentType?, visible: Boolean) {
        binding?.itemMoAttachmentType?.apply {
            // title is called on a possibly null type. requireContext does not throw here, since
            // the binding only exists while the view, and so the attachment, does.
            setValue(attachmentType.title(requireContext()))
            isVisible = visible
        }
    }

    override fun bindMoScanAttachment(visible: Boolean) {
        binding?.textViewScanMoAttachment?.isVisible = visible
    }

    override fun bindDentalMoName(name: String?, visible: Boolean) {
        binding?.itemDentalMoName?.apply {
            setValue(name)
            isVisible = visible
        }
    }

    /**
     * Same as bindMoBudget: the value is stored but the item is always hidden.
     */
    override fun bindDentalMoBudget(budget: String?, visible: Boolean) {
        binding?.itemDentalMoBudget?.apply {
            setValue(budget)
            // Budget is always hidden
            isVisible = false
        }
    }

    override fun bindDentalMoAddress(address: String?, visible: Boolean) {
        binding?.itemDentalMoAddress?.apply {
            setValue(address)
            isVisible = visible
        }
    }

    override fun bindDentalMoPhone(phone: String?, visible: Boolean) {
        binding?.itemDentalMoContacts?.apply {
            setValue(phone)
            isVisible = visible
        }
    }

    override fun bindDentalMoWebSite(webSite: String?, visible: Boolean) {
        binding?.itemDentalMoWebSite?.apply {
            setValue(webSite)
            isVisible = visible
        }
    }

    override fun bindDentalMoAttachmentDate(date: String?, visible: Boolean) {
        binding?.itemDentalMoDateAttachment?.apply {
            setValue(date)
            isVisible = visible
        }
    }

    override fun bindDentalMoAttachmentType(attachmentType: AttachmentType?, visible: Boolean) {
        binding?.itemDentalMoAttachmentType?.apply {
            setValue(attachmentType.title(requireContext()))
            isVisible = visible
        }
    }

    override fun bindDentalMoScanAttachment(visible: Boolean) {
        binding?.textViewScanDentalMoAttachment?.isVisible = visible
    }

    override fun bindMoConfirmation(confirmed: Boolean, confirmedAt: Date?, comment: String?) {
        // The widget receives confirmed, date and comment together, so all three should come from
        // the same presenter state.
        binding?.viewMoConfirmation?.setState(confirmed, confirmedAt, comment)
    }

    override fun bindDentalMoConfirmation(confirmed: Boolean, confirmedAt: Date?, comment: String?) {
        binding?.viewDentalMoConfirmation?.setState(confirmed, confirmedAt, comment)
    }

    /**
     * Reports RESULT_OK with an intent whose action is REFRESH_PROFILE_ACTION.
     */
    override fun setRefreshResult() = setResult(Activity.RESULT_OK, Intent(REFRESH_PROFILE_ACTION))

    override fun showEmailRequired() {
        // Unlike the other info dialogs this one also sets a title and an OK button label.
        InformationDialogFragment.show(childFragmentManager, INFO_DIALOG_TAG, getString(R.string.ttl_attention),
                getString(R.string.dlg_email_needed), getString(R.string.btn_ok))
    }

    override fun showConfirmationInaccuracyMoData() {
        val message = getString(R.string.question_inaccuracy_in_information)
        val yes = getString(R.string.btn_yes).uppercase()
        // Its answer arrives through the tagConfirmSendInaccuracyMoData listener, which calls
        // presenter.onClickIncorrectMo.
        ConfirmationDialogFragment.show(childFragmentManager, tagConfirmSendInaccuracyMoData, null, message, yes)
    }

    override fun showConfirmationInaccuracyDentalMoData() {
        val message = getString(R.string.question_inaccuracy_in_information)
        val yes = getString(R.string.btn_yes).uppercase()
        // Same question text as the general case; the answer reaches
        // presenter.onClickIncorrectDentalMo.
        ConfirmationDialogFragment.show(
            childFragmentManager,
            tagConfirmSendInaccuracyDentalMoData,
            null,
            message,
            yes
        )
    }

    override fun notifyScanNotFound() {
        InformationDialogFragment.show(
            childFragmentManager,
            INFO_DIALOG_TAG,
            message = getString(R.string.msg_scan_attachment_not_fount)
        )
    }

    override fun openMoAttachmentClaimScan() {
        // AttachmentProfile picks which scan ViewFileActivity opens: GENERAL here, DENTAL below.
        ViewFileActivity.startAttachmentClaimScan(this, AttachmentProfile.GENERAL)
    }

    override fun openDentalMoAttachmentClaimScan() {
        ViewFileActivity.startAttachmentClaimScan(this, AttachmentProfile.DENTAL)
    }

    override fun onClickSendData(view: ConfirmationView) {
    }

    companion object {

        /**
         * Must differ from each other, since onActivityResult tells the two feedback flows apart
         * only by this code.
         */
        private const val REQUEST_CONFIRM_MO_DATA = 1018
        private const val REQUEST_CONFIRM_DENTAL_MO_DATA = 1019
        private const val INFO_DIALOG_TAG = "InformationDialogFragment"
        private const val REFRESH_PROFILE_ACTION = "refresh_profile"

        @JvmStatic
        fun newInstance(target: Fragment, requestCode: Int): MoAttachmentsFragment {
            return MoAttachmentsFragment().apply { setTargetFragment(target, requestCode) }
        }
    }
}
