/*
 * Screen where the user picks a report period for one pregnancy and shares the generated report
 * file. It is the passive view of ShareReportPresenter: button taps go to the presenter, and the
 * presenter calls back through ShareReportView. Those calls tick the chosen period, enable
 * sharing, ask for the storage permission and hand over the finished file. The pregnancy travels
 * in the arguments from newInstance to onCreate. The presenter is attached once the view exists
 * and detached when it is destroyed.
 */
package io.torbenia.pandoratest.ui.fragment.pregnancy.report

import android.Manifest
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentPregnancyReportBinding
import io.torbenia.pandoratest.manager.ManagersLayer
import io.torbenia.pandoratest.model.pregnancy.ArchivePregnancy
import io.torbenia.pandoratest.model.pregnancy.CurrentPregnancy
import io.torbenia.pandoratest.model.pregnancy.Pregnancy
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.util.IntentUtils

import java.io.File

class ShareReportFragment : BaseFragment(), ShareReportView {

    /**
     * One presenter per fragment instance, built at construction. Its period and pregnancy outlive
     * a recreated view, but a new fragment instance starts again at the defaults.
     */
    private val presenter = ShareReportPresenter(ManagersLayer.pregnancyManager)

    private var binding: FragmentPregnancyReportBinding? = null

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is created. A refusal is ignored, so nothing is shared until the user
     * taps share again.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            presenter.onWriteExternalPermissionGrant()
        }
    }

    override fun getTitle(resources: Resources) = getString(R.string.ttl_report)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast gives null when no pregnancy was stored and throws if the stored value is not a
        // Pregnancy. A null pregnancy makes sharing do nothing.
        presenter.setPregnancy(arguments?.getSerializable(PREGNANCY) as Pregnancy?)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentPregnancyReportBinding.inflate(inflater, container, false).also {
            binding = it
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            it.viewToday.setOnClickListener {
                presenter.setReportPeriod(ReportPeriod.TODAY)
            }
            it.viewYesterday.setOnClickListener {
                presenter.setReportPeriod(ReportPeriod.YESTERDAY)
            }
            it.viewFirstDay.setOnClickListener {
                presenter.setReportPeriod(ReportPeriod.FIRST_DAY)
            }
            it.viewLast30.setOnClickListener {
                presenter.setReportPeriod(ReportPeriod.LAST30)
            }
            it.viewLast60.setOnClickListener {
                presenter.setReportPeriod(ReportPeriod.LAST60)
            }
            it.viewLast90.setOnClickListener {
                presenter.setReportPeriod(ReportPeriod.LAST90)
            }
            it.textViewShare.setOnClickListener {
                presenter.onClickShareReport()
            }
        }
        // Attached after the listeners are set; onAttached then ticks the presenter's current
        // period on the fresh view.
        presenter.attach(this)
    }

    override fun onDestroyView() {
        presenter.detach()
        super.onDestroyView()
    }

    /**
     * Evaluated on every read, so each presenter check asks IntentUtils anew.
     */
    override val hasWriteExternalPermission: Boolean
        get() = IntentUtils.hasWriteExternalPermission(requireActivity())

    override fun requestWriteExternalPermission() {
        requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    override fun bindShareButtonEnabled(enabled: Boolean) {
        binding?.textViewShare?.let {
            it.isEnabled = enabled
        }
    }

    override fun bindReportPeriod(reportPeriod: ReportPeriod?) {
        binding?.let {
            // Exactly one option is ticked, or none when the period is null.
            it.viewToday.isChecked = reportPeriod == ReportPeriod.TODAY
            it.viewYesterday.isChecked = reportPeriod == ReportPeriod.YESTERDAY
            it.viewFirstDay.isChecked = reportPeriod == ReportPeriod.FIRST_DAY
            it.viewLast30.isChecked = reportPeriod == ReportPeriod.LAST30
            it.viewLast60.isChecked = reportPeriod == ReportPeriod.LAST60
            it.viewLast90.isChecked = reportPeriod == ReportPeriod.LAST90
        }
    }

    override fun shareReport(report: File) {
        // Leaves this screen through popBackStack right after the share is started.
        IntentUtils.shareFile(activity, report)
        popBackStack()
    }

    companion object {

        const val TAG = "ShareReportFragment"

        private const val PREGNANCY = "pregnancy"

        @JvmStatic
        fun newInstance(pregnancy: ArchivePregnancy) =
            ShareReportFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(PREGNANCY, pregnancy)
                }
            }

        fun newInstance(pregnancy: CurrentPregnancy) =
            ShareReportFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(PREGNANCY, pregnancy)
                }
            }
    }
}
