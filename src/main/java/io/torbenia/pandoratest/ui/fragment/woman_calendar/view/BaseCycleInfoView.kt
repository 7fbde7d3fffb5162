/*
 * Declares the cycle summary that both the calendar and the statistics screens show. Dates arrive
 * as preformatted strings and counts as nullable Ints, and the view can open three dialogs.
 */
package io.torbenia.pandoratest.ui.fragment.woman_calendar.view

import io.torbenia.pandoratest.model.woman_calendar.Info
import io.torbenia.pandoratest.ui.base.BaseView

interface BaseCycleInfoView : BaseView {
    fun bindLastMenstruationStartDate(next: String?)
    fun bindCycleDay(day: Int?)
    fun bindCycleDuration(duration: Int?)
    fun bindNextMenstruationStartDate(date: String?, daysToNextMenstruation: Int?)
    fun bindNextOvulationDate(date: String?)
    fun bindDelay(delay: Int?)
    fun bindAverageCycleDuration(duration: Int?)
    fun bindAverageMenstruationDuration(duration: Int?)
    fun bindCycleInfo(cycleInfo: Info?)
    /**
     * Unlike the bind methods, this takes a non-null duration, so the caller must have a value
     * before opening the dialog.
     */
    fun openEditCycleDurationDialog(cycleDuration: Int)
    fun openInfoAboutAverageCycleDuration()
    fun openInfoAboutAverageMenstruationDuration()
}
