/*
 * Hosts one health-book indicator of an online-doc channel, showing its measurements and target
 * and offering add, list, target-edit and report-share actions. All decisions are delegated to
 * IndicatorPresenter: onAttach copies the creation arguments into it and registers result
 * listeners, and onViewCreated attaches it so it can push type, target and items back through the
 * IndicatorView methods. Child screens are opened with request keys that must match the listener
 * keys in onAttach, and their results are routed back into the presenter. When items or the target
 * change, the fragment emits its own result bundle built with the same TYPE and TARGET keys.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.indicator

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
import androidx.fragment.app.setFragmentResultListener
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentOnlineDocIndicatorBinding
import io.torbenia.pandoratest.manager.ManagersLayer
import io.torbenia.pandoratest.model.healthbook.HealthBookItem
import io.torbenia.pandoratest.model.healthbook.HealthBookTarget
import io.torbenia.pandoratest.model.healthbook.HealthBookType
import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel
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

/**
 * Implements IndicatorView so that the presenter drives binding, navigation, permission requests
 * and result publishing.
 */
class IndicatorFragment : BaseFragment(), IndicatorView {

    companion object {
        const val TAG = "IndicatorFragment"

        /**
         * These argument keys are reused as result-bundle keys, so getType and getTargetItem can
         * read what notifyItemsChanged and notifyTargetChanged publish.
         */
        private const val TYPE = "type"
        private const val TARGET = "target"
        private const val ITEMS = "items"
        private const val CHANNEL = "channel"

        fun newInstance(
            requestKey: String,
            channel: OnlineDocChannel,
            type: HealthBookType,
            target: HealthBookTarget?,
            items: List<HealthBookItem>
        ): IndicatorFragment {
            val fragment = IndicatorFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(TYPE, type)
                putSerializable(TARGET, target)
                // The items are copied into an ArrayList because a List interface is not
                // Serializable, while ArrayList is, and onAttach casts the value back to
                // ArrayList.
                putSerializable(ITEMS, ArrayList(items))
                putSerializable(CHANNEL, channel)
                putRequestKey(requestKey)
            }
            return fragment
        }

        /**
         * Reads a result bundle emitted by this fragment, returning null when the key is absent or
         * holds another type.
         */
        fun getType(result: Bundle): HealthBookType? {
            return result.getSerializable(TYPE) as? HealthBookType
        }

