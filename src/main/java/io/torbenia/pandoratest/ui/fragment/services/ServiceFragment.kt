/*
 * A details screen for one ServiceItem, built on the presenter-view split: the presenter decides
 * what to show and calls the ServiceView bind methods, and the fragment only writes into its view
 * binding. The item and an optional Filter.Type come in through the arguments and are handed to
 * the presenter in onCreate. User actions open a confirmation dialog, review pickers or a feedback
 * fragment, each under its own request code. Their results come back through onActivityResult to
 * the presenter, and onDestroy sends a result intent back to the caller.
 */
package io.torbenia.pandoratest.ui.fragment.services

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentServiceBinding
import io.torbenia.pandoratest.model.service.Confirmation
import io.torbenia.pandoratest.model.service.ConfirmationStatus
import io.torbenia.pandoratest.model.service.ServiceItem
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.account.confirmation_feedback.ConfirmationFeedbackFragment
import io.torbenia.pandoratest.ui.fragment.dialog.InformationDialogFragment
import io.torbenia.pandoratest.ui.fragment.dialog.ServiceConfirmationDialog
import io.torbenia.pandoratest.ui.fragment.dialog.ServiceReviewFragment
import io.torbenia.pandoratest.ui.fragment.services.presenter.ServicePresenter
import io.torbenia.pandoratest.ui.fragment.services.view.ServiceView
import io.torbenia.pandoratest.ui.view.ItemView
import io.torbenia.pandoratest.util.setVisible

class ServiceFragment : BaseFragment(), ServiceView {
    /**
     * Built when the fragment is constructed and kept for its whole lifetime, so it outlives each
     * view created and destroyed in between.
     */
    private val presenter: ServicePresenter =
        ServicePresenter(profileManager, servicesManager)

    /**
     * Non-null only between onCreateView and onDestroyView; bind calls made outside that window do
     * nothing because of the safe calls.
     */
    private var binding: FragmentServiceBinding? = null

    companion object {
        fun newInstance(
            target: Fragment?, requestCode: Int,
            item: ServiceItem?, type: Filter.Type?,
            extras: Bundle?
        ): ServiceFragment {
            val answer = ServiceFragment()
            answer.setTargetFragment(target, requestCode)
            // The extras are copied first, so a non-null item or type replaces any "service" or
            // "type" entry already present in them.
            Bundle().also {
                extras?.also { b -> it.putAll(b) }
                item?.also { b -> it.putSerializable("service", b) }
                type?.also { b -> it.putSerializable("type", b) }
            }.also { answer.arguments = it }
            return answer
        }

        /**
         * Reads the "confirmed" extra that onDestroy puts into its result intent.
         */
        fun getConfirmation(data: Intent?): Confirmation? {
            return data?.getSerializableExtra("confirmed") as Confirmation?
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.apply {
            // The presenter gets its input here, before attach in onViewCreated triggers any
            // binding.
            setServiceItem(arguments?.getSerializable("service") as ServiceItem?)
            setFilterType(arguments?.getSerializable("type") as Filter.Type?)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): NestedScrollView {
        binding = FragmentServiceBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The review rating views are made display-only; the rating is changed through the review
        // pickers opened from the title row.
        binding?.also { v ->
            v.layoutConfirmation.setOnClickListener { presenter.onClickConfirmService() }
            v.layoutReviewTitle.setOnClickListener { presenter.onClickReview() }
            v.layoutReviewData.apply {
                reviewSatisfaction.setEvaluationEnabled(false)
                reviewAvailability.setEvaluationEnabled(false)
            }
            v.iconReview.setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorAccent))
        }
        // Attached after the listeners and view setup, so presenter callbacks made on attach find
        // a complete binding.
        presenter.attach(this)
    }

