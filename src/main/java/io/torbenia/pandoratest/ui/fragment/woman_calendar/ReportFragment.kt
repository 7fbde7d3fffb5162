/*
 * Screen for sharing a report over a date range; it is a passive view for ReportPresenter. Taps on
 * the from date, the to date and share go to the presenter, which calls back through ReportView to
 * bind date text, open date pickers, ask for storage permission, share a file or show an interval
 * error. Date picks come back as fragment results keyed by two tags, registered in onAttach before
 * any picker can be shown. The presenter is attached once the view exists and detached only in
 * onDestroy.
 */
package io.torbenia.pandoratest.ui.fragment.woman_calendar

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import io.torbenia.pandoratest.App
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentWCReportBinding
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.dialog.DateDialogFragment
import io.torbenia.pandoratest.ui.fragment.woman_calendar.presenter.ReportPresenter
import io.torbenia.pandoratest.ui.fragment.woman_calendar.view.ReportView
import io.torbenia.pandoratest.util.IntentUtils
import java.io.File
import java.util.Date

class ReportFragment : BaseFragment(), ReportView {

    companion object {
        fun newInstance(target: Fragment, requestCode: Int): ReportFragment {
            val fragment = ReportFragment()
            fragment.setTargetFragment(target, requestCode)
            return fragment
        }
    }

    private val tagSelectDateFrom = "select_date_from"
    private val tagSelectDateTo = "select_date_to"

    private var binding: FragmentWCReportBinding? = null
    /**
     * Created with the fragment, so it outlives view recreation; only attach and detach follow the
     * lifecycle.
     */
    private val presenter = ReportPresenter(App.getInstance().womanCalendarManager)

    override fun getTitle(resources: Resources): String {
        return resources.getString(R.string.ttl_share)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Register Date dialog for from date.
        childFragmentManager.setFragmentResultListener(tagSelectDateFrom, this) { _, result ->
            presenter.onPickFromDate(DateDialogFragment.getSelectedDate(result))
        }

        // Register Date dialog for to date.
        childFragmentManager.setFragmentResultListener(tagSelectDateTo, this) { _, result ->
            presenter.onPickToDate(DateDialogFragment.getSelectedDate(result))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): LinearLayout? {

        binding = FragmentWCReportBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let {
            it.itemViewFromDate.setOnClickListener { presenter.onClickFromDate() }
            it.itemViewToDate.setOnClickListener { presenter.onClickToDate() }
            it.textViewShare.setOnClickListener { presenter.onClickShare() }
        }

        // Attach presenter.
        presenter.attach(this)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Detached in onDestroy, not onDestroyView, so between the two the presenter may still
        // call bind methods; the binding null-checks then do nothing.
        presenter.detach()
        super.onDestroy()
    }

    override fun bindFromDate(fromDate: String) {
        binding?.itemViewFromDate?.setValue(fromDate)
    }

    override fun bindToDate(toDate: String) {
        binding?.itemViewToDate?.setValue(toDate)
    }

    /**
     * The presenter supplies the bounds, and the dialog result arrives through the listener for
     * tagSelectDateFrom.
     */
    override fun pickFromDate(fromDate: Date, minDate: Date, maxDate: Date) {
        DateDialogFragment.show(
            childFragmentManager,
            tagSelectDateFrom,
            getString(R.string.tth_pick_date_from),
            selectedDate = fromDate,
            maxDate = maxDate,
            minDate = minDate
        )
    }

    override fun pickToDate(toDate: Date, minDate: Date, maxDate: Date) {
        DateDialogFragment.show(
            childFragmentManager,
            tagSelectDateTo,
            getString(R.string.tth_pick_date_to),
            selectedDate = toDate,
            maxDate = maxDate,
            minDate = minDate
        )
    }

    override fun hasWriteExternalStoragePermission(): Boolean {
        return IntentUtils.hasWriteExternalPermission(activity)
    }

    override fun requestWriteExternalStoragePermission() {
        // Request code 1103 must match the branch in onRequestPermissionsResult.
        IntentUtils.requestWriteExternalPermission(this, 1103)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // grantResults is not checked here; the presenter is told whenever this request code
            // returns, whether or not the permission was granted.
            1103 -> {
                presenter.onGrantWriteExternalStoragePermission()
            }
        }
    }

    override fun shareFile(file: File) {
        IntentUtils.shareFile(activity, file)
    }

    override fun showIncorrectIntervalError() {
        // Skipped when the fragment is detached, because there is no context to load the message
        // from.
        context?.let {
            showError(it.getString(R.string.error_incorrect_woman_calendar_report_interval))
        }
    }
}