        fun getTargetItem(result: Bundle): HealthBookTarget? {
            return result.getSerializable(TARGET) as? HealthBookTarget
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView; the bind methods return early when it
     * is null.
     */
    private var binding: FragmentOnlineDocIndicatorBinding? = null

    /**
     * Created along with the fragment, so its state outlives view recreation while the fragment
     * instance lives.
     */
    private val presenter = IndicatorPresenter(
        ManagersLayer.onlineDocManager,
        healthBookManager
    )

    /**
     * The launcher is registered as a field initializer because AndroidX requires registration
     * before the fragment is created; a denied permission is ignored.
     */
    private val permissionCallback = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { result ->
        if (result) {
            presenter.onGrantWriteExternalPermission()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The presenter is filled from the arguments here, before onViewCreated attaches it, so
        // onAttached already sees channel, type, target and items.
        presenter.channel = arguments?.getSerializable(CHANNEL) as? OnlineDocChannel
        presenter.type = arguments?.getSerializable(TYPE) as? HealthBookType
        presenter.target = arguments?.getSerializable(TARGET) as? HealthBookTarget
        presenter.setItems(arguments?.getSerializable(ITEMS) as? ArrayList<HealthBookItem>)
        // Each listener key must equal the request key passed to the matching child in the
        // open/edit methods below; for example, the pressure editor is opened with
        // "HealthBookInputPressureFragment".
        setFragmentResultListener("HealthBookInputPressureFragment") { _, result ->
            presenter.onTargetChanged(HealthBookTargetPressureFragment.getTarget(result))
        }
        setFragmentResultListener("HealthBookTargetValueFragment") { _, result ->
            presenter.onTargetChanged(HealthBookTargetValueFragment.getTarget(result))
        }
        setFragmentResultListener("HealthBookEditItemFragment") { _, result ->
            presenter.onItemAdded(HealthBookEditItemFragment.getActualItem(result))
        }
        setFragmentResultListener("HealthBookItemsFragment") { _, _ ->
            presenter.invalidateItems()
        }
    }

    /**
     * Falls back to an empty title when no type was passed.
     */
    override fun getTitle(resources: Resources): String{
        return presenter.type?.let { type ->
            resources.getString(type.titleId)
        } ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): NestedScrollView {
        binding = FragmentOnlineDocIndicatorBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            textViewAddValue.setOnClickListener { presenter.onClickAddValue() }
            textViewAllValues.setOnClickListener { presenter.onClickAllValues() }
            textViewEditTargetValue.setOnClickListener { presenter.onClickEditTargetValue() }
        }
        presenter.attach(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first keeps menu entries contributed by the base or host from showing alongside
        // the share action.
        menu.clear()
        inflater.inflate(R.menu.health_book_item, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Share is enabled only while the presenter holds at least one item; the presenter
        // re-triggers this through invalidateOptionsMenu whenever items are rebound.
        menu.findItem(R.id.actionShare).isEnabled = presenter.isShareEnabled
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.actionShare -> {
                presenter.onClickShare()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        // Detaching before the binding is cleared stops the presenter from calling the bind
        // methods into a view that is being torn down.
        presenter.detach()
        binding = null
        super.onDestroyView()
    }

    override fun bindType(type: HealthBookType) {
        with(binding ?: return) {
            measurementsView.setType(type)
        }
    }

    override fun bindTarget(target: HealthBookTarget?) {
        with(binding ?: return) {
            measurementsView.setTarget(target)
        }
    }

    override fun bindItems(items: List<HealthBookItem>) {
        with(binding ?: return) {
            measurementsView.setValues(items)
        }
    }

    /**
     * The items are copied so that the list screen receives a snapshot rather than the presenter's
     * live list.
     */
    override fun openAllValues(type: HealthBookType, items: List<HealthBookItem>) {
        replaceFragment(
            HealthBookItemsFragment.newInstance(
                "HealthBookItemsFragment",
                type,
                ArrayList(items)
            ),
            true
        )
    }

    override fun openNewValue(type: HealthBookType) {
        replaceFragment(
            HealthBookEditItemFragment.newInstance(
                "HealthBookEditItemFragment",
                type
            ),
            true
        )
    }

    /**
     * Used only for the pressure type; its result arrives under "HealthBookInputPressureFragment"
     * and goes to presenter.onTargetChanged.
     */
    override fun editTargetPressure(target: HealthBookTarget?) {
        replaceFragment(
            HealthBookTargetPressureFragment.newInstance(
                "HealthBookInputPressureFragment",
                target
            ),
            true
        )
    }

    override fun editTargetValue(type: HealthBookType, target: HealthBookTarget?) {
        replaceFragment(
            HealthBookTargetValueFragment.newInstance(
                "HealthBookTargetValueFragment",
                type,
                target
            ),
            true
        )
    }

    override fun shareReport(report: File) {
        // Passes the report file to IntentUtils as an email attachment.
        IntentUtils.sendEmailWithAttachment(activity, "", "", "", report)
    }

    override fun hasWriteExternalPermission(): Boolean {
        // Returns false when the fragment has no activity.
        return activity?.hasWriteExternalStoragePermission == true
    }

    override fun requestWriteExternalPermission() {
        permissionCallback.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Lets the fragment that opened this one learn which type's items changed, via getType.
     */
    override fun notifyItemsChanged(type: HealthBookType) {
        setFragmentResult(Bundle().apply {
            putSerializable(TYPE, type)
        })
    }

    /**
     * Publishes the new target together with its type, readable with getType and getTargetItem.
     */
    override fun notifyTargetChanged(type: HealthBookType, target: HealthBookTarget) {
        setFragmentResult(Bundle().apply {
            putSerializable(TYPE, type)
            putSerializable(TARGET, target)
        })
    }
}
