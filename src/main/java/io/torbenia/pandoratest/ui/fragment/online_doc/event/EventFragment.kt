/*
 * Shows a single online-doc event and passes every user action to EventPresenter, which in turn
 * drives the screen through the EventView bind and show methods. The event and channel arrive in
 * the arguments and are handed to the presenter in onAttach, where result listeners for each child
 * dialog are also registered. Each dialog carries the event in its extras, and its listener hands
 * the event and the picked values back to the presenter. The presenter is attached once the click
 * listeners are wired and is detached before the binding is dropped. Event changes are reported to
 * the caller through setFragmentResult.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.event

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentOnlineDocEventBinding
import io.torbenia.pandoratest.manager.ManagersLayer
import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel
import io.torbenia.pandoratest.model.online_doc.event.Event
import io.torbenia.pandoratest.model.online_doc.event.MedicalOrganization
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.putRequestKey
import io.torbenia.pandoratest.ui.fragment.setFragmentResult
import io.torbenia.pandoratest.ui.fragment.dialog.ConfirmationDialogFragment
import io.torbenia.pandoratest.ui.fragment.dialog.DateDialogFragment
import io.torbenia.pandoratest.ui.fragment.dialog.InformationDialogFragment
import io.torbenia.pandoratest.ui.fragment.dialog.TimeDialogFragment
import io.torbenia.pandoratest.ui.fragment.online_doc.event_confirmation.EventConfirmationFragment
import io.torbenia.pandoratest.ui.fragment.online_doc.medical_organizations.MedicalOrganizationsFragment
import io.torbenia.pandoratest.ui.fragment.survey.MySurveysFragment

import java.util.Date

class EventFragment : BaseFragment(), EventView {

    /**
     * Non-null only between onCreateView and onDestroyView; every view method reaches views
     * through safe calls, so presenter calls outside that window do nothing.
     */
    private var binding: FragmentOnlineDocEventBinding? = null

    override fun getTitle(resources: Resources) =
        resources.getString(R.string.ttl_preg_event)!!

    /**
     * Created with the fragment instance rather than the view, so it keeps its state across view
     * recreation.
     */
    private val presenter = EventPresenter(
        ManagersLayer.onlineDocManager,
    )

    /**
     * Used as the request key both when showing the confirmation dialog and when listening for its
     * result, so the two ConfirmationDialogFragment uses (reset and rejection) reach different
     * handlers.
     */
    private val confirmResetConfirmationTag: String
        get() = "CONFIRM_RESET_CONFIRMATION"
    private val confirmRejectConfirmationTag: String
        get() = "CONFIRM_REJECT_CONFIRMATION"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentOnlineDocEventBinding.inflate(inflater, container, false).run {
        binding = this
        root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onViewCreated attaches the presenter, so channel and event are set by then;
        // a missing or wrongly typed argument becomes null through the safe cast.
        presenter.channel = arguments?.getSerializable(CHANNEL) as? OnlineDocChannel
        presenter.setEvent(arguments?.getSerializable(EVENT) as? Event)
        // Listeners sit on childFragmentManager because every dialog below is shown there, and
        // each string key must match the requestKey passed to the matching show call.
        childFragmentManager.run {
            setFragmentResultListener("MedicalOrganizationsFragment", this@EventFragment) { _, result ->
                presenter.onPickEventMO(
                    MedicalOrganizationsFragment.getEvent(result),
                    MedicalOrganizationsFragment.getMedicalOrganization(result),
                    MedicalOrganizationsFragment.getMedicalOrganizationName(result),
                )
            }
            // Reads the event from the same key that showUnConfirmationDialog put into the dialog
            // extras.
            setFragmentResultListener(confirmResetConfirmationTag, this@EventFragment) { _, result ->
                presenter.onUnconfirmed(result.getSerializable(EVENT) as? Event)
            }
            setFragmentResultListener(confirmRejectConfirmationTag, this@EventFragment) { _, result ->
                presenter.onRejectionConfirmed(result.getSerializable(EVENT) as? Event)
            }
            // The confirmation screen either asks to open surveys, which navigates away instead of
            // confirming, or returns the chosen date and survey for the presenter.
            setFragmentResultListener("EventConfirmationFragment", this@EventFragment) { _, result ->
                if (EventConfirmationFragment.getOpenSurveys(result)) {
                    replaceFragment(MySurveysFragment.newInstance(), true)
                } else {
                    presenter.onPickConfirmationDate(
                        EventConfirmationFragment.getEvent(result),
                        EventConfirmationFragment.getDate(result),
                        EventConfirmationFragment.getSurvey(result),
                    )
                }
            }
            // Rescheduling is two steps: this date result normally leads the presenter to
            // pickReschedulingTime, whose extras hold the chosen DATE that the time listener below
            // reads back.
            setFragmentResultListener("DateDialogFragment", this@EventFragment) { _, result ->
                presenter.onPickReschedulingDate(result.getSerializable(EVENT) as? Event, DateDialogFragment.getSelectedDate(result))
            }
            setFragmentResultListener("TimeDialogFragment", this@EventFragment) { _, result ->
                presenter.onPickReschedulingTime(result.getSerializable(EVENT) as? Event, result.getSerializable(DATE) as? Date, TimeDialogFragment.getSelectedTime(result))
            }
        }
    }

    /**
     * Click listeners are set before presenter.attach so the buttons are wired before the
     * presenter first binds the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            viewRescheduling.setOnClickListener {
                presenter.onClickRescheduling()
            }
            viewConfirmation.setOnClickListener {
                presenter.onClickConfirmation()
            }
            viewUnconfirmation.setOnClickListener {
                presenter.onClickUnConfirmation()
            }
            viewRejection.setOnClickListener {
                presenter.onClickRejection()
            }
            viewPickPlace.setOnClickListener {
                presenter.onClickPickPlace()
            }
        }
        presenter.attach(this)
    }

    /**
     * The presenter is detached first, then the binding is cleared so the fragment stops holding
     * views after they are destroyed.
     */
    override fun onDestroyView() {
        presenter.detach()
        binding = null
        super.onDestroyView()
    }

    /**
     * Each bind method below sets the value and visibility together, so a hidden row still holds
     * the latest value.
     */
    override fun bindName(name: String?, visible: Boolean) {
        binding?.viewName?.run {
            setValue(name)
            isVisible = visible
        }
    }

    override fun bindDoctorComment(comment: String?, visible: Boolean) {
        binding?.viewDoctorComment?.run {
            setValue(comment)
            isVisible = visible
        }
    }

    override fun bindPatientComment(comment: String?, visible: Boolean) {
        binding?.viewPatientComment?.run {
            setValue(comment)
            isVisible = visible
        }
    }

    /**
     * bindDatesInterval, bindDate and hideDates share viewDates, and the last call wins; from
     * "01.02" and to "05.02" display as "01.02 - 05.02".
     */
    override fun bindDatesInterval(from: String, to: String) {
        binding?.viewDates?.run {
            setValue("$from - $to")
            isVisible = true
        }
    }

    override fun bindDate(date: String) {
        binding?.viewDates?.run {
            setValue(date)
            isVisible = true
        }
    }

    override fun hideDates() {
        binding?.viewDates?.isVisible = false
    }

    override fun bindScheduledDate(scheduledDate: String, visible: Boolean) {
        binding?.viewScheduledDate?.run {
            setValue(scheduledDate)
            isVisible = visible
        }
    }

    override fun bindRescheduledDate(rescheduledDate: String, visible: Boolean) {
        binding?.viewRescheduledDate?.run {
            setValue(rescheduledDate)
            isVisible = visible
        }
    }

    override fun bindMO(moName: String?, visible: Boolean) {
        binding?.viewPlace?.run {
            setValue(moName)
            isVisible = visible
        }
    }

    /**
     * The action rows are only shown or hidden here; their click handling was set up in
     * onViewCreated.
     */
    override fun bindRescheduling(visible: Boolean) {
        binding?.viewRescheduling?.isVisible = visible
    }

    override fun bindConfirmation(visible: Boolean) {
        binding?.viewConfirmation?.isVisible = visible
    }

    override fun bindRejection(visible: Boolean) {
        binding?.viewRejection?.isVisible = visible
    }

    override fun bindUnConfirmation(visible: Boolean) {
        binding?.viewUnconfirmation?.isVisible = visible
    }

    override fun bindPickMO(visible: Boolean) {
        binding?.viewPickPlace?.isVisible = visible
    }

    /**
     * The result bundle starts with all original arguments (caller extras, channel, request key)
     * and then overwrites EVENT with the updated event, which the caller reads through getEvent.
     */
    override fun invalidateEvent(event: Event) {
        setFragmentResult(this, Bundle().apply {
            arguments?.let { putAll(it) }
            putSerializable(EVENT, event)
        })
    }

    /**
     * Names EventView explicitly so its implementation is the one called, not one that
     * BaseFragment may provide.
     */
    override fun showApiError(error: String?) {
        super<EventView>.showApiError(error)
    }

    /**
     * No result listener is registered for this request key, so closing the dialog triggers no
     * action here.
     */
    override fun showEventError(error: String) {
        InformationDialogFragment.show(
            childFragmentManager = childFragmentManager,
            requestKey = "InformationDialogFragment",
            message = error,
        )
    }

    /**
     * The current moment is passed as minDate, and the event travels in the extras so the
     * DateDialogFragment listener can return it.
     */
    override fun pickReschedulingDate(event: Event) {
        DateDialogFragment.show(
            childFragmentManager = childFragmentManager,
            requestKey = "DateDialogFragment",
            title = getString(R.string.button_reschedule_event),
            minDate = Date(),
            extras = Bundle().apply {
                putSerializable(EVENT, event)
            }
        )
    }

    /**
     * The picked date doubles as the preselected time, and both event and date go into the extras
     * for the TimeDialogFragment listener.
     */
    override fun pickReschedulingTime(event: Event, reschedulingDate: Date) {
        TimeDialogFragment.show(
            childFragmentManager = childFragmentManager,
            requestKey = "TimeDialogFragment",
            selectedTime = reschedulingDate,
            extras = Bundle().apply {
                putSerializable(EVENT, event)
                putSerializable(DATE, reschedulingDate)
            },
        )
    }

    override fun pickConfirmationDate(channel: OnlineDocChannel, event: Event) {
        EventConfirmationFragment.show(
            childFragmentManager = childFragmentManager,
            requestKey = "EventConfirmationFragment",
            channel = channel,
            event = event,
        )
    }

    override fun pickMedicalOrganization(event: Event, medicalOrganizations: List<MedicalOrganization>) {
        MedicalOrganizationsFragment.show(
            childFragmentManager = childFragmentManager,
            requestKey = "MedicalOrganizationsFragment",
            event = event,
            medicalOrganizations = medicalOrganizations,
        )
    }

    /**
     * The event is placed under EVENT so the confirmResetConfirmationTag listener can pass it to
     * presenter.onUnconfirmed.
     */
    override fun showUnConfirmationDialog(event: Event) {
        ConfirmationDialogFragment.show(
            childFragmentManager = childFragmentManager,
            requestKey = confirmResetConfirmationTag,
            message = getString(R.string.question_cancel_confirmation),
            confirmationText = getString(R.string.btn_yes),
            extras = Bundle().apply {
                putSerializable(EVENT, event)
            },
        )
    }

    /**
     * Same as the unconfirmation dialog, but its result goes to presenter.onRejectionConfirmed
     * through its own request key.
     */
    override fun showRejectionDialog(event: Event) {
        ConfirmationDialogFragment.show(
            childFragmentManager = childFragmentManager,
            requestKey = confirmRejectConfirmationTag,
            message = getString(R.string.question_reject_confirmation),
            confirmationText = getString(R.string.btn_yes),
            extras = Bundle().apply {
                putSerializable(EVENT, event)
            },
        )
    }

    /**
     * The event parameter is not used; the presenter is only told that a change finished.
     */
    override fun notifyChangeEventSuccessful(event: Event) {
        presenter.onEventChanged()
    }

    companion object {

        const val TAG = "EventFragment"
        private const val CHANNEL = "channel"
        private const val EVENT = "event"
        private const val DATE = "date"

        /**
         * Extras are copied first, so EVENT and CHANNEL overwrite any same-named keys in them; the
         * request key is added last.
         */
        fun newInstance(
            requestKey: String,
            channel: OnlineDocChannel,
            event: Event,
            extras: Bundle,
        ) = EventFragment().apply {
            arguments = Bundle().apply {
                putAll(extras)
                putSerializable(EVENT, event)
                putSerializable(CHANNEL, channel)
                putRequestKey(requestKey)
            }
        }

        /**
         * Reads the updated event from the result bundle built by invalidateEvent; returns null if
         * the key is missing or holds another type.
         */
        fun getEvent(result: Bundle) = result.getSerializable(EVENT) as? Event
    }
}
