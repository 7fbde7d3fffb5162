/*
 * Shows a month calendar in a ViewPager of 2400 pages covering 200 years, with today's month at
 * page 1200, under a header showing a day number and a month name. init builds the
 * CalendarPagerAdapter and inflates the layout, and onFinishInflate then binds the views, attaches
 * the adapter and jumps to today. page() turns a date into a position and getMonth() turns a
 * position back into a month. Each page change refreshes the header and reports the new month's
 * date range through onMonthIntervalChangeListener, and day data can be pushed back through
 * setMonthDays.
 */
package io.torbenia.pandoratest.ui.view.calendar

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.viewpager.widget.ViewPager
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.ViewCalendarBinding
import io.torbenia.pandoratest.model.woman_calendar.Day
import io.torbenia.pandoratest.util.copyDate
import io.torbenia.pandoratest.util.setBeginningOfDay
import io.torbenia.pandoratest.util.setEndOfDay
import java.util.Calendar
import java.util.Date
import org.joda.time.LocalDateTime
import org.joda.time.Months

class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(ContextThemeWrapper(context, R.style.Block), attrs, defStyleAttr), ViewPager.OnPageChangeListener {

    private val monthsInYear: Int = 12
    private val yearsCount = 200
    private val weeksCount = 6
    private val monthsCount = yearsCount * monthsInYear
    /**
     * 2400 / 2 = 1200, which leaves 100 years on each side of today's month.
     */
    private val todayPosition = monthsCount / 2
    private val todayDate: Calendar = Calendar.getInstance().apply { setBeginningOfDay() }
    /**
     * Evaluates to todayPosition, 1200. It must be declared after todayDate and todayPosition,
     * which page() reads during construction.
     */
    private var selectedPosition = page(todayDate)
    private val selectedDay: Calendar = Calendar.getInstance().apply {
        copyDate(todayDate.time)
        setBeginningOfDay()
    }
    /**
     * Assigned in init(), which runs from the init block before onFinishInflate reads it.
     */
    private lateinit var calendarPagerAdapter: CalendarPagerAdapter
    private var binding: ViewCalendarBinding? = null

    var daysCallback: ((month: Date) -> List<Day>)? = null

    var onPickDayListener: ((Date, Day?) -> Unit)? = null

    var onDayDoubleClickListener: ((Date, Day?)-> Unit)? = null

    var onClickMonthPickerListener: ((Date, Date, Date) -> Unit)? = null

    private fun getMonthName(month: Int): String {
        // The modulo keeps the index within the twelve-entry range that monthsInYear describes.
        return resources.getStringArray(R.array.months)[month % monthsInYear]
    }

    init {
        init(context)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ViewCalendarBinding.bind(this)
        binding?.viewPagerMonth?.apply {
            addOnPageChangeListener(this@CalendarView)
            adapter = calendarPagerAdapter
            setCustomHeightAndRequestLayout(calendarPagerAdapter.getTotalHeight(context))
        }

        binding?.apply {
            textViewCurrentDay.setOnClickListener {
                openToday()
            }

            textViewMonth.setOnClickListener {
                // Reports the shown month together with the first and last reachable months, pages
                // 0 and 2399.
                onClickMonthPickerListener?.invoke(getMonth(selectedPosition).time, getMonth(0).time, getMonth(monthsCount-1).time)
            }
        }

        // Runs here because the bindings must exist before the header and pager position can be
        // set.
        openToday()
    }

    var onMonthIntervalChangeListener: ((month: Date, start: Date, end: Date) -> Unit)? = null
        set(value) {
            field = value
            loadEvents(getMonth(selectedPosition).time)
        }

    private fun init(context: Context) {
        calendarPagerAdapter = CalendarPagerAdapter(monthsCount, {
            getMonth(it)
        }, weeksCount) {
            // Without a daysCallback, every page gets an empty list.
            daysCallback?.invoke(it) ?: emptyList()
        }

        calendarPagerAdapter.onDayClickListener = { date: Date, day: Day? ->
            onPickDayListener?.invoke(date, day)
        }

        calendarPagerAdapter.onDayDoubleClickListener = { date: Date, day: Day? ->
            onDayDoubleClickListener?.invoke(date, day)
        }

        // Adds the layout's children to this view, and onFinishInflate binds to them afterwards.
        inflate(context, R.layout.view_calendar, this)
    }

    private fun openToday() {
        openMonth(todayDate)
        selectDate(todayDate.time)
    }

    fun selectDate(date: Date) {
        selectedDay.copyDate(date)
        binding?.viewPagerMonth?.let {
            // The page comes from the date itself, not from the page currently shown.
            calendarPagerAdapter.selectDate(it, page(date), date)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // Kept in step with the pager so the month-picker click and the listener setter report the
        // visible month.
        selectedPosition = position
        getMonth(position).let {
            bindMonth(it)
            loadEvents(it.time)
        }
    }

    private fun loadEvents(month: Date) {
        binding?.let {
            // Nothing is sent until the views are bound. After that, each call reports the month
            // and a range computed by MonthAdapter helpers for weeksCount rows.
            onMonthIntervalChangeListener?.invoke(
                month,
                MonthAdapter.getFirstWeekDayForMonth(month),
                MonthAdapter.getLastWeekDayForMonth(month, weeksCount)
            )
        }
    }

    private fun bindMonth(date: Calendar) {
        binding?.let {
            // On a page change this is today's day number carried into that month by getMonth,
            // possibly clamped to the month's length.
            it.textViewCurrentDay.text = date.get(Calendar.DATE).toString()
            it.textViewMonth.text = getMonthName(date.get(Calendar.MONTH))
        }
    }

    fun openMonth(date: Calendar) {
        date.setEndOfDay()
        bindMonth(date)
        selectedPosition = page(date)
        // Smooth scroll. When the position changes, onPageSelected then rebinds the header and
        // loads events.
        binding?.viewPagerMonth?.setCurrentItem(selectedPosition, true)
    }

    /**
     * Example: if today is in month 2 of year Y, a date in month 0 of year Y+1 gives 1*12 + 0 - 2
     * + 1200 = 1210.
     */
    private fun page(date: Date): Int {
        return page(Calendar.getInstance().also { it.time = date })
    }

    // Pages are counted in months relative to today, which sits in the middle of the pager.
    private fun page(calendar: Calendar): Int {
        // Only the year and month fields count, so the day and time of both dates do not affect
        // the result.
        return (calendar.get(Calendar.YEAR) - todayDate.get(Calendar.YEAR)) * monthsInYear +
            calendar.get(Calendar.MONTH) - todayDate.get(Calendar.MONTH) + todayPosition
    }

    /**
     * Inverse of page(): today plus (position - 1200) months via Joda-Time, which clamps the day,
     * so a 31st becomes the last day of a shorter month.
     */
    private fun getMonth(position: Int): Calendar {
        return Calendar.getInstance().also {
            it.time = LocalDateTime.fromCalendarFields(todayDate).plusMonths(position - todayPosition).toDate()
        }
    }

    /**
     * The days reach the grid only if the month's page is currently held by the pager.
     */
    fun setMonthDays(month: Date, days: List<Day>) {
        calendarPagerAdapter.setMonthDays(page(month), days)
    }
}
