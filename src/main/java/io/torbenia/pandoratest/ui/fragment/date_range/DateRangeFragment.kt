/*
 * Lets the user pick one of the fixed date ranges or a custom from/to pair, then returns the
 * choice to the caller as a fragment result. The fragment only forwards clicks and date-dialog
 * results to DateRangePresenter and draws whatever the presenter pushes through DateRangeView. The
 * presenter keeps the selected range, so it outlives recreation of the view. The caller reads the
 * chosen range from the result bundle with getDateRange.
 */
package io.torbenia.pandoratest.ui.fragment.date_range

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentDateRangeBinding
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.putRequestKey
import io.torbenia.pandoratest.ui.fragment.setFragmentResult
import io.torbenia.pandoratest.ui.fragment.dialog.DateDialogFragment
import java.util.Date

class DateRangeFragment : BaseFragment(), DateRangeView {

    companion object {
        const val TAG = "DateRangeFragment"

        private const val DATE_RANGE = "date_range"

        /**
         * The initial range may be null, and then no option starts checked until the user picks
         * one.
         */
        fun newInstance(requestKey: String, dateRange: DateRange?): DateRangeFragment =
            DateRangeFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(DATE_RANGE, dateRange)
                    putRequestKey(requestKey)
                }
            }

        /**
         * Reads the same DATE_RANGE key that notifyDateRangeChanged writes. It returns null when
         * the key is missing or holds something that is not a DateRange.
         */
        fun getDateRange(result: Bundle) = result.getSerializable(DATE_RANGE) as? DateRange
    }

    private var binding: FragmentDateRangeBinding? = null

    /**
     * The presenter is created with the fragment, not the view, so the selected range survives
     * onDestroyView/onCreateView cycles. Only the view reference is attached and detached.
     */
    private val presenter = DateRangePresenter()

    /**
     * These are fixed request keys. The same string must register the listener in onAttach and
     * show the dialog in pickFromDate/pickToDate, or the picked date never reaches the presenter.
     */
    private val dateFromTag: String
        get() = "date_from_tag"

    private val dateToTag: String
        get() = "date_to_tag"

    override fun getTitle(resources: Resources): CharSequence =
        resources.getString(R.string.ttl_peek_date_range)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // No view is attached yet, so this only stores the range. It is drawn later, when attach
        // in onViewCreated triggers onAttached.
        presenter.setDateRange(arguments?.getSerializable(DATE_RANGE) as? DateRange)

        // The listeners are registered on childFragmentManager because the date dialogs are shown
        // there. They are tied to this fragment's lifecycle.
        childFragmentManager.setFragmentResultListener(dateFromTag, this) { _, result ->
            presenter.setFromDate(DateDialogFragment.getSelectedDate(result))
        }

        childFragmentManager.setFragmentResultListener(dateToTag, this) { _, result ->
            presenter.setToDate(DateDialogFragment.getSelectedDate(result))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentDateRangeBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each fixed option passes its singleton. Other builds a new Custom instance, which the
        // from/to dialogs then fill in.
        binding?.apply {
            textViewWeek.setOnClickListener { presenter.setDateRange(Week) }
            textViewMonth.setOnClickListener { presenter.setDateRange(Month) }
            textView3Months.setOnClickListener { presenter.setDateRange(Months3) }
            textView6Months.setOnClickListener { presenter.setDateRange(Months6) }
            textViewYear.setOnClickListener { presenter.setDateRange(Year) }
            textViewAll.setOnClickListener { presenter.setDateRange(All) }
            textViewOther.setOnClickListener { presenter.setDateRange(Custom()) }
            itemViewFrom.setOnClickListener { presenter.onClickFromDate() }
            itemViewTo.setOnClickListener { presenter.onClickToDate() }
        }

        // The presenter is attached only after the binding exists, so the initial bindDateRange
        // and bindOther calls draw onto real views.
        presenter.attach(this)
    }

    override fun getHomeAsUpIndicator(): Int = R.drawable.ic_close

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Clears any items already in the menu, so only this screen's Done action is shown.
        menu.clear()
        inflater.inflate(R.menu.date_range, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // This runs again each time the presenter calls invalidateOptionsMenu. For example, Done
        // stays disabled for a Custom range that has a from date but no to date.
        menu.findItem(R.id.actionDone).isEnabled = presenter.isSaveEnabled()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.actionDone -> {
                presenter.onClickDone()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroyView() {
        // The presenter is detached before the binding is dropped, so it stops pushing updates
        // once the views are gone.
        presenter.detach()
        binding = null
        super.onDestroyView()
    }

    override fun bindOtherVisibility(visible: Boolean) {
        binding?.layoutOther?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun bindFromDate(fromDate: String?) {
        binding?.itemViewFrom?.setValue(fromDate)
    }

    override fun bindToDate(toDate: String?) {
        binding?.itemViewTo?.setValue(toDate)
    }

    /**
     * Checks only the text view whose id matches the range's viewId, and unchecks the rest. For
     * example, Months3 maps to R.id.textView3Months, so only textView3Months ends up checked. A
     * null range leaves all seven unchecked.
     */
    override fun bindDateRange(dateRange: DateRange?) {
        binding?.apply {
            val id = dateRange?.viewId

            listOf(
                textViewWeek,
                textViewMonth,
                textView3Months,
                textView6Months,
                textViewYear,
                textViewAll,
                textViewOther
            ).forEach { it.isChecked = id != null && it.id == id }
        }
    }

    override fun notifyDateRangeChanged(dateRange: DateRange?) {
        // The result is posted before the screen is popped, so the caller receives the range
        // (fixed, All or Custom) as this screen closes.
        setFragmentResult(Bundle().apply { putSerializable(DATE_RANGE, dateRange) })
        popBackStack()
    }

    override fun pickFromDate(fromDate: Date?) {
        // Setting maxDate to the current moment blocks future dates. The picked date comes back
        // through the dateFromTag listener registered in onAttach.
        DateDialogFragment.show(
            childFragmentManager = childFragmentManager,
            requestKey = dateFromTag,
            title = getString(R.string.ttl_select_date),
            selectedDate = fromDate,
            maxDate = Date()
        )
    }

    override fun pickToDate(toDate: Date?) {
        // The same dialog as pickFromDate, but its result comes back through the dateToTag
        // listener.
        DateDialogFragment.show(
            childFragmentManager = childFragmentManager,
            requestKey = dateToTag,
            title = getString(R.string.ttl_select_date),
            selectedDate = toDate,
            maxDate = Date()
        )
    }

    override fun showIncorrectRangeError() {
        showError(getString(R.string.wrong_date_range))
    }
}
