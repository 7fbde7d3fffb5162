/*
 * Displays one calendar event (its type, date and optional comment) with edit and delete menu
 * actions, delegating all decisions to ViewEventPresenter. newInstance serializes the event and
 * its type into the arguments, and onAttach hands them to the presenter before any view exists, so
 * the presenter has its data when attach runs in onViewCreated. Delete goes through a confirmation
 * dialog whose result returns through a child fragment manager listener keyed by one tag. Edit
 * opens EditEventFragment under request code 1187, and the edited event comes back in
 * onActivityResult. Outcomes reach the caller through setResult with 1001 for edited and 1002 for
 * deleted.
 */
package io.torbenia.pandoratest.ui.fragment.woman_calendar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment

import io.torbenia.pandoratest.App
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentWCViewEventBinding
import io.torbenia.pandoratest.model.woman_calendar.Event
import io.torbenia.pandoratest.model.woman_calendar.EventType
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.dialog.ConfirmationDialogFragment
import io.torbenia.pandoratest.ui.fragment.woman_calendar.presenter.ViewEventPresenter
import io.torbenia.pandoratest.ui.fragment.woman_calendar.view.ViewEventView

class ViewEventFragment : BaseFragment(), ViewEventView {

    companion object {
        private const val EVENT = "event"
        private const val EVENT_TYPE = "event_type"

        fun newInstance(
            target: Fragment, requestCode: Int,
            event: Event, eventType: EventType
        ): ViewEventFragment =
            ViewEventFragment().apply {
                // Records the caller as the target fragment together with its request code, which
                // the caller later checks in its own onActivityResult.
                setTargetFragment(target, requestCode)
                arguments = Bundle().apply {
                    // Both objects are stored as Serializable, so the event and its type arrive as
                    // copies restored from the bundle.
                    putSerializable(EVENT, event)
                    putSerializable(EVENT_TYPE, eventType)
                }
            }
    }

    /**
     * The same string serves as the dialog's tag and as the result key, which is what links the
     * dialog to the listener registered in onAttach.
     */
    private val tagConfirmDeleteEvent = "tag_confirm_delete_event"

    private val presenter = ViewEventPresenter(App.getInstance().womanCalendarManager)

    private var binding: FragmentWCViewEventBinding? = null

    override fun getTitle(resources: Resources?): String = getString(R.string.ttl_about_event)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe casts give null when an argument is missing or has another type, and the
        // presenter then receives that null.
        presenter.setEvent(arguments?.getSerializable(EVENT) as? Event)
        presenter.setEventType(arguments?.getSerializable(EVENT_TYPE) as? EventType)
        // Registered with this fragment as lifecycle owner, so a result is delivered only while
        // the fragment is at least started. The bundle is ignored, so any result under this key
        // counts as a confirmed delete.
        childFragmentManager.setFragmentResultListener(tagConfirmDeleteEvent, this) { _, _ ->
            presenter.onDeleteConfirmed()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): NestedScrollView {
        binding = FragmentWCViewEventBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attach(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first drops any items already in the menu, leaving only this screen's edit and
        // delete actions.
        menu.clear()
        inflater.inflate(R.menu.w_c_view_event, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        with(presenter) {
            // Both actions follow the presenter's isEditable flag, which is read each time the
            // menu is prepared.
            menu.findItem(R.id.actionEdit).isVisible = isEditable
            menu.findItem(R.id.actionDelete).isVisible = isEditable
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.actionEdit -> {
            presenter.onClickEdit()
            true
        }
        R.id.actionDelete -> {
            presenter.onClickDelete()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        presenter.detach()
        binding = null
        super.onDestroyView()
    }

    override fun bindEventType(eventType: String) { binding?.itemViewType?.value = eventType }

    override fun bindDate(date: String) { binding?.itemViewDate?.value = getString(R.string.value_woman_calendar_day_pattern, date) }

    override fun bindComment(comment: String?, visible: Boolean) {
        binding?.itemViewComment?.apply {
            // The comment may be null, and whether it shows depends only on the separate visible
            // flag.
            value = comment
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun showDeleteConfirmation(eventType: String?, date: String) {
        // The event type may be null when it is formatted into the confirmation text. The dialog's
        // result comes back under tagConfirmDeleteEvent.
        ConfirmationDialogFragment.show(
            childFragmentManager, tagConfirmDeleteEvent, null,
            getString(R.string.pattern_w_c_confirm_delete_event, eventType, date), getString(R.string.btn_yes_allcaps)
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1187: request code of the edit screen
        if (resultCode == Activity.RESULT_OK && requestCode == 1187) {
            // Only a successful edit is handled, and the updated event is read from the returned
            // intent by EditEventFragment.getEvent.
            presenter.onEditEventSuccessful(EditEventFragment.getEvent(data))
        }
    }

    override fun notifyEventDeleteSuccessful() {
        // result code: event deleted
        setResult(1002)
        // The result code is set before the screen is popped, so the caller receives the deletion
        // while this screen closes.
        popBackStack()
    }

    override fun editEvent(event: Event) {
        // This fragment becomes the edit screen's target, so the edit result returns to
        // onActivityResult under request code 1187 while this screen stays on the back stack.
        replaceFragment(EditEventFragment.newInstance(this, 1187, event), true)
    }

    // result code: event edited
    override fun notifyEditEventSuccessful() { setResult(1001) }
}
