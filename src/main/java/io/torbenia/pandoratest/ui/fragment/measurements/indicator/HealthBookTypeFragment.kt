/*
 * Shows one health-book measurement type with its target and its measurements, and leaves every
 * decision to HealthBookTypePresenter. Arguments written by newInstance are read into the
 * presenter in onAttach. The presenter then drives the screen and navigation through the
 * HealthBookTypeView methods below. Child screens report back through fragment result listeners
 * whose keys must equal the request keys passed when those screens are opened. Changes go back to
 * the caller through setFragmentResult under this fragment's own request key.
 */
package io.torbenia.pandoratest.ui.fragment.measurements.indicator

import android.Manifest
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.NestedScrollView
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentOnlineDocIndicatorBinding
import io.torbenia.pandoratest.model.healthbook.HealthBookItem
import io.torbenia.pandoratest.model.healthbook.HealthBookTarget
import io.torbenia.pandoratest.model.healthbook.HealthBookType
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.putRequestKey
import io.torbenia.pandoratest.ui.fragment.setFragmentResult
import io.torbenia.pandoratest.ui.fragment.measurements.titleId
import io.torbenia.pandoratest.ui.fragment.measurements.edit_item.HealthBookEditItemFragment
import io.torbenia.pandoratest.ui.fragment.measurements.items.HealthBookItemsFragment
import io.torbenia.pandoratest.ui.fragment.measurements.target_pressure.HealthBookTargetPressureFragment
import io.torbenia.pandoratest.ui.fragment.measurements.target_value.HealthBookTargetValueFragment
import io.torbenia.pandoratest.util.IntentUtils
import io.torbenia.pandoratest.util.hasWriteExternalStoragePermission
import java.io.File

class HealthBookTypeFragment : BaseFragment(), HealthBookTypeView {

    /**
     * Set only between onCreateView and onDestroyView. Every use goes through a safe call, so
     * presenter calls that arrive without a view do nothing.
     */
    private var binding: FragmentOnlineDocIndicatorBinding? = null
    /**
     * Created once per fragment instance, so its type, target, items and page outlive view
     * recreation.
     */
    private val presenter = HealthBookTypePresenter(healthBookManager)

