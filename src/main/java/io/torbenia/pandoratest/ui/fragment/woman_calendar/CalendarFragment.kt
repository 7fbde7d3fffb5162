/*
 * Shows a month calendar and the event list for the selected date, acting as the passive view of
 * CalendarPresenter. Taps and callbacks from the calendar widget, the list, the add button, the
 * retry button and the cycle-info icons are forwarded to the presenter, which pushes results back
 * through the bind, show and hide methods. The presenter is attached at the end of onViewCreated
 * and detached in onDestroyView before the binding is cleared. Cycle info and event types also
 * travel through the parent fragment: bindCycleInfo and bindEventTypes hand them up, and setInfo
 * and setEventTypes pass values from the parent down into the presenter. Child screens answer
 * through the month-picker fragment result and through request and result codes in
 * onActivityResult.
 */
package io.torbenia.pandoratest.ui.fragment.woman_calendar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager

import io.torbenia.pandoratest.App
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentWCCalendarBinding
import io.torbenia.pandoratest.databinding.LayoutWCCycleInfoBinding
import io.torbenia.pandoratest.model.woman_calendar.Day
import io.torbenia.pandoratest.model.woman_calendar.Event
import io.torbenia.pandoratest.model.woman_calendar.EventType
import io.torbenia.pandoratest.model.woman_calendar.Info
import io.torbenia.pandoratest.ui.fragment.dialog.MonthPickerFragment
import io.torbenia.pandoratest.ui.fragment.woman_calendar.adapter.EventsAdapter
import io.torbenia.pandoratest.ui.fragment.woman_calendar.presenter.CalendarPresenter
import io.torbenia.pandoratest.ui.fragment.woman_calendar.view.CalendarView
import io.torbenia.pandoratest.ui.view.ItemView
import io.torbenia.pandoratest.ui.view.decoration.ListDividerDecoration
import io.torbenia.pandoratest.util.dpToPx

import java.util.Calendar
import java.util.Date

// Экран календаря со списком событий
class CalendarFragment : BaseWomanCalendarFragment<CalendarView, CalendarPresenter>(), CalendarView, InfoListener, EventTypesListener {

    /**
     * The presenter is created with the fragment instance, so it survives view recreation; only
     * attach and detach follow the view lifecycle.
     */
    override val presenter: CalendarPresenter = CalendarPresenter(App.getInstance().womanCalendarManager)
    private val eventsAdapter: EventsAdapter = EventsAdapter()

    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through a safe call, so
     * view updates arriving without a view do nothing.
     */
    private var binding: FragmentWCCalendarBinding? = null

    init {
        // Set in init because the adapter lives as long as the fragment, so the listener is wired
        // once rather than on every view creation.
        eventsAdapter.onItemClickListener = { item -> presenter.onClickEvent(item) }
    }

    /**
     * Gives the base class the cycle-info block of the layout, or null while no view exists.
     */
    override val layoutCycleInfo: LayoutWCCycleInfoBinding?
        get() = binding?.layoutCycleInfo

