/*
 * Serializable base for every selectable range; it defaults to no start and a creation-time end.
 */
package io.torbenia.pandoratest.ui.fragment.date_range

import java.io.Serializable
import java.util.Date

sealed class DateRange : Serializable {

    open val fromDate: Date? = null

    open val toDate: Date? = Date()
}