    /**
     * Registered as a field initializer because it must happen before the fragment is created. A
     * denied permission is silently ignored.
     */
    private val permissionCallback = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            presenter.onGrantWriteExternalPermission()
        }
    }

    override fun getTitle(resources: Resources): String {
        // Empty until onAttach has given the presenter a type.
        return presenter.type?.let { resources.getString(it.titleId) }.orEmpty()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Safe casts turn missing or wrongly typed arguments into null instead of throwing.
        presenter.type = arguments?.getSerializable(TYPE) as? HealthBookType
        presenter.target = arguments?.getSerializable(TARGET) as? HealthBookTarget
        presenter.setItems(arguments?.getSerializable(ITEMS) as? ArrayList<HealthBookItem>)
        // firstPage is used only when arguments is null. An arguments bundle without PAGE yields 0
        // from getInt.
        presenter.page = arguments?.getInt(PAGE) ?: presenter.firstPage
        // This key must match the request key used in editTargetPressure, not the class name of
        // the screen it listens to.
        parentFragmentManager.setFragmentResultListener(
            "HealthBookInputPressureFragment",
            this
        ) { _, result ->
            presenter.onTargetChanged(HealthBookTargetPressureFragment.getTarget(result))
        }
        parentFragmentManager.setFragmentResultListener(
            "HealthBookTargetValueFragment",
            this
        ) { _, result ->
            presenter.onTargetChanged(HealthBookTargetValueFragment.getTarget(result))
        }
        parentFragmentManager.setFragmentResultListener(
            "HealthBookEditItemFragment",
            this
        ) { _, result ->
            presenter.onItemAdded(HealthBookEditItemFragment.getActualItem(result))
        }
        // The result bundle is ignored; the presenter refreshes its items itself.
        parentFragmentManager.setFragmentResultListener(
            "HealthBookItemsFragment",
            this
        ) { _, _ ->
            presenter.invalidateItems()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): NestedScrollView {
        val binding = FragmentOnlineDocIndicatorBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // A provisional listener; bindItems later keeps or removes it depending on whether
            // more measurements exist.
            measurementsView.loadMoreListener = { requestLoadMore() }
            textViewAddValue.setOnClickListener { presenter.onClickAddValue() }
            textViewAllValues.setOnClickListener { presenter.onClickAllValues() }
            textViewEditTargetValue.setOnClickListener { presenter.onClickEditTargetValue() }
        }
        // Attached after the view and click listeners are ready, so the presenter's first bind
        // calls reach a live binding.
        presenter.attach(this)
    }

    private fun requestLoadMore() {
        // Clearing the listener first stops repeated scroll events from starting duplicate page
        // loads. bindItems restores it only when more pages remain.
        binding?.measurementsView?.loadMoreListener = null
        presenter.loadMoreMeasurements()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Drops items contributed by the activity or other fragments, so only this screen's
        // actions show.
        menu.clear()
        inflater.inflate(R.menu.health_book_item, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The presenter is asked again each time the menu is prepared.
        menu.findItem(R.id.actionShare).isEnabled = presenter.isShareEnabled
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.actionShare -> presenter.onClickShare()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onDestroyView() {
        // Detached before the binding is cleared, so no presenter callback lands between the two
        // steps.
        presenter.detach()
        binding = null
        super.onDestroyView()
    }

    override fun bindType(type: HealthBookType) {
        binding?.measurementsView?.setType(type)
    }

    override fun bindTarget(target: HealthBookTarget?) {
        binding?.measurementsView?.setTarget(target)
    }

    override fun bindItems(items: List<HealthBookItem>, hasMoreMeasurements: Boolean) {
        binding?.measurementsView?.let { view ->
            view.setValues(items)
            // For example, after a page that reports no more measurements, the listener becomes
            // null and scrolling to the end loads nothing.
            view.loadMoreListener = if (hasMoreMeasurements) ({ requestLoadMore() }) else null
        }
    }

    override fun openNewValue(type: HealthBookType) {
        replaceFragment(HealthBookEditItemFragment.newInstance("HealthBookEditItemFragment", type), true)
    }

    override fun openAllValues(type: HealthBookType, items: List<HealthBookItem>) {
        replaceFragment(HealthBookItemsFragment.newInstance("HealthBookItemsFragment", type, ArrayList(items)), true)
    }

    override fun editTargetValue(type: HealthBookType, target: HealthBookTarget?) {
        replaceFragment(HealthBookTargetValueFragment.newInstance("HealthBookTargetValueFragment", type, target), true)
    }

    override fun editTargetPressure(target: HealthBookTarget?) {
        replaceFragment(HealthBookTargetPressureFragment.newInstance("HealthBookInputPressureFragment", target), true)
    }

    override fun hasWriteExternalPermission(): Boolean {
        // A null activity compares unequal to true, so a detached fragment reports no permission.
        return activity.hasWriteExternalStoragePermission == true
    }

    override fun requestWriteExternalPermission() {
        permissionCallback.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    override fun shareReport(report: File) {
        // Only the report file is passed; the other three arguments are empty strings.
        IntentUtils.sendEmailWithAttachment(activity, "", "", "", report)
    }

    override fun showApiError(errorMessage: String?) {
        // Explicitly uses the HealthBookTypeView implementation.
        super<HealthBookTypeView>.showApiError(errorMessage)
    }

    override fun notifyTargetChanged(type: HealthBookType, target: HealthBookTarget) {
        // The caller reads this with getType and getTargetItem.
        setFragmentResult(Bundle().apply {
            putSerializable(TYPE, type)
            putSerializable(TARGET, target)
        })
    }

    override fun notifyItemsChanged(type: HealthBookType) {
        // Carries no TARGET, so getTargetItem returns null for this result.
        setFragmentResult(Bundle().apply {
            putSerializable(TYPE, type)
        })
    }

    companion object {

        const val TAG = "HealthBookTypeFragment"

        private const val TYPE = "type"
        private const val TARGET = "target"
        private const val ITEMS = "items"
        private const val PAGE = "page"

        /**
         * items is copied into an ArrayList, a Serializable list that putSerializable accepts.
         * requestKey becomes the key under which this fragment later posts its results.
         */
        fun newInstance(
            requestKey: String,
            type: HealthBookType,
            target: HealthBookTarget,
            items: List<HealthBookItem>,
            page: Int,
        ): HealthBookTypeFragment {
            return HealthBookTypeFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(TYPE, type)
                    putSerializable(TARGET, target)
                    putSerializable(ITEMS, ArrayList(items))
                    putInt(PAGE, page)
                    putRequestKey(requestKey)
                }
            }
        }

        fun getType(result: Bundle): HealthBookType? {
            return result.getSerializable(TYPE) as? HealthBookType
        }

        fun getTargetItem(result: Bundle): HealthBookTarget? {
            return result.getSerializable(TARGET) as? HealthBookTarget
        }
    }
}
