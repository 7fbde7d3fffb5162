/*
 * Edits an oncology record's height, weight and blood pressure. The record arrives serialized in
 * the arguments and is handed to InitialParametersPresenter in onAttach. Each text change is
 * forwarded to the presenter, which pushes values back through the bind methods and reports
 * out-of-range pressure through the show methods. Saving starts from the options menu. On success
 * the updated record goes back to the caller in an Intent extra under the same key used for the
 * arguments.
 */
package io.torbenia.pandoratest.ui.fragment.oncology

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentOncologyInitialParametersBinding
import io.torbenia.pandoratest.manager.ManagersLayer
import io.torbenia.pandoratest.model.oncology.Oncology
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.oncology.presenter.InitialParametersPresenter
import io.torbenia.pandoratest.ui.fragment.oncology.view.InitialParametersView
import io.torbenia.pandoratest.ui.input.MaxPressureInputFilter
import io.torbenia.pandoratest.ui.input.SimpleTextWatcher
import io.torbenia.pandoratest.ui.input.WeightInputFilter

class InitialParametersFragment : BaseFragment(), InitialParametersView {

    /**
     * Built when the fragment is constructed, so it exists before onAttach hands it the record.
     * attach and detach tie it to each view's lifetime.
     */
    private val presenter = InitialParametersPresenter(ManagersLayer.oncologyManager)
    /**
     * Non-null only between onCreateView and onDestroyView. Every bind method goes through it with
     * safe calls, so presenter calls outside that window change nothing on screen.
     */
    private var binding: FragmentOncologyInitialParametersBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before any view exists, so the presenter already has the record when attach is
        // called in onViewCreated. A missing arguments bundle or key yields null rather than an
        // exception.
        presenter.setOncology(arguments?.getSerializable(ONCOLOGY) as Oncology?)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): NestedScrollView {
        return FragmentOncologyInitialParametersBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.run {

            this.viewHeight.addTextChangedListener(SimpleTextWatcher { s ->
                presenter.onHeightChanged(s)
            })

            this.viewWeight.apply {
                // Assigning filters replaces any filters declared in the layout. Input rejected by
                // the filter never reaches the text watcher below.
                filters = arrayOf<InputFilter>(WeightInputFilter(3, 2))
                addTextChangedListener(
                    SimpleTextWatcher { s ->
                        presenter.onWeightChanged(s)
                    }
                )
            }

            this.viewPressure.apply {
                // The limits are taken from the presenter's constants, so keystroke filtering uses
                // the same maxima the presenter exposes.
                filters = arrayOf<InputFilter>(
                    MaxPressureInputFilter(
                        InitialParametersPresenter.maxSystolic,
                        InitialParametersPresenter.maxDiastolic
                    )
                )
                addTextChangedListener(
                    SimpleTextWatcher { s ->
                        presenter.onPressureChanged(s)
                    }
                )
            }
        }

        // Attached only after all watchers and filters are installed. Any text the presenter binds
        // from here on also passes through the filters and back into its change handlers.
        presenter.attach(this)
    }

    override fun onDestroyView() {
        // Detached before the binding is cleared, so the presenter stops calling back before the
        // views are released.
        presenter.detach()
        binding = null
        super.onDestroyView()
    }

    override fun getTitle(resources: Resources): CharSequence {
        return resources.getString(R.string.ttl_initial_parameters)
    }

    override fun getHomeAsUpIndicator(): Int = R.drawable.ic_close

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears items added by the host or other fragments, so only this screen's menu is shown.
        menu.clear()
        inflater.inflate(R.menu.initial_parameters, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Forced visible on every prepare, whatever the inflated menu declares.
        menu.findItem(R.id.actionSave).isVisible = true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.actionSave -> {
                presenter.onClickSave()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun bindHeight(height: String) {
        binding?.viewHeight?.setText(height)
    }

    override fun bindWeight(weight: String) {
        binding?.viewWeight?.setText(weight)
    }

    override fun bindPressure(pressure: String) {
        binding?.viewPressure?.setText(pressure)
    }

    override fun showTooSmallSystolicPressureError() {
        showError(getString(R.string.systolic_pressure_too_small))
    }

    override fun showTooLargeSystolicPressureError() {
        showError(getString(R.string.systolic_pressure_too_big))
    }

    override fun showTooSmallDiastolicPressureError() {
        showError(getString(R.string.diastolic_pressure_too_small))
    }

    override fun showTooLargeDiastolicPressureError() {
        showError(getString(R.string.diastolic_pressure_too_big))
    }

    override fun notifySaveSuccessful(oncology: Oncology) {
        // The extra uses the same key as the arguments, so getOncology on the receiving side reads
        // back the saved record.
        setResult(Activity.RESULT_OK, Intent().putExtra(ONCOLOGY, oncology))
        popBackStack()
    }

    companion object {
        private const val ONCOLOGY = "oncology"

        /**
         * Registers the caller as target fragment with requestCode, which identifies the result
         * set in notifySaveSuccessful. The record travels serialized in the arguments.
         */
        fun newInstance(target: Fragment, requestCode: Int, oncology: Oncology): InitialParametersFragment {
            return InitialParametersFragment().apply {
                setTargetFragment(target, requestCode)
                arguments = Bundle().apply {
                    putSerializable(ONCOLOGY, oncology)
                }
            }
        }

        /**
         * Reads the saved record from a result Intent. Returns null when data is null or carries
         * no such extra.
         */
        fun getOncology(data: Intent?): Oncology? {
            return data?.getSerializableExtra(ONCOLOGY) as Oncology?
        }
    }
}
