/*
 * Shows one oncology event and routes every user action on it through EventPresenter, which drives
 * the screen back through the EventView bind, pick and show methods. onAttach hands the event from
 * the arguments to the presenter and registers listeners for results from child dialogs.
 * onViewCreated wires the click listeners and then attaches the presenter, and onDestroyView
 * detaches it before dropping the binding. Dialog results return through the fragment result
 * listeners, and screens opened with a request code return through onActivityResult; both feed the
 * presenter. A successful change is reported with setResult, carrying the original arguments plus
 * the updated event.
 */
package io.torbenia.pandoratest.ui.fragment.oncology

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentOnlineDocEventBinding
import io.torbenia.pandoratest.manager.ManagersLayer
import io.torbenia.pandoratest.model.oncology.Event
import io.torbenia.pandoratest.model.oncology.EventPlace
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.dialog.ConfirmationDialogFragment
import io.torbenia.pandoratest.ui.fragment.dialog.DateDialogFragment
import io.torbenia.pandoratest.ui.fragment.dialog.InformationDialogFragment
import io.torbenia.pandoratest.ui.fragment.dialog.TimeDialogFragment
import io.torbenia.pandoratest.ui.fragment.oncology.presenter.EventPresenter
import io.torbenia.pandoratest.ui.fragment.oncology.view.EventView
import io.torbenia.pandoratest.ui.fragment.survey.MySurveysFragment
import java.util.Date

class EventFragment : BaseFragment(), EventView {

    /**
     * Non-null only between onCreateView and onDestroyView; every bind method goes through ?., so
     * presenter calls outside that window are dropped instead of crashing.
     */
    private var binding: FragmentOnlineDocEventBinding? = null

    /**
     * Request keys for the two confirmation dialogs; each is passed to
     * ConfirmationDialogFragment.show and to the matching listener in onAttach, so both uses must
     * stay identical.
     */
    private val tagConfirmResetConfirmation = "confirm_reset_confirmation"
    private val tagConfirmRejectConfirmation = "confirm_reject_confirmation"

    /**
     * Created once per fragment instance, so it outlives view recreation; only its attach and
     * detach follow the view lifecycle.
     */
    private val presenter = EventPresenter(ManagersLayer.oncologyManager)

