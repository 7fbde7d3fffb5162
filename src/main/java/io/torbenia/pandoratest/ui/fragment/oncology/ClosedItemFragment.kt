/*
 * Shows the details of a closed oncology record and lets the user share its report. The Oncology
 * object travels in the fragment arguments under one key. onAttach hands it, along with the app's
 * external files directory, to a ClosedItemPresenter built over the oncology manager, before any
 * view exists. The presenter is attached after the view is created and detached before the binding
 * is dropped. In between, the ClosedItemView methods implemented here fill the rows, open the
 * report screen, and handle the write-storage permission and the finished file.
 */
package io.torbenia.pandoratest.ui.fragment.oncology

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.widget.NestedScrollView

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentOncologyClosedItemBinding
import io.torbenia.pandoratest.manager.ManagersLayer
import io.torbenia.pandoratest.model.oncology.Oncology
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.oncology.presenter.ClosedItemPresenter
import io.torbenia.pandoratest.ui.fragment.oncology.view.ClosedItemView
import io.torbenia.pandoratest.util.IntentUtils

import java.io.File

class ClosedItemFragment : BaseFragment(), ClosedItemView {

    private var binding: FragmentOncologyClosedItemBinding? = null
    private val presenter = ClosedItemPresenter(ManagersLayer.oncologyManager)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The nullable cast lets a missing argument pass through as null instead of throwing; only
        // newInstance stores this argument.
        presenter.setOncology(arguments?.getSerializable(ONCOLOGY) as Oncology?)
        // getExternalFilesDir returns null when shared storage is unavailable, so the presenter
        // may receive null here.
        presenter.reportDirectory = context.getExternalFilesDir(null)
    }

    override fun getTitle(resources: Resources): CharSequence = resources.getString(R.string.ttl_description)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): NestedScrollView {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentOncologyClosedItemBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.attach(this)
    }

    override fun onDestroyView() {
        // Detaching before clearing the binding stops presenter callbacks from reaching this view.
        // Any late bind call still does nothing, because every bind method reaches the binding
        // through safe calls.
        presenter.detach()
        binding = null

        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Clearing the menu first drops items already added by the host, so only the share menu is
        // shown.
        menu.clear()
        inflater.inflate(R.menu.item_oncology_closed, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.actionShare) {
            presenter.onClickShareReport()

            true
        } else {
            super.onOptionsItemSelected(item)
        }

    }

    override fun bindOpeningDate(openingDate: String) {
        binding?.viewOpeningDate?.apply {
            // An empty value hides the row, while the text is still set. For example, a
            // closingDate of "" gives GONE, and "01.02" gives VISIBLE.
            visibility = if (openingDate.isEmpty()) View.GONE else View.VISIBLE
            setValue(openingDate)
        }
    }

    override fun bindClosingDate(closingDate: String) {
        binding?.viewClosingDate?.apply {
            visibility = if (closingDate.isEmpty()) View.GONE else View.VISIBLE
            setValue(closingDate)
        }
    }

    override fun bindClosingReason(closingReason: String) {
        binding?.viewClosingReason?.apply {
            visibility = if (closingReason.isEmpty()) View.GONE else View.VISIBLE
            setValue(closingReason)
        }
    }

    override fun bindDiagnosisCode(diagnosisCode: String) {
        binding?.viewDiagnosisCode?.apply {
            visibility = if (diagnosisCode.isEmpty()) View.GONE else View.VISIBLE
            setValue(diagnosisCode)
        }
    }

    override fun bindDiagnosisName(diagnosisName: String) {
        binding?.viewDiagnosisName?.apply {
            visibility = if (diagnosisName.isEmpty()) View.GONE else View.VISIBLE
            setValue(diagnosisName)
        }
    }

    override fun openShareReport(oncology: Oncology) {
        replaceFragment(ReportFragment.newInstance(oncology), true)
    }

    override fun hasWriteExternalStoragePermission(): Boolean = IntentUtils.hasWriteExternalPermission(activity)

    // 1103 is the request code for the write-storage permission request
    override fun requestWriteExternalStoragePermission() =
        IntentUtils.requestWriteExternalPermission(this, 1103)

    override fun notifyDownloadingSuccessful(report: File) = IntentUtils.shareFile(activity, report)

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Other request codes are ignored. The presenter is told without grantResults being read,
        // so it has to recheck the permission itself.
        when (requestCode) {
            1103 -> {
                presenter.onGrantWriteExternalStoragePermission()
            }
        }
    }

    companion object {

        /**
         * The same key is used for writing in newInstance and for reading in onAttach.
         */
        private const val ONCOLOGY = "oncology"

        fun newInstance(oncology: Oncology) = ClosedItemFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ONCOLOGY, oncology)
            }
        }
    }
}
