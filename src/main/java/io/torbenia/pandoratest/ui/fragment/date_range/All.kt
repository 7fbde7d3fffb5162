/*
 * A range with no start date, ending at its creation time.
 */
package io.torbenia.pandoratest.ui.fragment.date_range

object All : DateRange()