    override fun onDestroyView() {
        // Detached before the binding is cleared, so the presenter stops driving views that are
        // about to be released.
        presenter.detach()
        binding = null
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are dropped. Each code matches the one passed when the dialog or
        // fragment was opened: 1005 for confirmation, 1006 for review, 1174 for feedback.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1005 -> {
                    presenter.onPickConfirmation(
                        getPosition(data),
                        getServiceItem(data),
                        ServiceConfirmationDialog.isConfirmed(data)
                    )
                }
                1006 -> {
                    presenter.sendReview(
                        getServiceItem(data),
                        ServiceReviewFragment.getSatisfaction(data),
                        ServiceReviewFragment.getAvailability(data)
                    )
                }
                1174 -> {
                    presenter.sendFeedback(
                        getPosition(data),
                        getServiceItem(data),
                        ConfirmationFeedbackFragment.getComment(data),
                        ConfirmationFeedbackFragment.getPhone(data)
                    )
                }
                else -> {
                }
            }
        }
    }

    override fun onDestroy() {
        // The result carries the original arguments plus any confirmation the presenter holds. It
        // is always reported as RESULT_OK, and callers read it back through getConfirmation.
        val intent = Intent()
        arguments?.also { intent.putExtras(it) }
        presenter.getConfirmation()?.also { confirmation -> intent.putExtra("confirmed", confirmation) }
        setResult(Activity.RESULT_OK, intent)
        super.onDestroy()
    }

    override fun getTitle(resources: Resources): CharSequence {
        return resources.getString(R.string.ttl_service)
    }

    private fun getServiceItem(data: Intent?): ServiceItem? {
        return data?.getSerializableExtra("service") as ServiceItem?
    }

    private fun getPosition(data: Intent?): Int {
        // Gives -1 when either the intent or the "position" extra is missing.
        return data?.getIntExtra("position", -1) ?: -1
    }

    override fun bindStartDate(startDate: String?, visible: Boolean) {
        bindItem(binding?.itemDateStart, startDate, visible)
    }

    override fun bindEndDate(endDate: String?, visible: Boolean) {
        bindItem(binding?.itemDateEnd, endDate, visible)
    }

    override fun bindDiagnosis(diagnosis: String?, visible: Boolean) {
        bindItem(binding?.itemDiagnosis, diagnosis, visible)
    }

    override fun bindDiagnosisCode(diagnosisCode: String?, visible: Boolean) {
        bindItem(binding?.itemDiagnosisCode, diagnosisCode, visible)
    }

    override fun bindDoctor(doctor: String?, visible: Boolean) {
        bindItem(binding?.itemDoctor, doctor, visible)
    }

    override fun bindMedicalOrganization(mo: String?, visible: Boolean) {
        bindItem(binding?.itemMO, mo, visible)
    }

    override fun bindMedicalOrganizationAddress(address: String?, visible: Boolean) {
        bindItem(binding?.itemMoAddress, address, visible)
        // The address hint row follows the same visibility as the address item.
        binding?.hintViewAddress?.setVisible(visible)
    }

    override fun bindServiceName(serviceName: String?, visible: Boolean) {
        bindItem(binding?.itemService, serviceName, visible)
    }

    override fun bindServiceCost(serviceCost: String?, visible: Boolean) {
        // A null cost is formatted as an empty string, so the item then shows only the pattern's
        // fixed text.
        bindItem(binding?.itemCost, getString(R.string.price_pattern, serviceCost ?: ""), visible)
    }

    override fun bindServiceKind(serviceKind: String?, visible: Boolean) {
        bindItem(binding?.itemKind, serviceKind, visible)
    }

    override fun bindServiceConditions(serviceConditions: String?, visible: Boolean) {
        bindItem(binding?.itemConditions, serviceConditions, visible)
    }

    override fun bindRegion(regionName: String?, visible: Boolean) {
        bindItem(binding?.itemMORegion, regionName, visible)
    }

    override fun bindExpertiseBlockVisibility(visible: Boolean) {
        binding?.expertiseBlock?.setVisible(visible)
    }

    override fun bindViolation(violationName: String?, visible: Boolean) {
        bindItem(binding?.itemViolations, violationName, visible)
    }

    override fun bindSanctions(amount: String?, visible: Boolean) {
        bindItem(binding?.itemSanctions, getString(R.string.price_pattern, amount ?: ""), visible)
    }

    override fun bindNote(note: String?, visible: Boolean) {
        bindItem(binding?.itemViewNote, note, visible)
    }

    override fun bindReviewVisibility(visible: Boolean) {
        binding?.layoutReview?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun bindReviewEditEnabled(enabled: Boolean) {
        binding?.layoutReviewTitle?.isEnabled = enabled
    }

    override fun bindReview(satisfaction: Int, availability: Int, visible: Boolean) {
        // Both evaluations are written even when the block is hidden, so showing it later shows
        // current values.
        binding?.layoutReviewData?.also {
            it.reviewSatisfaction.setEvaluation(satisfaction)
            it.reviewAvailability.setEvaluation(availability)
            it.root.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun bindComment(comment: String?, visible: Boolean) {
        bindItem(binding?.viewReviewComment, comment, visible)
    }

    override fun bindConfirmationComment(comment: String?, visible: Boolean) {
        bindItem(binding?.viewConfirmationComment, comment, visible)
    }

    override fun bindConfirmationEnabled(enabled: Boolean) {
        binding?.layoutConfirmation?.isEnabled = enabled
    }

    /**
     * Differs from bindUnconfirmed only in icon and tint; a colour of 0 makes the row background
     * transparent.
     */
    override fun bindConfirmed(title: String) {
        binding?.also {
            it.iconConfirmation.apply {
                setImageResource(R.drawable.ic_thumb_up)
                setColorFilter(ContextCompat.getColor(requireContext(), R.color.verified))
            }
            it.textConfirmation.text = title
            it.layoutConfirmation.setBackgroundColor(0)
        }
    }

    override fun bindUnconfirmed(title: String) {
        binding?.also {
            it.iconConfirmation.apply {
                setImageResource(R.drawable.ic_thumb_down)
                setColorFilter(ContextCompat.getColor(requireContext(), R.color.no_verified))
            }
            it.textConfirmation.text = title
            it.layoutConfirmation.setBackgroundColor(0)
        }
    }

    /**
     * Does nothing while the binding is null; otherwise it sets the visibility first and then the
     * value.
     */
    private fun bindItem(itemView: ItemView?, value: String?, visible: Boolean) {
        itemView?.apply {
            this.visibility = if (visible) View.VISIBLE else View.GONE
            setValue(value)
        }
    }

    override fun notifyConfirmationSent(
        position: Int,
        serviceItem: ServiceItem,
        status: ConfirmationStatus,
        comment: String?
    ) {
    }

    override fun notifyReviewSent(serviceItem: ServiceItem) {
    }

    override fun openConfirmationDialog(position: Int, serviceItem: ServiceItem) {
        // The position and item are stored under the same keys that getPosition and getServiceItem
        // read from the returned intent.
        Bundle().also {
            it.putInt("position", position)
            it.putSerializable("service", serviceItem)
        }.also { b -> ServiceConfirmationDialog.show(this, 1005, b) }
    }

    override fun showReviewPickers(serviceItem: ServiceItem) {
        ServiceReviewFragment.show(this, 1006, serviceItem)
    }

    override fun inputFeedback(position: Int, serviceItem: ServiceItem, withPhoneInput: Boolean) {
        // The feedback screen takes this fragment as its target with code 1174, so sendFeedback
        // receives its result.
        Bundle().also {
            it.putInt("position", position)
            it.putBoolean("confirmed", false)
            it.putSerializable("service", serviceItem)
        }.also {
            replaceFragment(
                ConfirmationFeedbackFragment.newServiceInstance(
                    this,
                    1174,
                    withPhoneInput,
                    it
                ),
                true
            )
        }
    }

    override fun showConfirmationError(errorRes: Int) {
        // If the fragment is detached, the context is null and a null message is passed on.
        showError(context?.getString(errorRes))
    }

    override fun showInformationDialog(stringResId: Int) {
        // Shown through the child fragment manager, so the dialog is tied to this fragment's
        // lifecycle.
        InformationDialogFragment.show(
            childFragmentManager,
            "InformationDialogFragment",
            message = context?.getString(stringResId)
        )
    }

    override fun showApiError(message: String?) {
        // The qualifier picks ServiceView's default implementation rather than one inherited
        // through BaseFragment.
        super<ServiceView>.showApiError(message)
    }

}
