/*
 * Serves a ViewPager one page per month, each page a seven-column grid RecyclerView whose
 * WomanCalendarMonthAdapter is built from the month and day lists that the two callbacks supply.
 * Each page is tagged with its position as a string, so later calls can find a held page by
 * number. The last container seen in instantiateItem is kept for that lookup and for spreading a
 * click selection across pages. selectedDate is shared state: new pages start with it selected,
 * and selectDate pushes a date to every page the container currently holds.
 */
package io.torbenia.pandoratest.ui.view.calendar

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import io.torbenia.pandoratest.model.woman_calendar.Day
import io.torbenia.pandoratest.ui.fragment.woman_calendar.adapter.WomanCalendarMonthAdapter
import java.util.Calendar
import java.util.Date

/**
 * size is the page count, and monthCallback maps a page position to the month that page shows.
 */
class CalendarPagerAdapter(
    val size: Int,
    val monthCallback: (position: Int) -> Calendar,
    private val weeksCount: Int,
    val daysCallback: (month: Date) -> List<Day>
) : PagerAdapter() {

    var onDayClickListener: ((Date, Day?) -> Unit)? = null

    var onDayDoubleClickListener:((Date, Day?) -> Unit)? = null

    /**
     * Set in instantiateItem and null until the pager builds its first page, so setMonthDays and
     * the click path do nothing before then.
     */
    private var container: ViewGroup? = null

    override fun getCount() = size

    override fun isViewFromObject(view: View, obj: Any) = view == obj

    override fun instantiateItem(container: ViewGroup, position: Int): RecyclerView {
        val recyclerView = RecyclerView(container.context)
        this.container = container
        // getViewAt finds a page by this tag with findViewWithTag, so a page can be reached only
        // while it is attached to the container.
        recyclerView.tag = position.toString()
        // Seven columns, one per weekday.
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 7)
        recyclerView.adapter = buildAdapter(position)
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.setHasFixedSize(true)
        container.addView(recyclerView)
        return recyclerView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        if (obj is View) {
            container.removeView(obj)
        }
    }

    private fun buildAdapter(position: Int): WomanCalendarMonthAdapter {

        val currentMonth = monthCallback.invoke(position)
        val monthAdapter = WomanCalendarMonthAdapter(currentMonth, weeksCount)
        // Restores the shared selection on pages built after a date was picked.
        monthAdapter.selectDate(selectedDate)
        monthAdapter.onDayClickListener = { date, day ->
            // A tapped date is passed on to the other held pages, so only one page shows it.
            if (date != selectedDate) container?.let { selectDate(it, position, date) }
            onDayClickListener?.invoke(date, day)
        }

        monthAdapter.onDayDoubleClickListener = { date, day ->
            onDayDoubleClickListener?.invoke(date, day)
        }

        // The days are fetched synchronously while the page is built, and setMonthDays can replace
        // them later.
        val days = daysCallback.invoke(currentMonth.time)

        monthAdapter.setDays(days)

        return monthAdapter
    }

    var selectedDate: Date? = null

    /**
     * If the page is not attached, nothing happens, and the page gets its days from daysCallback
     * when it is next built.
     */
    fun setMonthDays(page: Int, days: List<Day>) {
        getAdapterAt(container, page)?.setDays(days)
    }

    fun getTotalHeight(context: Context) = WomanCalendarMonthAdapter.getTotalHeight(context)

    private fun getViewAt(container: ViewGroup?, position: Int): RecyclerView? {
        return container?.findViewWithTag(position.toString())
    }

    private fun getAdapterAt(container: ViewGroup?, position: Int): WomanCalendarMonthAdapter? {
        return getViewAt(container, position)?.adapter as? WomanCalendarMonthAdapter
    }

    /**
     * The shared value is set first so that pages built later pick it up in buildAdapter. position
     * is not read, and every RecyclerView child receives the date.
     */
    fun selectDate(container: ViewGroup, position: Int, date: Date) {
        selectedDate = date
        for (i in 0 until container.childCount) {
            ((container.getChildAt(i) as? RecyclerView)?.adapter as? WomanCalendarMonthAdapter)?.selectDate(date)
        }
    }
}
