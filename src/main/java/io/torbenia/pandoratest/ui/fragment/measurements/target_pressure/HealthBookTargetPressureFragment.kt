/*
 * Lets the user edit a blood pressure target, made of a systolic and a diastolic value, and hands
 * the saved target back to the caller as a fragment result. newInstance puts the starting target
 * and request key into the arguments, and onCreate passes that target to the presenter. Tapping a
 * row makes the presenter call editSystolic or editDiastolic, which opens an input child fragment
 * under a fixed key; the listener for that key feeds the entered value back to the presenter,
 * which rebinds the row. The save menu item asks the presenter to check and save, and on success
 * the target is returned and the screen is popped.
 */
package io.torbenia.pandoratest.ui.fragment.measurements.target_pressure

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import io.torbenia.pandoratest.App
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentHealthBookTargetPressureBinding
import io.torbenia.pandoratest.model.healthbook.HealthBookPressure
import io.torbenia.pandoratest.model.healthbook.HealthBookTarget
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.measurements.input_pressure.HealthBookInputPressureFragment
import io.torbenia.pandoratest.ui.fragment.putRequestKey
import io.torbenia.pandoratest.ui.fragment.setFragmentResult

class HealthBookTargetPressureFragment : BaseFragment(), HealthBookTargetPressureView {

    companion object {
        const val TAG = "HealthBookInputPressureFragment"

        private const val TARGET = "target"

        /**
         * The target may be null, which starts both values empty; the request key is stored next
         * to it in the same arguments bundle.
         */
        fun newInstance(
            requestKey: String,
            target: HealthBookTarget?
        ) = HealthBookTargetPressureFragment().apply {
            arguments = Bundle().apply {
                putSerializable(TARGET, target)
                putRequestKey(requestKey)
            }
        }

        /**
         * Reads the target that notifySaveSuccessful puts under TARGET, giving null if the key is
         * absent or holds another type.
         */
        fun getTarget(result: Bundle) =
            result.getSerializable(TARGET) as? HealthBookTarget

    }

    private var binding: FragmentHealthBookTargetPressureBinding? = null

    /**
     * The presenter belongs to the fragment instance, not its view, so edited values outlive view
     * recreation while the fragment lives.
     */
    private val presenter: HealthBookTargetPressurePresenter =
        HealthBookTargetPressurePresenter(App.getInstance().healthBookManager)

    override fun getTitle(resources: Resources): String =
        resources.getString(R.string.ttl_target_value)

    override fun getHomeAsUpIndicator(): Int = R.drawable.ic_close

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onViewCreated, so the values are in place when attach binds them
        // into the rows.
        presenter.setTarget(arguments?.getSerializable(TARGET) as? HealthBookTarget)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // These keys must match the ones passed to show in editSystolic and editDiastolic, or
        // entered values never reach the presenter; with this as lifecycle owner the listeners go
        // away when the fragment is destroyed.
        childFragmentManager.setFragmentResultListener(
            "HealthBookInputPressureFragment_systolic",
            this
        ) { _, result ->
            presenter.onSystolicChanged(HealthBookInputPressureFragment.getSystolic(result))
        }
        childFragmentManager.setFragmentResultListener(
            "HealthBookInputPressureFragment_diastolic",
            this
        ) { _, result ->
            presenter.onDiastolicChanged(HealthBookInputPressureFragment.getDiastolic(result))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): LinearLayout {
        binding = FragmentHealthBookTargetPressureBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.itemSystolic?.setOnClickListener { presenter.onClickSystolic() }
        binding?.itemDiastolic?.setOnClickListener { presenter.onClickDiastolic() }
        // Attached after the click listeners are set; attaching makes the presenter push the
        // current values into both rows.
        presenter.attach(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first drops any items already in the menu, so only this screen's save action is
        // shown.
        menu.clear()
        inflater.inflate(R.menu.edit_health_target_value, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.actionSave -> {
                // Returning true marks the item as handled, so it is not passed on to the base
                // class.
                presenter.onClickSave()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    /**
     * Both current values are passed, with SYSTOLIC picking which one the input screen edits.
     */
    override fun editSystolic(systolic: Int?, diastolic: Int?) {
        HealthBookInputPressureFragment.show(
            childFragmentManager,
            "HealthBookInputPressureFragment_systolic",
            HealthBookPressure.SYSTOLIC,
            systolic,
            diastolic,
        )
    }

    override fun editDiastolic(systolic: Int?, diastolic: Int?) {
        HealthBookInputPressureFragment.show(
            childFragmentManager,
            "HealthBookInputPressureFragment_diastolic",
            HealthBookPressure.DIASTOLIC,
            systolic,
            diastolic,
        )
    }

    override fun bindSystolic(systolic: String) {
        binding?.itemSystolic?.setValue(systolic)
    }

    override fun bindDiastolic(diastolic: String) {
        binding?.itemDiastolic?.setValue(diastolic)
    }

    override fun showPressureError() {
        showError(getString(R.string.pressure_wrong))
    }

    override fun notifySaveFailed() {
        showError(getString(R.string.error_save_target_value))
    }

    override fun notifySaveSuccessful(target: HealthBookTarget) {
        // Uses the TARGET key so the caller can read the result with getTarget.
        setFragmentResult(Bundle().apply { putSerializable(TARGET, target) })
        popBackStack()
    }

    override fun onDestroyView() {
        // Detach happens before the binding is dropped; the bind methods use safe calls on
        // binding, so a call made after this does nothing.
        presenter.detach()
        binding = null
        super.onDestroyView()
    }

}
