/*
 * Shows one month of the woman calendar as a row of week-name headers above day cells, and lays
 * per-day cycle data over the dates that the base MonthAdapter supplies. Day records given to
 * setDays are stored under a yyyy-MM-dd key, so each cell finds its Day by formatting its own date
 * rather than by comparing Date objects. A single tap calls the base class's selectDate, and the
 * base onDateClickListener is routed to onDayClickListener. A double tap goes to
 * onDayDoubleClickListener. Both callbacks receive the date together with its Day, or null when no
 * Day was supplied.
 */
package io.torbenia.pandoratest.ui.fragment.woman_calendar.adapter

import android.content.Context
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.LiWeekDayBinding
import io.torbenia.pandoratest.databinding.LiWomanCalendarDayBinding
import io.torbenia.pandoratest.model.woman_calendar.Day
import io.torbenia.pandoratest.model.woman_calendar.Event
import io.torbenia.pandoratest.model.woman_calendar.WomanCalendarEventType
import io.torbenia.pandoratest.ui.fragment.woman_calendar.utils.iconRes
import io.torbenia.pandoratest.ui.view.calendar.MonthAdapter
import io.torbenia.pandoratest.util.isSameDay
import io.torbenia.pandoratest.util.setBeginningOfDay
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class WomanCalendarMonthAdapter(month: Calendar, weeksCount: Int) : MonthAdapter<WomanCalendarMonthAdapter.WomanWeekNameHolder, WomanCalendarMonthAdapter.WomanDayHolder>(month, weeksCount) {

    companion object {
        private const val WEEKS_COUNT = 6

        /**
         * Measures an unattached header view and day view with unspecified specs, which gives
         * their natural heights. The result is one header row plus WEEKS_COUNT day rows, so a 24
         * px header and 48 px days give 24 + 48 * 6 = 312 px. The row count is the fixed constant,
         * not the weeksCount passed to the constructor.
         */
        fun getTotalHeight(context: Context): Int {
            val weekDayView = LayoutInflater.from(context).inflate(R.layout.li_week_day, null)
            weekDayView.measure(0, 0)
            val weekDayHeight = weekDayView.measuredHeight

            val dayView = LayoutInflater.from(context).inflate(R.layout.li_woman_calendar_day, null)
            dayView.measure(0, 0)
            val dayHeight = dayView.measuredHeight

            return weekDayHeight + (dayHeight * WEEKS_COUNT)
        }
    }

    private val dayFormat = SimpleDateFormat("d")

    private val fullDayFormat = SimpleDateFormat("yyyy-MM-dd")

    private val today: Date

    /**
     * The setter reports the current selection to a newly set listener right away, so it does not
     * have to wait for the next tap.
     */
    var onDayClickListener: ((Date, Day?) -> Unit)? = null
        set(callback) {
            field = callback

            if (callback != null) notifyOnDateSelected(selectedDate)
        }

    var onDayDoubleClickListener: ((Date, Day?) -> Unit)? = null

    /**
     * The keys come from tag and hold only the day. Records whose dates fall on the same day share
     * one entry.
     */
    private val days: MutableMap<String, Day>

    init {
        // Today is truncated to the start of the day once, at construction, and is not refreshed
        // if the adapter outlives that day.
        val todayCalendar = Calendar.getInstance().apply { setBeginningOfDay() }

        today = todayCalendar.time
        days = mutableMapOf()

        // Base class date clicks are passed on with the matching Day attached.
        onDateClickListener = { notifyOnDateSelected(it) }
    }

    /**
     * Called on a double tap. A holder that was never bound has a null date, and that tap is
     * ignored.
     */
    fun addEventOnDate(date: Date?) {
        if (date != null) onDayDoubleClickListener?.invoke(date, days[date.tag])
    }

    private fun notifyOnDateSelected(date: Date?) {
        if (date != null) onDayClickListener?.invoke(date, days[date.tag])
    }

    override fun buildWeekDayHolder(parent: ViewGroup): WomanWeekNameHolder = WomanWeekNameHolder(LiWeekDayBinding.inflate(getLayoutInflater(parent), parent, false))
    override fun buildDayHolder(parent: ViewGroup): WomanDayHolder = WomanDayHolder(LiWomanCalendarDayBinding.inflate(getLayoutInflater(parent)))

    private fun Date.getTextColor(context: Context): Int = when {
        isToday -> getColor(context, R.color.currentWomanCalendarDayText)
        else -> getColor(context, R.color.primaryText)
    }

    /**
     * Picks the background drawable level: 0 is plain, 1 is selected, 2 is menstruation and 3 is
     * menstruation and selected. Menstruation takes precedence over plain selection.
     */
    private fun Day.getBackgroundLevel(slected: Boolean): Int = when {
        isMenstruation() && slected -> 3
        isMenstruation() -> 2
        slected -> 1
        else -> 0
    }

    private fun getColor(context: Context, @ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    /**
     * Replaces every stored Day. When two records fall on the same day, associateBy keeps the last
     * one. The selection is reported again so that the listener gets the new Day, and then all
     * cells are rebound.
     */
    fun setDays(days: List<Day>) {
        this.days.clear()
        this.days.putAll(days.associateBy { it.date.tag })
        notifyOnDateSelected(selectedDate)
        notifyDataSetChanged()
    }

    private val Date.isToday: Boolean get() = isSameDay(today)

    private val Date.isFutureDay: Boolean get() = !isToday && after(today)

    private val Date.tag: String get() = fullDayFormat.format(this)

    /**
     * mapNotNull drops events that have no icon. Only the first remaining entry is drawn in the
     * cell.
     */
    private fun Day.getTopIconsRes(): List<Int> = events
            .filter { it.isTopIcon() }
            .mapNotNull { it.iconRes }
            .toList()

    private fun Day.getBottomIconsRes(): List<Int> = events
            .filter { it.isBottomIcon() }
            .mapNotNull { it.iconRes }
            .toList()

    /**
     * Event types in neither this list nor isBottomIcon produce no icon in the cell.
     */
    private fun Event.isTopIcon(): Boolean = when (eventType) {
        WomanCalendarEventType.MENSTRUATION_START,
        WomanCalendarEventType.MENSTRUATION,
        WomanCalendarEventType.NEXT_MENSTRUATION_START,
        WomanCalendarEventType.PREGNANCY,
        WomanCalendarEventType.CONFIRMED_PREGNANCY,
        WomanCalendarEventType.NEXT_OVULATION,
        WomanCalendarEventType.OVULATION,
        WomanCalendarEventType.MENSTRUATION_END,
        WomanCalendarEventType.INTERMENSTRUAL_DISCHARGE,
        WomanCalendarEventType.PREGNANCY_END,
        WomanCalendarEventType.MENOPAUSE -> true

        else -> false
    }

    private fun Event.isBottomIcon(): Boolean = when (eventType) {
        WomanCalendarEventType.UNPROTECTED_CONTACT,
        WomanCalendarEventType.PROTECTED_CONTACT,
        WomanCalendarEventType.SPIRAL,
        WomanCalendarEventType.ORAL_CONTRACEPTIVES -> true

        else -> false
    }

    inner class WomanWeekNameHolder(private val binding: LiWeekDayBinding) : WeekDayHolder(binding.root) {

        override fun bindTitle(title: String) {
            binding.textView.text = title.toUpperCase(Locale.ROOT)
        }

    }

    inner class WomanDayHolder(private val binding: LiWomanCalendarDayBinding) : DayHolder(binding.root) {

        /**
         * onDown returns true so the detector receives the rest of the gesture. A single tap is
         * confirmed only after the double-tap timeout, so a double tap does not also select the
         * date.
         */
        private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
            override fun onDown(e: MotionEvent): Boolean = true
            override fun onDoubleTap(e: MotionEvent): Boolean {
                addEventOnDate(date)
                return false
            }

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                selectDate(date)
                return false
            }
        }

        private val gestureDetector = GestureDetector(itemView.context, gestureListener)

        init {
            // The listener returns the detector's result. Because onDown is true, the cell
            // consumes each touch sequence it starts.
            binding.root.setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }
        }

        var date: Date? = null

        /**
         * Disabled cells are dimmed. The background level is first set from the selection, and
         * bindDay then overrides it when a Day exists for this date.
         */
        override fun bindItem(date: Date, enabled: Boolean, selected: Boolean) {
            this.date = date
            binding.apply {
                root.alpha = if (enabled) 1.0f else 0.38f
                root.background?.level = if (selected) 1 else 0
                textViewDay.apply {
                    alpha = if (enabled) 1.0f else 0.29f
                    text = this@WomanCalendarMonthAdapter.dayFormat.format(date)
                    setTextColor(date.getTextColor(context))
                }

                bindDay(date, selected)
            }
        }

        private fun bindDay(date: Date, selected: Boolean) {
            days[date.tag]?.let { day ->
                binding.apply {
                    textViewWomanDay.apply {
                        text = day.cycleDay.toString()
                        // The text is set even when cycleDay is zero or negative. INVISIBLE hides
                        // that text but keeps its space in the layout.
                        visibility = if (day.cycleDay > 0) View.VISIBLE else View.INVISIBLE
                    }
                    root.background?.level = day.getBackgroundLevel(selected)
                    bindTopIcons(day.getTopIconsRes())
                    bindBottomIcons(day.getBottomIconsRes())
                }
            } ?: binding.apply {
                // A recycled cell may still show the cycle day and icons of another date.
                textViewWomanDay.visibility = View.INVISIBLE
                bindTopIcons(emptyList())
                bindBottomIcons(emptyList())
            }
        }

        private fun bindTopIcons(iconsRes: List<Int>) {
            binding.imageViewIconTop.apply {
                // Only the first icon is drawn. INVISIBLE keeps the cell layout stable when there
                // is no icon.
                visibility = if (!iconsRes.isEmpty()) View.VISIBLE else View.INVISIBLE
                if (!iconsRes.isEmpty()) setImageResource(iconsRes.first())
            }
        }

        private fun bindBottomIcons(iconsRes: List<Int>) {
            binding.apply {
                imageViewIconBottom1.apply {
                    visibility = if (!iconsRes.isEmpty()) View.VISIBLE else View.INVISIBLE
                    if (!iconsRes.isEmpty()) setImageResource(iconsRes.first())
                }
                // The dots count the extra events beyond the first icon. With two bottom icons one
                // dot shows, and with three or more both dots show.
                viewMoreEvents1.visibility = if (iconsRes.size > 1) View.VISIBLE else View.INVISIBLE
                viewMoreEvents2.visibility = if (iconsRes.size > 2) View.VISIBLE else View.INVISIBLE
            }
        }

    }

}
