/*
 * Builds a cycle's display title by formatting its start and end dates and passing both, start
 * first, to the cycle interval string resource.
 */
package io.torbenia.pandoratest.ui.fragment.woman_calendar.utils

import android.content.res.Resources
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.model.woman_calendar.Cycle
import io.torbenia.pandoratest.util.StringUtils

fun Cycle.getTitle(resources: Resources): String {
    return resources.getString(R.string.pattern_cycles_interval,
            StringUtils.formatDate(startDate),
            StringUtils.formatDate(endDate))
}
