/*
 * Lets the user pick a report period and share the resulting file, with ReportPresenter holding
 * the choice and producing the report. onAttach gives the presenter the oncology from arguments
 * and the app-specific external files directory. onViewCreated wires six period buttons and a
 * share button, then attaches the presenter, which calls back into bindInterval, bindReportEnabled
 * and the storage permission methods. Once the presenter reports a finished file, it is shared and
 * the fragment pops itself off the back stack.
 */
package io.torbenia.pandoratest.ui.fragment.oncology

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentOncologyReportBinding
import io.torbenia.pandoratest.manager.ManagersLayer
import io.torbenia.pandoratest.model.oncology.Oncology
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.oncology.presenter.ReportPresenter
import io.torbenia.pandoratest.ui.fragment.oncology.presenter.ReportPresenter.Interval
import io.torbenia.pandoratest.ui.fragment.oncology.view.ReportView
import io.torbenia.pandoratest.util.IntentUtils

import java.io.File

class ReportFragment : BaseFragment(), ReportView {

    private val presenter = ReportPresenter(ManagersLayer.oncologyManager)

    private var binding: FragmentOncologyReportBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        presenter.setOncology(arguments?.getSerializable(ONCOLOGY) as Oncology?)
        // getExternalFilesDir(null) can return null when shared storage is unavailable; the
        // presenter receives whatever it returns.
        presenter.reportDirectory = context.getExternalFilesDir(null)
    }

    override fun getTitle(resources: Resources): CharSequence {
        // Uses the fragment's own getString rather than the passed resources, so it needs the
        // fragment to be attached.
        return getString(R.string.ttl_report)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ConstraintLayout {
        binding = FragmentOncologyReportBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each button only reports its interval; checked state changes when the presenter calls
        // bindInterval back.
        binding?.let {
            it.viewToday.setOnClickListener { presenter.onIntervalChanged(Interval.TODAY) }
            it.viewYesterday.setOnClickListener { presenter.onIntervalChanged(Interval.YESTERDAY) }
            it.viewFirstDay.setOnClickListener { presenter.onIntervalChanged(Interval.FROM_BEGINNING) }
            it.viewLast30.setOnClickListener { presenter.onIntervalChanged(Interval.LAST30DAYS) }
            it.viewLast60.setOnClickListener { presenter.onIntervalChanged(Interval.LAST60DAYS) }
            it.viewLast90.setOnClickListener { presenter.onIntervalChanged(Interval.LAST90DAYS) }
            it.viewShare.setOnClickListener { presenter.onClickSend() }
        }

        // Attached after the listeners are set, so the presenter's first bind calls find a ready
        // view.
        presenter.attach(this)
    }

    override fun onDestroyView() {
        presenter.detach()
        binding = null
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // grantResults are not inspected here; the presenter is called whether or not permission
        // was granted and can recheck through hasWriteExternalStoragePermission.
        if (REQUEST_CODE_WRITE_EXTERNAL_STORAGE == requestCode) {
            presenter.onGrantWriteExternalStoragePermission()
        }
    }

    override fun bindInterval(interval: Interval?) {
        binding?.let {
            // At most one button is checked, the one matching interval; a null interval leaves all
            // six unchecked.
            it.viewToday.setChecked(Interval.TODAY == interval)
            it.viewYesterday.setChecked(Interval.YESTERDAY == interval)
            it.viewFirstDay.setChecked(Interval.FROM_BEGINNING == interval)
            it.viewLast30.setChecked(Interval.LAST30DAYS == interval)
            it.viewLast60.setChecked(Interval.LAST60DAYS == interval)
            it.viewLast90.setChecked(Interval.LAST90DAYS == interval)
        }
    }

    override fun bindReportEnabled(enabled: Boolean) {
        binding?.viewShare?.setEnabled(enabled)
    }

    override fun hasWriteExternalStoragePermission(): Boolean {
        return IntentUtils.hasWriteExternalPermission(activity)
    }

    override fun requestWriteExternalStoragePermission() {
        IntentUtils.requestWriteExternalPermission(this, REQUEST_CODE_WRITE_EXTERNAL_STORAGE)
    }

    override fun notifyDownloadingSuccessful(report: File) {
        // Sharing is started before popping, while the fragment still has its activity.
        IntentUtils.shareFile(activity, report)
        popBackStack()
    }

    companion object {

        private const val REQUEST_CODE_WRITE_EXTERNAL_STORAGE = 1103

        private const val ONCOLOGY = "oncology"

        /**
         * Stores the oncology under ONCOLOGY, the key onAttach reads back for the presenter.
         */
        fun newInstance(oncology: Oncology): ReportFragment {
            val fragment = ReportFragment()
            val args = Bundle()
            args.putSerializable(ONCOLOGY, oncology)
            fragment.arguments = args
            return fragment
        }
    }
}
