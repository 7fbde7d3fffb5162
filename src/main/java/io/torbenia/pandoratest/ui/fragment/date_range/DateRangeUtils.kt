/*
 * Maps each DateRange kind to a display title, a subtitle and the option view id used by
 * DateRangeFragment. The when expressions cover every subclass of the sealed DateRange, so adding
 * a kind will not compile until each mapping handles it.
 */
package io.torbenia.pandoratest.ui.fragment.date_range

import android.content.res.Resources
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.util.formatDateShort

fun DateRange.getTitle(resources: Resources): String = resources.getString(
    when (this) {
        is Week -> R.string.date_range_week
        is Month -> R.string.date_range_month
        is Months3 -> R.string.date_range_3_month
        is Months6 -> R.string.date_range_6_month
        is Year -> R.string.date_range_year
        is All -> R.string.date_range_all
        is Custom -> R.string.date_range_other
    }
)

/**
 * A Custom range shows its own short-formatted dates through pattern_date_range. Fixed ranges
 * reuse their title.
 */
fun DateRange.getSubtitle(resources: Resources): String {
    return if (this is Custom) {
        resources.getString(R.string.pattern_date_range, formatDateShort(fromDate), formatDateShort(toDate))
    } else {
        getTitle(resources)
    }
}

/**
 * Gives the option view that bindDateRange marks as checked for this range.
 */
val DateRange.viewId: Int
    get() = when (this) {
        is Week -> R.id.textViewWeek
        is Month -> R.id.textViewMonth
        is Months3 -> R.id.textView3Months
        is Months6 -> R.id.textView6Months
        is Year -> R.id.textViewYear
        is All -> R.id.textViewAll
        is Custom -> R.id.textViewOther
    }
