/*
 * Builds a RecyclerView adapter for a month grid: seven weekday title cells come first, then one
 * cell per day from the start of the week holding the month's first day up to a computed last day.
 * The init block derives four bounds from the passed Calendar: the month's first and last days and
 * the grid's first and last days. It also derives the day count. Binding turns a position into a
 * date by offsetting from the grid's first day, then tells the subclass-built holder whether that
 * date lies in the month and whether it is the selected one. Selection is kept in selectedDate and
 * reported through onDateClickListener.
 */
package io.torbenia.pandoratest.ui.view.calendar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.torbenia.pandoratest.util.isSameDay
import io.torbenia.pandoratest.util.setBeginningOfMonth
import io.torbenia.pandoratest.util.setBeginningOfWeek
import io.torbenia.pandoratest.util.setEndOfMonth
import io.torbenia.pandoratest.util.setEndOfWeek

import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Date

import org.joda.time.Days
import org.joda.time.LocalDateTime

abstract class MonthAdapter<out HH : MonthAdapter.WeekDayHolder, out IH : MonthAdapter.DayHolder>(calendar: Calendar, weeksCount: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type ids returned by getItemViewType: positions 0 to 6 get weekDayTitle, every later
     * position gets day.
     */
    private val weekDayTitle: Int = 1
    private val day: Int = 2

    var onDateClickListener: ((Date) -> Unit)? = null
        set(value) {
            field = value
            if (value != null && selectedDate != null) value(selectedDate!!)
        }

    /**
     * Compared only through isSameDay, so its time of day does not affect which cell is drawn
     * selected.
     */
    protected var selectedDate: Date? = null
    private val month: Date
    private val firstMonthDay: Date
    private val lastMonthDay: Date
    private val firstDay: Date
    private val lastDay: Date
    private val count: Int
    /**
     * Scratch Calendar for getDate; each call resets its time to firstDay before adding, so no
     * offset carries over between calls.
     */
    private val calendar = Calendar.getInstance()

    fun selectDate(date: Date?) {
        selectedDate = date
        // A full refresh happens only when the new date falls inside the grid. The listener below
        // still fires for any non-null date, even one outside the grid.
        if (date != null && date.isVisible()) notifyDataSetChanged()
        if (date != null) onDateClickListener?.invoke(date)
    }

    private fun isSelected(date: Date): Boolean {
        return selectedDate != null && selectedDate!!.isSameDay(date)
    }

    override fun getItemCount(): Int {
        // Example: with weeksCount 6 the grid has 42 days, giving 49 items.
        return WEEK_LENGTH + count
    }

    override fun getItemViewType(position: Int): Int {
        return if (position < WEEK_LENGTH) weekDayTitle else day
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        weekDayTitle -> buildWeekDayHolder(parent)
        day -> buildDayHolder(parent)
        else -> throw IllegalArgumentException("undefined view type: $viewType")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is WeekDayHolder -> {
                // The header position picks a Calendar weekday constant, so the row always starts
                // on Monday; that constant then indexes the locale's short weekday names.
                val title = WEEK_DAY_NAME[WEEK_DAY_ORDER[position]]
                holder.bindTitle(title)
            }
            is DayHolder -> {
                // Day positions are shifted past the seven headers: position 7 is firstDay itself,
                // and position 8 is the day after.
                val date = getDate(position - WEEK_LENGTH)
                holder.bindItem(date, date.isEnabled(), isSelected(date))
            }
        }
    }

    private fun getDate(position: Int): Date {
        val calendar = calendar
        calendar.time = firstDay
        calendar.add(Calendar.DATE, position)
        return calendar.time
    }

    fun Date.isEnabled(): Boolean {
        // Inclusive on both ends and compared by day, so the month's first and last days count as
        // enabled whatever their time of day.
        return (after(firstMonthDay) || isSameDay(firstMonthDay))
                && (before(lastMonthDay) || isSameDay(lastMonthDay))
    }

    fun Date.isVisible(): Boolean {
        // Same inclusive test as isEnabled, but against the grid bounds, so it also covers the
        // leading and trailing days of neighbouring months.
        return (after(firstDay) || isSameDay(firstDay))
                && (before(lastDay) || isSameDay(lastDay))
    }

    protected fun getLayoutInflater(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }

    abstract fun buildDayHolder(parent: ViewGroup): IH
    abstract fun buildWeekDayHolder(parent: ViewGroup): HH

    abstract class DayHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bindItem(date: Date, enabled: Boolean, selected: Boolean)
    }

    abstract class WeekDayHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bindTitle(title: String)
    }

    companion object {
        const val WEEK_LENGTH = 7
        private val WEEK_DAY_NAME: Array<String> = DateFormatSymbols.getInstance().shortWeekdays
        private val WEEK_DAY_ORDER = arrayOf(
                Calendar.MONDAY,
                Calendar.TUESDAY,
                Calendar.WEDNESDAY,
                Calendar.THURSDAY,
                Calendar.FRIDAY,
                Calendar.SATURDAY,
                Calendar.SUNDAY
        )

        private fun getFirstMonthDay(date: Date): Date {
            val cal = Calendar.getInstance()
            cal.time = date
            cal.setBeginningOfMonth()
            return cal.time
        }

        private fun getLastMonthDay(date: Date): Date {
            val cal = Calendar.getInstance()
            cal.time = date
            cal.setEndOfMonth()
            return cal.time
        }

        fun getFirstWeekDayForMonth(month: Date): Date {
            val cal = Calendar.getInstance()
            cal.time = getFirstMonthDay(month)
            cal.setBeginningOfWeek()
            return cal.time
        }

        // weeksCount == 0 means "up to the end of the week containing the last month day"
        fun getLastWeekDayForMonth(month: Date, weeksCount: Int = 0): Date {
            val cal = Calendar.getInstance()
            if (weeksCount == 0) {
                cal.time = getLastMonthDay(month)
                cal.setEndOfWeek()
            } else {
                // Spans exactly weeksCount whole weeks from the grid's first day: for 6 weeks it
                // adds 6 × 7 − 1 = 41 days, giving 42 days counted inclusively.
                cal.time = getFirstWeekDayForMonth(month)
                cal.add(Calendar.DATE, weeksCount * WEEK_LENGTH - 1)
            }
            return cal.time
        }
    }

    init {
        val selectedDate = Calendar.getInstance()
        // Inside init, `calendar` is the constructor argument, because it shadows the property of
        // the same name. set(year, month, day) leaves the fresh instance's time-of-day fields as
        // they are.
        selectedDate.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        month = selectedDate.time
        firstMonthDay = getFirstMonthDay(month)
        lastMonthDay = getLastMonthDay(month)
        firstDay = getFirstWeekDayForMonth(month)
        lastDay = getLastWeekDayForMonth(month, weeksCount)
        // The plus one makes the count inclusive of both ends. For example, with weeksCount 6 the
        // bounds are 41 days apart, so count is 42.
        count = Days.daysBetween(LocalDateTime.fromDateFields(firstDay), LocalDateTime.fromDateFields(lastDay)).days + 1
    }
}
