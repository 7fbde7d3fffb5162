/*
 * Base for cycle-info screens: it implements BaseCycleInfoView by writing the values the presenter
 * pushes into the rows of a LayoutWCCycleInfoBinding. Dates go through a string pattern and day
 * counts through a plural resource. Subclasses supply a nullable binding, so binds made while no
 * view exists are dropped, and the presenter. Editing the cycle duration opens
 * EditCycleDurationFragment with request code 1181. A matching successful result in
 * onActivityResult passes the new duration to presenter.onCycleDurationChanged.
 */
package io.torbenia.pandoratest.ui.fragment.woman_calendar

import android.app.Activity
import android.content.Intent
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.LayoutWCCycleInfoBinding
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.dialog.InformationDialogFragment
import io.torbenia.pandoratest.ui.fragment.woman_calendar.presenter.BaseCycleInfoPresenter
import io.torbenia.pandoratest.ui.fragment.woman_calendar.view.BaseCycleInfoView

@Suppress("MemberVisibilityCanBePrivate")
abstract class BaseWomanCalendarFragment<V : BaseCycleInfoView, P : BaseCycleInfoPresenter<*>> :
    BaseFragment(), BaseCycleInfoView {

    /**
     * While this is null, every bind method below is a no-op.
     */
    abstract val layoutCycleInfo: LayoutWCCycleInfoBinding?

    abstract val presenter: P

    override fun showApiError(string: String?) {
        // Uses the BaseCycleInfoView implementation explicitly.
        super<BaseCycleInfoView>.showApiError(string)
    }

    override fun bindCycleDay(cycleDay: Int?) {
        // A null day clears the row; for example, 12 fills the value_cycle_day pattern with 12.
        layoutCycleInfo?.itemViewCycleDay?.value = cycleDay?.run {
            getString(R.string.value_cycle_day, this)
        }
    }

    override fun bindLastMenstruationStartDate(date: String?) {
        layoutCycleInfo?.itemViewLastMenstruationStartDate?.value = date?.formatDate()
    }

    override fun bindNextMenstruationStartDate(date: String?, daysUntil: Int?) {
        // The days count is appended with no space, so a formatted date D with daysUntil 5 becomes
        // "D(5)"; a null date clears the row and ignores daysUntil.
        layoutCycleInfo?.itemViewNextMenstruationStartDate?.value = date?.formatDate()?.run {
            StringBuilder(this).apply {
                daysUntil?.let {
                    append("($it)")
                }
            }
        }
    }

    override fun bindNextOvulationDate(date: String?) {
        layoutCycleInfo?.itemViewNextOvulationDate?.value = date?.formatDate()
    }

    override fun bindDelay(delay: Int?) {
        // For example, a delay of 3 selects the plural form for 3 and inserts 3 into it.
        layoutCycleInfo?.itemViewDelay?.value = delay?.formatDuration()
    }

    override fun bindAverageCycleDuration(averageCycleDuration: Int?) {
        layoutCycleInfo?.itemViewAverageCycleDuration?.value =
            averageCycleDuration?.formatDuration()
    }

    override fun bindAverageMenstruationDuration(averageMenstruationDuration: Int?) {
        layoutCycleInfo?.itemViewAverageMenstruationDuration?.value =
            averageMenstruationDuration?.formatDuration()
    }

    override fun bindCycleDuration(cycleDuration: Int?) {
        layoutCycleInfo?.itemViewCycleDuration?.value = cycleDuration?.formatDuration()
    }

    override fun openEditCycleDurationDialog(duration: Int) {
        // Does nothing when this fragment has no parent; the parent and request code 1181 go to
        // the edit screen.
        parentFragment?.let {
            replaceFragment(
                EditCycleDurationFragment.newInstance(it, 1181, duration),
                true
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The code must match the 1181 used in openEditCycleDurationDialog, and cancelled results
        // are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 1181) {
            presenter.onCycleDurationChanged(EditCycleDurationFragment.getDuration(data))
        }
    }

    override fun openInfoAboutAverageCycleDuration() {
        // Both info dialogs use the same tag on the child fragment manager.
        InformationDialogFragment.show(
            childFragmentManager,
            "InformationDialogFragment",
            getString(R.string.title_average_cycle_duration),
            getString(R.string.message_average_cycle_duration),
            getString(android.R.string.ok)
        )
    }

    override fun openInfoAboutAverageMenstruationDuration() {
        InformationDialogFragment.show(
            childFragmentManager,
            "InformationDialogFragment",
            getString(R.string.title_average_menstruation_duration),
            getString(R.string.message_average_cycle_duration),
            getString(android.R.string.ok)
        )
    }

    private fun Int.formatDuration(): String {
        // The first argument picks the plural form and the second fills its placeholder, so 1 and
        // 28 can pick different forms.
        return resources.getQuantityString(R.plurals.days, this, this)
    }

    private fun String.formatDate(): String {
        // The string is inserted into the pattern as it is, without being parsed as a date.
        return getString(R.string.value_woman_calendar_day_pattern, this)
    }
}