    /**
     * The screen supplies no title of its own; setTitle below likewise ignores what it receives.
     */
    override fun getTitle(resources: Resources): String {
        return ""
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered in onAttach so a result from the month picker can be delivered even after
        // recreation; the key must match the one pickMonth passes to MonthPickerFragment.show.
        childFragmentManager.setFragmentResultListener(KEY_MONTH_PICKER_FRAGMENT, this) { _, bundle ->
            binding?.calendarView?.let { calendarView ->
                val now = Calendar.getInstance()
                // If the bundle carries no selected month, now keeps the current time and the
                // calendar opens on the current month.
                MonthPickerFragment.getSelectedMonth(bundle)?.let { now.time = it }
                calendarView.openMonth(now)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): FrameLayout? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        return FragmentWCCalendarBinding.inflate(inflater, container, false)
            .also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let { binding ->
            binding.calendarView.apply {
                // Событие нажатия на заголовок месяца
                onClickMonthPickerListener = { selectedMonth, minDate, maxDate ->
                    pickMonth(selectedMonth, minDate, maxDate)
                }
                // Событие изменения выбранного интервала
                onMonthIntervalChangeListener = { calendar, beginning, end ->
                    presenter.onPickMonth(
                        calendar,
                        beginning,
                        end
                    )
                }
                // Single taps select a date and double taps go to a separate presenter handler;
                // daysCallback lets the widget ask the presenter for day data for a given month.
                onPickDayListener = { date, day -> presenter.onDateSelected(date, day) }
                onDayDoubleClickListener = { date, day -> presenter.onDateDoubleClick(date, day) }
                daysCallback = { presenter.getMonthDays(it) }
            }

            // Добавление нового события
            binding.imageViewAddEvent.setOnClickListener { presenter.onClickAddEvent() }

            // Список событий
            binding.recyclerViewEvents.apply {
                this.layoutManager = LinearLayoutManager(view.context)
                // Dividers are inset by 72 dp, converted to pixels for the current display.
                this.addItemDecoration(
                        ListDividerDecoration
                                .getInternalWithPadding(view.context, dpToPx(resources, 72f).toInt())
                )
                this.adapter = eventsAdapter
            }

            // Показатели
            binding.layoutCycleInfo.apply {
                itemViewAverageCycleDuration.setListener(object : ItemView.Listener {
                    override fun onClickIcon() {
                        presenter.onClickAverageCycleDuration()
                    }
                })
                itemViewAverageMenstruationDuration.setListener(object : ItemView.Listener {
                    override fun onClickIcon() {
                        presenter.onClickAverageMenstruationDuration()
                    }
                })
                itemViewCycleDuration.setListener(object : ItemView.Listener {
                    override fun onClickIcon() {
                        presenter.onClickCycleDuration()
                    }
                })
            }

            binding.layoutError.retryButton.setOnClickListener { presenter.onClickRetry() }
        }
        // Attaching last means all listeners and the adapter are in place before the presenter
        // starts pushing data to the view.
        presenter.attach(this)
    }

    override fun onDestroyView() {
        // Detaching first stops presenter calls while the layout still exists; the binding is
        // cleared only afterwards.
        presenter.detach()
        super.onDestroyView()
        binding = null
    }

    override fun bindDate(date: Date) {
        binding?.calendarView?.selectDate(date)
    }

    override fun bindEventsDate(date: String) {
        // The header is formatted from a string resource pattern, with the date text passed in.
        binding?.textViewEventsTitle?.text = getString(R.string.pattern_woman_calendar_events_header, date)
    }

    override fun bindEvents(events: List<Event>) {
        eventsAdapter.setItems(events)
    }

    override fun bindMonth(date: Date) {
        // если больше никаких действий по выбору месяца не надо
    }

    override fun bindMonthDays(month: Date, days: List<Day>) {
        binding?.calendarView?.setMonthDays(month, days)
    }

    /**
     * Swaps the list for the empty-state text; showEvents does the reverse, so after either call
     * only one of the two is visible.
     */
    override fun hideEvents() {
        binding?.apply {
            recyclerViewEvents.visibility = View.GONE
            textViewEmptyEvents.visibility = View.VISIBLE
        }
    }

    override fun showEvents() {
        binding?.apply {
            recyclerViewEvents.visibility = View.VISIBLE
            textViewEmptyEvents.visibility = View.GONE
        }
    }

    /**
     * The type picker is opened with REQUEST_SELECT_EVENT_TYPE, and the chosen type and date are
     * read back in onActivityResult.
     */
    override fun openEventTypes(eventTypes: ArrayList<EventType>, date: Date) {
        EventTypeFragment.show(
            this,
            REQUEST_SELECT_EVENT_TYPE,
            eventTypes,
            null,
            date
        )
    }

    override fun createNewEvent(eventType: EventType, date: Date) {
        // The editor is created with the parent fragment as its target; without a parent, nothing
        // opens.
        parentFragment?.let {
            replaceFragment(
                EditEventFragment.newInstance(
                    it,
                    REQUEST_NEW_EVENT,
                    eventType,
                    date
                ),
                true
            )
        }
    }

    override fun bindEventTypes(eventTypes: List<EventType>) {
        // Types go to the adapter for rendering and up to the parent when it implements
        // EventTypesListener; any other parent is skipped by the safe cast.
        eventsAdapter.setEventTypes(eventTypes)
        (parentFragment as? EventTypesListener)?.setEventTypes(eventTypes)
    }

    /**
     * This screen does not display cycle info itself and only forwards it to the parent.
     */
    override fun bindCycleInfo(info: Info?) {
        (parentFragment as? InfoListener)?.setInfo(info)
    }

    override fun viewEvent(
        event: Event,
        eventType: EventType
    ) {
        // Same parent-target pattern as createNewEvent; edited and deleted outcomes are matched in
        // onActivityResult by result code alone.
        parentFragment?.let {
            replaceFragment(
                ViewEventFragment.newInstance(
                    it,
                    REQUEST_VIEW_EVENT,
                    event,
                    eventType
                ),
                true
            )
        }
    }

    override fun showCalendarError() {
        // Uses the base-class error display with the calendar loading message; the showError
        // override below ignores the text and only toggles layouts.
        super.showError(getString(R.string.error_w_c_loading_calendar))
    }

    override fun showContent() {
        binding?.apply {
            layoutError.root.visibility = View.GONE
            viewContent.visibility = View.VISIBLE
        }
    }

    override fun bindAddEventVisible(visible: Boolean) {
        binding?.imageViewAddEvent?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // RESULT_OK branches on the request code, while 1001 and 1002 act for any request code.
        // For example, RESULT_OK with REQUEST_VIEW_EVENT matches no branch and does nothing.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    REQUEST_SELECT_EVENT_TYPE -> presenter.onPickEventType(
                        EventTypeFragment.getEventType(data),
                        EventTypeFragment.getEventDate(data)
                    )
                    REQUEST_NEW_EVENT -> presenter.onEventCreated()
                }
            }
            RESULT_EVENT_EDITED -> presenter.onEventEdited()
            RESULT_EVENT_DELETED -> presenter.onEventDeleted()
        }
    }

    override fun setTitle(title: CharSequence?) {
    }

    /**
     * The picker is shown on the child fragment manager, so its result reaches the listener
     * registered in onAttach.
     */
    private fun pickMonth(selectedMonth: Date, minDate: Date, maxDate: Date) {
        MonthPickerFragment.show(
                childFragmentManager,
                KEY_MONTH_PICKER_FRAGMENT,
                selectedMonth,
                minDate,
                maxDate
        )
    }

    /**
     * The parent pushes info down through here; bindCycleInfo is the opposite direction.
     */
    override fun setInfo(info: Info?) {
        presenter.setInfo(info)
    }

    override fun setEventTypes(eventTypes: List<EventType>) {
        presenter.setEventTypes(eventTypes)
    }

    /**
     * The message is ignored; content is hidden and the error layout with its retry button is
     * shown.
     */
    override fun showError(error: CharSequence?) {
        binding?.apply {
            viewContent.visibility = View.GONE
            layoutError.root.visibility = View.VISIBLE
        }
    }

    override fun showProgress() {
        // Hides any earlier error layout, so a retry does not leave the error screen visible
        // alongside the progress.
        super.showProgress()
        binding?.layoutError?.root?.visibility = View.GONE
    }

    // Коды запросов и результатов для onActivityResult
    companion object {
        /**
         * These request codes tell onActivityResult which child screen answered; the two custom
         * result codes tell edits from deletions.
         */
        private const val REQUEST_SELECT_EVENT_TYPE = 1184
        private const val REQUEST_NEW_EVENT = 1185
        private const val REQUEST_VIEW_EVENT = 1163
        private const val RESULT_EVENT_EDITED = 1001
        private const val RESULT_EVENT_DELETED = 1002
        // Tag для выбора месяца
        private const val KEY_MONTH_PICKER_FRAGMENT = "MonthPickerFragment"
    }

}
