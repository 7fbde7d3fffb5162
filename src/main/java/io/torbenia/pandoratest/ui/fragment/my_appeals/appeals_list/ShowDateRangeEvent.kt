/*
 * Event asking the screen to show the current, possibly null, date range.
 */
package io.torbenia.pandoratest.ui.fragment.my_appeals.appeals_list

import io.torbenia.pandoratest.ui.fragment.date_range.DateRange

class ShowDateRangeEvent(val dateRange: DateRange?) : AppealsEvent()
