/*
 * Shows a cycle duration as optional text and reports the sent average.
 */
package io.torbenia.pandoratest.ui.fragment.woman_calendar.view

import io.torbenia.pandoratest.ui.base.BaseView

interface EditCycleDurationView : BaseView {
    fun bindDuration(duration: String?)
    fun notifyCycleDurationSent(average: Int)
}
