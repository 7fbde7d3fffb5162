/*
 * Shows the details of one archived pregnancy item and lets the user share a report for it.
 * newInstance puts the item in the arguments bundle as a Serializable. onCreate reads it back and
 * hands it to ArchiveItemPresenter, which formats each field and pushes it back through the
 * ArchiveItemView bind methods. The presenter is attached in onViewCreated and detached in
 * onDestroyView, around the lifetime of the view binding. The share menu action goes to the
 * presenter, which calls back into shareReport to open ShareReportFragment.
 */
package io.torbenia.pandoratest.ui.fragment.pregnancy.archive_item

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentPregnancyArchiveItemBinding
import io.torbenia.pandoratest.model.pregnancy.ArchiveItem
import io.torbenia.pandoratest.model.pregnancy.ArchivePregnancy
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.pregnancy.report.ShareReportFragment

class ArchiveItemFragment : BaseFragment(), ArchiveItemView {

    companion object {
        /**
         * Key under which newInstance stores the item and onCreate reads it back, so both sides
         * must use this same constant.
         */
        private const val ARCHIVE_ITEM = "archive_item"

        @JvmStatic
        fun newInstance(item: ArchiveItem): ArchiveItemFragment {
            return ArchiveItemFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARCHIVE_ITEM, item)
                }
            }
        }
    }

    /**
     * Created with the fragment instance rather than with its view, so it keeps the item set in
     * onCreate when the view is destroyed and inflated again.
     */
    private val presenter = ArchiveItemPresenter()
    /**
     * Non-null only between onCreateView and onDestroyView; the bind methods use safe calls, so
     * presenter calls outside that window change nothing.
     */
    private var binding: FragmentPregnancyArchiveItemBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing argument, or one of another type, gives null through as?; the presenter then
        // binds nothing and ignores share clicks.
        presenter.setArchiveItem(arguments?.getSerializable(ARCHIVE_ITEM) as? ArchiveItem)
    }

    override fun getTitle(resources: Resources): String {
        return resources.getString(R.string.ttl_description)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPregnancyArchiveItemBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attaching only after the binding exists lets the presenter's bind calls reach the
        // inflated rows.
        presenter.attach(this)
    }

    override fun onDestroyView() {
        // The presenter is detached before the binding is dropped, the reverse order of
        // onCreateView then onViewCreated.
        presenter.detach()
        binding = null

        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first removes any items already in the menu, so only this screen's menu
        // resource is shown.
        menu.clear()
        inflater.inflate(R.menu.preg_archive_item, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The share action is reported as consumed; every other item falls through to super.
        if (item.itemId == R.id.actionShare) {
            presenter.onClickShare()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Each bind method writes the text and sets GONE rather than INVISIBLE, so hidden rows take no
     * space; whether to show a row comes from the presenter's flag, not from the text itself.
     */
    override fun bindInitializationDate(initializationDate: String?, visible: Boolean) {
        binding?.viewInitializationDate?.apply {
            setValue(initializationDate)
            this.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun bindArchivationDate(archivationDate: String?, visible: Boolean) {
        binding?.viewArchivationDate?.apply {
            setValue(archivationDate)
            this.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun bindActualEndDate(actualEndDate: String?, visible: Boolean) {
        binding?.viewActualEndDate?.apply {
            setValue(actualEndDate)
            this.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun bindEstimatedEndDate(estimatedEndDate: String?, visible: Boolean) {
        binding?.viewEstimateEndDate?.apply {
            setValue(estimatedEndDate)
            this.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun bindActualBirthDate(actualBirthDate: String?, visible: Boolean) {
        binding?.viewActualBirthDate?.apply {
            setValue(actualBirthDate)
            this.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun bindReason(reason: String?, visible: Boolean) {
        binding?.viewReason?.apply {
            setValue(reason)
            this.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun shareReport(pregnancy: ArchivePregnancy) {
        // The archived pregnancy is passed unchanged to ShareReportFragment.newInstance.
        replaceFragment(ShareReportFragment.newInstance(pregnancy), true)
    }
}
