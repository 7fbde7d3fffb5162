/*
 * Hosts a calendar view and a statistics view of the woman calendar inside one container, swapping
 * between them as WomanCalendarPresenter asks through the WomanCalendarView callbacks. The
 * fragment's whole view is a single FragmentContainerView, and every child swap is a replace
 * transaction on that container. Data flows in through setInfo and setEventTypes, goes to the
 * presenter, and comes back through the bind* callbacks to the lazily created child fragments. The
 * presenter is attached once the view exists and detached before it is destroyed. The options menu
 * shows the switch for whichever mode is not active, and activity results are passed on to the
 * current child.
 */
package io.torbenia.pandoratest.ui.fragment.woman_calendar

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.model.woman_calendar.EventType
import io.torbenia.pandoratest.model.woman_calendar.Info
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.woman_calendar.presenter.WomanCalendarPresenter
import io.torbenia.pandoratest.ui.fragment.woman_calendar.view.WomanCalendarView

class WomanCalendarFragment : BaseFragment(), WomanCalendarView, InfoListener, EventTypesListener {

    /**
     * Created with the fragment rather than with the view, so it outlives view recreation; only
     * its attach/detach follows the view lifecycle.
     */
    private val presenter = WomanCalendarPresenter()
    /**
     * Lazy and held by the host, so every switch reuses one instance, and bind* calls write into
     * it even while the other child fills the container.
     */
    private val calendarFragment by lazy { CalendarFragment() }
    private val statisticsFragment by lazy { StatisticsFragment() }
    /**
     * Reads whatever child is in the container right now; it is null until the first replace has
     * actually run.
     */
    private val childFragment: Fragment?
        get() = childFragmentManager.findFragmentById(R.id.fragment)

    override fun getTitle(resources: Resources): String {
        return resources.getString(R.string.ttl_woman_calendar)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The id must be R.id.fragment, because replaceChildFragment and childFragment both find
        // the container through it.
        return FragmentContainerView(inflater.context)
            .apply {
                id = R.id.fragment
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attached only after onCreateView, so any open* callback the presenter makes has a
        // container to commit into.
        presenter.attach(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Clears any items already in the menu first, so only this fragment's woman_calendar items
        // are left.
        menu.clear()
        inflater.inflate(R.menu.woman_calendar, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // Offers the opposite mode: the statistics action is shown while the calendar is active,
        // and the calendar action while statistics is active.
        menu.findItem(R.id.actionStatistic).isVisible = presenter.isCalendar
        menu.findItem(R.id.actionCalendar).isVisible = presenter.isStatistics
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.actionCalendar -> {
                presenter.onClickCalendar()
                true
            }
            R.id.actionStatistic -> {
                presenter.onClickStatistics()
                true
            }
            R.id.actionShare -> {
                presenter.onClickShareReport()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroyView() {
        // Detached before super so the presenter stops calling into this view before the view goes
        // away.
        presenter.detach()
        super.onDestroyView()
    }

    // region WomanCalendarView
    override fun openCalendar(info: Info?, eventTypes: List<EventType>) {
        // The arguments are not used here; the child gets its data later through bindCalendarInfo
        // and bindCalendarEventTypes.
        replaceChildFragment(calendarFragment)
    }

    override fun openStatistics(info: Info?, eventTypes: List<EventType>) {
        replaceChildFragment(statisticsFragment)
    }

    override fun openShareReport() {
        replaceFragment(ReportFragment.newInstance(
            this, REQUEST_CODE
        ), true)
    }

    override fun bindCalendarInfo(info: Info?) {
        calendarFragment.setInfo(info)
    }

    override fun bindStatisticsInfo(info: Info?) {
        statisticsFragment.setInfo(info)
    }

    override fun bindCalendarEventTypes(eventTypes: List<EventType>) {
        calendarFragment.setEventTypes(eventTypes)
    }

    /**
     * The statistics child is never given event types.
     */
    override fun bindStatisticsEventTypes(eventTypes: List<EventType>) {
        // noop
    }

    /**
     * Returns the commit id. The commit runs asynchronously, so childFragment can still return the
     * old child right after this call.
     */
    private fun replaceChildFragment(fragment: Fragment): Int {
        return childFragmentManager.beginTransaction()
            .replace(R.id.fragment, fragment)
            .commit()
    }

    // endregion

    // region InfoListener
    override fun setInfo(info: Info?) {
        presenter.setInfo(info)
    }

    // endregion

    // region EventTypesListener
    override fun setEventTypes(eventTypes: List<EventType>) {
        presenter.setEventTypes(eventTypes)
    }

    // endregion

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Forwarded only to the child in the container at that moment; if the container is empty,
        // nothing receives it.
        childFragment?.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        private const val REQUEST_CODE = 1160
    }
}