    override fun getTitle(resources: Resources): CharSequence =
        resources.getString(R.string.ttl_preg_event)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): NestedScrollView {
        val binding = FragmentOnlineDocEventBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The event comes from the arguments built in newInstance; if the arguments or the key are
        // missing, the presenter receives null.
        presenter.setEvent(arguments?.getSerializable(EVENT) as Event?)

        // The time dialog's extras carry the event and the picked date under EVENT and DATE, and
        // they are read back here under the same keys; as? turns a missing or mistyped value into
        // null.
        childFragmentManager.setFragmentResultListener(
            "TimeDialogFragment",
            this
        ) { _, result ->
            val event = result.getSerializable(EVENT) as? Event
            val date = result.getSerializable(DATE) as? Date

            presenter.onPickReschedulingTime(
                event,
                date,
                TimeDialogFragment.getSelectedTime(result)
            )
        }

        // Date picking comes first: pickReschedulingTime receives the chosen date and stores it in
        // the time dialog's extras, so the time listener above can combine the two.
        childFragmentManager.setFragmentResultListener(
            "DateDialogFragment",
            this
        ) { _, result ->
            val event = result.getSerializable(EVENT) as? Event
            presenter.onPickReschedulingDate(
                event, DateDialogFragment.getSelectedDate(result)
            )
        }

        childFragmentManager.setFragmentResultListener(
            tagConfirmResetConfirmation,
            this
        ) { _, result ->
            val event = result.getSerializable(EVENT) as? Event
            presenter.onUnconfirmed(event)
        }

        childFragmentManager.setFragmentResultListener(
            tagConfirmRejectConfirmation,
            this
        ) { _, result ->
            val event = result.getSerializable(EVENT) as? Event
            presenter.onRejectionConfirmed(event)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are wired before presenter.attach, which runs last so that any bind calls it
        // triggers find the binding already set.
        binding?.let {
            it.viewRescheduling.setOnClickListener { presenter.onClickRescheduling() }
            it.viewConfirmation.setOnClickListener { presenter.onClickConfirmation() }
            it.viewUnconfirmation.setOnClickListener { presenter.onClickUnconfirmation() }
            it.viewRejection.setOnClickListener { presenter.onClickRejection() }
            it.viewPickPlace.setOnClickListener { presenter.onClickPickPlace() }
        }

        presenter.attach(this)
    }

    override fun onDestroyView() {
        // Detached before the binding is cleared, so the presenter stops targeting this view while
        // the views still exist.
        presenter.detach()

        binding = null
        super.onDestroyView()
    }

    override fun bindName(name: String) {
        binding?.viewName?.apply {
            setValue(name)
            // An empty name hides the row rather than showing a blank value.
            setVisibility(if (name.isNotEmpty()) View.VISIBLE else View.GONE)
        }
    }

    override fun bindDoctorComment(comment: String?) {
        binding?.viewDoctorComment?.apply {
            setValue(comment)
            // Null and empty comments both hide the row, and so does the patient comment below.
            setVisibility(if (!comment.isNullOrEmpty()) View.VISIBLE else View.GONE)
        }
    }

    override fun bindPatientComment(comment: String?) {
        binding?.viewPatientComment?.apply {
            setValue(comment)
            setVisibility(if (!comment.isNullOrEmpty()) View.VISIBLE else View.GONE)
        }
    }

    /**
     * Shares viewDates with bindDate, so whichever is called last wins; for example, from "A" and
     * to "B" display as "A - B".
     */
    override fun bindDatesInterval(from: String, to: String) {
        binding?.viewDates?.apply {
            setValue("$from - $to")
            setVisibility(View.VISIBLE)
        }
    }

    override fun bindDate(date: String) {
        binding?.viewDates?.apply {
            setValue(date)
            setVisibility(View.VISIBLE)
        }
    }

    /**
     * Hides the row that bindDatesInterval and bindDate fill; a later bind call makes it visible
     * again.
     */
    override fun hideDates() {
        binding?.viewDates?.setVisibility(View.GONE)
    }

    override fun bindScheduledDate(scheduledDate: String) {
        binding?.viewScheduledDate?.apply {
            setValue(scheduledDate)
            setVisibility(if (scheduledDate.isNotEmpty()) View.VISIBLE else View.GONE)
        }
    }

    override fun bindRescheduledDate(rescheduledDate: String) {
        binding?.viewRescheduledDate?.apply {
            setValue(rescheduledDate)
            setVisibility(if (rescheduledDate.isNotEmpty()) View.VISIBLE else View.GONE)
        }
    }

    override fun bindPlace(place: String?) {
        binding?.viewPlace?.apply {
            setValue(place)
            setVisibility(if (!place.isNullOrEmpty()) View.VISIBLE else View.GONE)
        }
    }

    /**
     * Each of these five methods toggles one action view whose click listener was set in
     * onViewCreated; hiding a view also removes its action from reach.
     */
    override fun bindRescheduling(visible: Boolean) {
        binding?.viewRescheduling?.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    override fun bindConfirmation(visible: Boolean) {
        binding?.viewConfirmation?.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    override fun bindRejection(visible: Boolean) {
        binding?.viewRejection?.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    override fun bindUnconfirmation(visible: Boolean) {
        binding?.viewUnconfirmation?.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    override fun bindPickPlace(visible: Boolean) {
        binding?.viewPickPlace?.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    override fun pickPlace(event: Event, places: List<EventPlace>) {
        // The result arrives in onActivityResult under REQUEST_PICK_PLACE, not through a fragment
        // result listener.
        EventPlacesFragment.show(this, REQUEST_PICK_PLACE, event, places)
    }

    override fun showEventError(error: String) {
        InformationDialogFragment.show(childFragmentManager, "InformationDialogFragment", message = error)
    }

    override fun showApiError(message: String?) {
        // The explicit super<EventView> selects the interface's default body rather than the one
        // from BaseFragment.
        super<EventView>.showApiError(message)
    }

    override fun pickReschedulingDate(event: Event) {
        // The tag "DateDialogFragment" is the same string the listener in onAttach waits on, and
        // the event is carried in the extras so that the listener can hand it back to the
        // presenter.
        DateDialogFragment.show(
            childFragmentManager,
            "DateDialogFragment",
            title = getString(R.string.button_reschedule_event),
            extras = Bundle().apply { putSerializable(EVENT, event) }
        )
    }

    override fun pickReschedulingTime(event: Event, reschedulingDate: Date) {
        TimeDialogFragment.show(
            childFragmentManager,
            "TimeDialogFragment",
            null,
            Bundle().apply {
                putSerializable(EVENT, event)
                putSerializable(DATE, reschedulingDate)
            }
        )
    }

    override fun pickConfirmationDate(event: Event) {
        // The confirmation screen answers through onActivityResult under
        // REQUEST_PICK_CONFIRMATION.
        EventConfirmationFragment.show(this, REQUEST_PICK_CONFIRMATION, event)
    }

    override fun showUnconfirmationDialog(event: Event) {
        ConfirmationDialogFragment.show(
            childFragmentManager,
            requestKey = tagConfirmResetConfirmation,
            message = getString(R.string.question_cancel_confirmation),
            confirmationText = getString(R.string.btn_yes),
            extras = Bundle().apply { putSerializable(EVENT, event) }
        )
    }

    override fun showRejectionDialog(event: Event) {
        ConfirmationDialogFragment.show(
            childFragmentManager,
            requestKey = tagConfirmRejectConfirmation,
            message = getString(R.string.question_reject_confirmation),
            confirmationText = getString(R.string.btn_yes),
            extras = Bundle().apply { putSerializable(EVENT, event) }
        )
    }

    override fun notifyChangeEventSuccessful(event: Event) {
        // The intent starts from a copy of this fragment's arguments, including the caller's
        // extras and the old event. EVENT is then put again, so the caller gets its own extras
        // back with the event replaced by the updated one.
        val intent = Intent()
        arguments?.let {
            intent.putExtras(it)
        }
        intent.putExtra(EVENT, event)

        setResult(Activity.RESULT_OK, intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed results are ignored for both request codes.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            REQUEST_PICK_PLACE -> presenter.onPickEventPlace(
                EventPlacesFragment.getEvent(data),
                EventPlacesFragment.getPlace(data),
                EventPlacesFragment.getPlaceName(data)
            )
            REQUEST_PICK_CONFIRMATION -> {
                // The confirmation screen can answer with ACTION_OPEN_SURVEYS, which opens the
                // surveys screen instead of submitting a date; any other action, including a null
                // intent, goes to the presenter.
                when (data?.action) {
                    ACTION_OPEN_SURVEYS -> {
                        replaceFragment(MySurveysFragment.newInstance(), true)
                    }
                    else -> {
                        presenter.onPickConfirmationDate(
                            EventConfirmationFragment.getEvent(data),
                            EventConfirmationFragment.getDate(data),
                            EventConfirmationFragment.getSurvey(data)
                        )
                    }
                }
            }
        }
    }

    companion object {

        /**
         * A single key used for the event in the arguments, dialog extras, dialog results and the
         * result intent.
         */
        private const val EVENT = "event"
        private const val DATE = "date"

        /**
         * These codes tell the two screens opened with setTargetFragment apart in
         * onActivityResult, so they must differ from each other.
         */
        private const val REQUEST_PICK_PLACE = 1179
        private const val REQUEST_PICK_CONFIRMATION = 11078
        private const val ACTION_OPEN_SURVEYS = "open_surveys"

        fun newInstance(target: Fragment, requestCode: Int, event: Event, extras: Bundle) =
            EventFragment().apply {
                // The target fragment and request code let this fragment's setResult reach the
                // caller that opened it.
                setTargetFragment(target, requestCode)

                // The extras are added first and the event is put afterwards, so an "event" key
                // already present in the extras is overwritten by the event argument.
                arguments = Bundle().apply {
                    putAll(extras)
                    putSerializable(EVENT, event)
                }
            }

        /**
         * These read the event and date from a result intent; a null intent or a missing extra
         * gives null.
         */
        private fun getEvent(data: Intent?) = data?.getSerializableExtra(EVENT) as Event?
        private fun getDate(data: Intent?) = data?.getSerializableExtra(DATE) as Date?
    }
}
