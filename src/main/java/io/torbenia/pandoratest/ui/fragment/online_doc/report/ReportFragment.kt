/*
 * Lets the user pick a report period for one online-doc channel and share the resulting PDF.
 * Period taps and the share tap go to ReportPresenter. As a ReportView, the fragment lets the
 * presenter read the download folder and the permission state, request the write permission,
 * update the checked period and row visibility, and hand back the downloaded file. The channel
 * travels in the arguments and reaches the presenter in onCreate, before attach in onViewCreated
 * makes the presenter bind the initial state.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.report

import android.Manifest
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentOnlineDocReportBinding
import io.torbenia.pandoratest.manager.ManagersLayer
import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.util.externalDownloadDirectory
import io.torbenia.pandoratest.util.IntentUtils
import java.io.File

class ReportFragment : BaseFragment(), ReportView {

    private var binding: FragmentOnlineDocReportBinding? = null
    /**
     * Created with the fragment and kept when the view is recreated; only its link to the view
     * follows the view lifecycle.
     */
    private val presenter = ReportPresenter(ManagersLayer.onlineDocManager)

    /**
     * Null when the arguments are missing or hold another type. The presenter then has no channel
     * and cannot download.
     */
    private val onlineDocChannel: OnlineDocChannel?
        get() = arguments?.getSerializable(ONLINE_DOC_CHANNEL) as? OnlineDocChannel

    /**
     * Goes through requireContext on each access, so it must only be read while the fragment is
     * attached.
     */
    override val pdfReportFolder: File?
        get() = requireContext().externalDownloadDirectory

    override val hasWriteExternalPermission: Boolean
        get() = IntentUtils.hasWriteExternalPermission(requireActivity())

    /**
     * Registered in a property initializer because AndroidX requires result launchers to be
     * registered before the fragment is created. A denied request does nothing, so the user has to
     * tap share again.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isSuccess ->
        if (isSuccess) {
            presenter.onWriteExternalPermissionGrant()
        }
    }

    override fun getTitle(resources: Resources) =
        getString(R.string.ttl_report)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter.setOnlineDocChannel(onlineDocChannel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentOnlineDocReportBinding.inflate(inflater, container, false)
        .also { binding = it }
        .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            // Each tap only updates the presenter, which then rebinds the checked state through
            // bindReportPeriod.
            viewToday.setOnClickListener { presenter.setReportPeriod(ReportPeriod.TODAY) }
            viewYesterday.setOnClickListener { presenter.setReportPeriod(ReportPeriod.YESTERDAY) }
            viewOpeningDay.setOnClickListener { presenter.setReportPeriod(ReportPeriod.OPENING_DAY) }
            viewLastMenstruationDay.setOnClickListener { presenter.setReportPeriod(ReportPeriod.LAST_MENSTRUATION_DAY) }
            viewLast30.setOnClickListener { presenter.setReportPeriod(ReportPeriod.LAST30) }
            viewLast60.setOnClickListener { presenter.setReportPeriod(ReportPeriod.LAST60) }
            viewLast90.setOnClickListener { presenter.setReportPeriod(ReportPeriod.LAST90) }

            textViewShare.setOnClickListener { presenter.onClickShareReport() }
        }

        // Attached after the listeners are set, because onAttached immediately binds the current
        // period and the row visibility to these views.
        presenter.attach(this)
    }

    override fun onDestroyView() {
        // Detached before the view goes away, so later presenter callbacks find no view instead of
        // a stale one. The binding is cleared last.
        presenter.detach()
        super.onDestroyView()
        binding = null
    }

    override fun requestWriteExternalPermission() {
        requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    override fun bindShareButton(enabled: Boolean) {
        binding?.textViewShare?.isEnabled = enabled
    }

    /**
     * Passes the file to IntentUtils.shareFile and then pops this fragment off the back stack.
     */
    override fun notifyDownloadingSuccessful(report: File) {
        IntentUtils.shareFile(activity, report)
        popBackStack()
    }

    /**
     * A null period leaves every option unchecked.
     */
    override fun bindReportPeriod(reportPeriod: ReportPeriod?) {
        binding?.apply {
            viewToday.isChecked = reportPeriod == ReportPeriod.TODAY
            viewYesterday.isChecked = reportPeriod == ReportPeriod.YESTERDAY
            viewOpeningDay.isChecked = reportPeriod == ReportPeriod.OPENING_DAY
            viewLastMenstruationDay.isChecked = reportPeriod == ReportPeriod.LAST_MENSTRUATION_DAY
            viewLast30.isChecked = reportPeriod == ReportPeriod.LAST30
            viewLast60.isChecked = reportPeriod == ReportPeriod.LAST60
            viewLast90.isChecked = reportPeriod == ReportPeriod.LAST90
        }
    }

    override fun bindOpeningDay(visible: Boolean) {
        binding?.viewOpeningDay?.isVisible = visible
    }

    override fun bindLastMenstruationDay(visible: Boolean) {
        binding?.viewLastMenstruationDay?.isVisible = visible
    }

    companion object {

        const val TAG = "ShareReportFragment"

        private const val ONLINE_DOC_CHANNEL = "online_doc_channel"

        /**
         * Stores the channel as a Serializable under the private key that onlineDocChannel reads
         * back.
         */
        fun newInstance(channel: OnlineDocChannel): ReportFragment {
            val fragment = ReportFragment()
            fragment.arguments = Bundle().apply { putSerializable(ONLINE_DOC_CHANNEL, channel) }
            return fragment
        }
    }
}
