/*
 * Creates a new calendar event or edits an existing one. The state lives in EditEventPresenter,
 * and this fragment only binds views and navigates. The mode depends on which newInstance built
 * the arguments: an Event means editing, while an event type plus a date means creating. The event
 * type is picked in EventTypeFragment and returns through onActivityResult with request code 1184.
 * The date is picked in DateDialogFragment and returns as a fragment result on the child fragment
 * manager. After a save, the presenter calls notifyEditSuccessful or notifyCreateSuccessful, and
 * the result goes to the target fragment.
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

import androidx.annotation.StringRes
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment

import io.torbenia.pandoratest.App
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentWCEditEventBinding
import io.torbenia.pandoratest.model.woman_calendar.Event
import io.torbenia.pandoratest.model.woman_calendar.EventType
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.dialog.DateDialogFragment
import io.torbenia.pandoratest.ui.fragment.woman_calendar.presenter.EditEventPresenter
import io.torbenia.pandoratest.ui.fragment.woman_calendar.view.EditEventView
import io.torbenia.pandoratest.ui.input.SimpleTextWatcher
import io.torbenia.pandoratest.util.UIUtils

import java.util.ArrayList
import java.util.Date

class EditEventFragment: BaseFragment(), EditEventView {
    companion object {
        private const val EVENT = "event"
        private const val EVENT_TYPE = "event_type"
        private const val DATE = "date"

        /**
         * Edit mode. The EVENT key is written even when event is null, so onAttach still takes the
         * setEvent branch and passes it null.
         */
        fun newInstance(target: Fragment, requestCode: Int, event: Event?): EditEventFragment {
            return EditEventFragment().apply {
                setTargetFragment(target, requestCode)
                arguments = Bundle().apply {
                    putSerializable(EVENT, event)
                }
            }
        }

        /**
         * Create mode. No EVENT key is written, so onAttach reads EVENT_TYPE and DATE instead;
         * either value may be null.
         */
        fun newInstance(
            target: Fragment,
            requestCode: Int,
            eventType: EventType?,
            date: Date?
        ): EditEventFragment {
            return EditEventFragment().apply {
                setTargetFragment(target, requestCode)
                arguments = Bundle().apply {
                    putSerializable(EVENT_TYPE, eventType)
                    putSerializable(DATE, date)
                }
            }
        }

        /**
         * Only notifyEditSuccessful puts the event here. After a create, or when the extra is
         * missing or not an Event, this returns null.
         */
        fun getEvent(data: Intent?): Event? {
            return (data?.getSerializableExtra(EVENT) as? Event)
        }
    }

    private val presenter: EditEventPresenter =
        EditEventPresenter(App.getInstance().womanCalendarManager)

    /**
     * Depends on presenter.isNewEvent, so the title is right only after onAttach has handed the
     * arguments to the presenter.
     */
    override fun getTitle(resources: Resources): String {
        return resources.getString(
            if (presenter.isNewEvent) R.string.ttl_create_event
            else R.string.ttl_edit_event
        )
    }

    private var binding: FragmentWCEditEventBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        presenter.apply {
            // EVENT takes precedence over EVENT_TYPE. With neither key present, the presenter gets
            // nothing from the arguments.
            if (arguments?.containsKey(EVENT) == true) {
                setEvent(arguments?.getSerializable(EVENT) as? Event)
            } else if (arguments?.containsKey(EVENT_TYPE) == true) {
                setEventType(arguments?.getSerializable(EVENT_TYPE) as? EventType)
                setDate(arguments?.getSerializable(DATE) as? Date)
            }
        }

        // Runs after the presenter setup above, so the title reflects create versus edit mode.
        setTitle(getTitle(context.resources))
        // The request key is the same string that pickDate passes to DateDialogFragment.show. The
        // listener is bound to this fragment as its lifecycle owner.
        childFragmentManager.setFragmentResultListener("DateDialogFragment", this) { _, result ->
            presenter.setDate(DateDialogFragment.getSelectedDate(result))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): NestedScrollView = FragmentWCEditEventBinding.inflate(inflater, container, false)
        .also { binding = it }
        .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            textViewEventType.setOnClickListener { presenter.onClickEventType() }
            itemViewDate.setOnClickListener { presenter.onClickDate() }
            editTextComment.addTextChangedListener(SimpleTextWatcher {
                presenter.setComment(it.toString())
            })
        }
        // The presenter is attached after the listeners are set up. Any comment the presenter
        // binds into editTextComment therefore also reaches setComment through the watcher.
        presenter.attach(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.clear()
        inflater.inflate(R.menu.w_c_edit_event, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Read from presenter.saveEnabled each time the menu is prepared.
        menu.findItem(R.id.actionSave).isEnabled = presenter.saveEnabled
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.actionSave -> {
                // The keyboard is closed first, because a successful save pops this fragment off
                // the back stack.
                UIUtils.hideKeyboard(context, binding?.editTextComment)
                presenter.onClickSave()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroyView() {
        // The presenter is detached before binding is cleared. Every bind method goes through
        // binding?., so a later call does nothing instead of touching stale views.
        presenter.detach()
        binding = null
        super.onDestroyView()
    }

    /**
     * When visible is false the row uses GONE, so it takes no space in the layout.
     */
    override fun bindEventType(title: String?, visible: Boolean) {
        binding?.textViewEventType?.apply {
            text = title
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun bindDate(date: String?) {
        binding?.itemViewDate?.setValue(date)
    }

    override fun bindComment(comment: String?) {
        binding?.editTextComment?.setText(comment)
    }

    override fun notifyEditSuccessful(event: Event) {
        popBackStack()
        setResult(Activity.RESULT_OK, Intent().also {
            it.putExtra(EVENT, event)
        })
    }

    /**
     * No intent is attached, so getEvent returns null in the caller after a new event is created.
     */
    override fun notifyCreateSuccessful() {
        popBackStack()
        setResult(Activity.RESULT_OK)
    }

    /**
     * The chosen type comes back through onActivityResult under the same request code, 1184.
     */
    override fun pickEventType(eventTypes: ArrayList<EventType>, eventType: EventType?) {
        // 1184 is the request code for picking the event type
        EventTypeFragment.show(
            this,
            1184,
            eventTypes,
            eventType
        )
    }

    /**
     * maxEventDate is passed on to the dialog unchanged. The chosen date arrives in the result
     * listener registered in onAttach.
     */
    override fun pickDate(date: Date?, maxEventDate: Date) {
        DateDialogFragment.show(
            childFragmentManager,
            "DateDialogFragment",
            getString(R.string.ttl_select_date),
            null,
            date,
            maxEventDate
        )
    }

    override fun hideWarning() {
        binding?.tipView?.apply {
            visibility = View.GONE
        }
    }

    /**
     * All three warnings share the single tipView, so showing one replaces whichever text was
     * there; hideWarning hides it again.
     */
    override fun showOralContraceptivesWarning() {
        bindTip(R.string.msg_w_c_oral_contraceptives_warning)
    }

    override fun showMenopauseWarning() {
        bindTip(R.string.msg_w_c_menopause_warning)
    }

    override fun showConfirmedPregnancyWarning() {
        bindTip(R.string.msg_w_c_confirmed_pregnancy_warning)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored, so a cancelled pick leaves the presenter's
        // event type unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1184 -> {
                    presenter.setEventType(EventTypeFragment.getEventType(data))
                }
            }
        }
    }

    override fun getHomeAsUpIndicator(): Int = R.drawable.ic_close

    private fun bindTip(@StringRes  value: Int) {
        binding?.tipView?.apply {
            setContent(getString(value))
            visibility = View.VISIBLE
        }
    }
}
