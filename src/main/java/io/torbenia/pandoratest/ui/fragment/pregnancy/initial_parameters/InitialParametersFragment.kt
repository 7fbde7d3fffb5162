/*
 * Screen for entering the starting height, weight and blood pressure of a pregnancy. The caller's
 * values arrive as arguments and are stored in the presenter in onCreate. Attaching the presenter
 * in onViewCreated lets it push them into the fields as formatted text. Each edit is sent to the
 * presenter. The save menu item asks the presenter to validate and store the values. After a
 * successful save the values go back as a fragment result under the caller's request key, and the
 * fragment pops itself. The companion getters read that result using the same keys that
 * newInstance writes.
 */
package io.torbenia.pandoratest.ui.fragment.pregnancy.initial_parameters

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentPregnancyInitialParametersBinding
import io.torbenia.pandoratest.manager.ManagersLayer
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.getRequestKey
import io.torbenia.pandoratest.ui.fragment.putRequestKey
import io.torbenia.pandoratest.ui.input.PressureInputFilter
import io.torbenia.pandoratest.ui.input.SimpleTextWatcher
import io.torbenia.pandoratest.ui.input.WeightInputFilter

class InitialParametersFragment : BaseFragment(), InitialParametersView {
    companion object {
        const val TAG = "InitialParametersFragment"

        /**
         * These keys serve both the argument bundle and the result bundle, so writer and readers
         * must keep the same names.
         */
        private const val PREGNANCY_ID = "pregnancy_id"
        private const val WEIGHT = "weight"
        private const val HEIGHT = "height"
        private const val SYSTOLIC = "systolic"
        private const val DIASTOLIC = "diastolic"

        @JvmStatic
        fun newInstance(
            requestKey: String,
            pregnancyId: Long,
            weight: Float = 0f,
            height: Int = 0,
            systolic: Int = 0,
            diastolic: Int = 0
        ): InitialParametersFragment {
            // A zero measurement means not set, and the presenter shows it as an empty field; for
            // example, height 0 becomes "" in editTextHeight.
            return InitialParametersFragment().apply {
                arguments = Bundle().apply {
                    putLong(PREGNANCY_ID, pregnancyId)
                    putFloat(WEIGHT, weight)
                    putInt(HEIGHT, height)
                    putInt(SYSTOLIC, systolic)
                    putInt(DIASTOLIC, diastolic)
                    putRequestKey(requestKey)
                }
            }
        }

        /**
         * Reads the bundle produced by notifySaveInitialParametersSuccessful; a missing key gives
         * 0f, the Bundle default.
         */
        @JvmStatic
        fun getWeight(result: Bundle): Float {
            return result.getFloat(WEIGHT)
        }

        @JvmStatic
        fun getHeight(result: Bundle): Int {
            return result.getInt(HEIGHT)
        }

        @JvmStatic
        fun getSystolicPressure(result: Bundle): Int {
            return result.getInt(SYSTOLIC)
        }

        @JvmStatic
        fun getDiastolicPressure(result: Bundle): Int {
            return result.getInt(DIASTOLIC)
        }
    }

    /**
     * The presenter lives as long as the fragment instance, so entered values outlive a recreated
     * view.
     */
    private val presenter = InitialParametersPresenter(ManagersLayer.pregnancyManager)
    /**
     * The binding is valid only between onCreateView and onDestroyView, and the bind methods use
     * safe calls, so late presenter callbacks do nothing.
     */
    private var binding: FragmentPregnancyInitialParametersBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Copies the arguments into the presenter once per fragment creation; a missing pregnancy
        // id is read as 0 by getLong.
        arguments?.let { arguments ->
            presenter.setPregnancyId(arguments.getLong(PREGNANCY_ID))
            presenter.setWeight(arguments.getFloat(WEIGHT))
            presenter.setHeight(arguments.getInt(HEIGHT))
            presenter.setSystolic(arguments.getInt(SYSTOLIC))
            presenter.setDiastolic(arguments.getInt(DIASTOLIC))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPregnancyInitialParametersBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each watcher passes the raw text to the presenter, which parses it and refreshes the
        // menu.
        binding?.let { binding ->
            binding.editTextHeight.addTextChangedListener(SimpleTextWatcher { editable ->
                presenter.onHeightChanged(editable.toString())
            })

            binding.editTextWeight.apply {
                addTextChangedListener(SimpleTextWatcher { editable ->
                    presenter.onWeightChanged(editable.toString())
                })

                // Assigning filters replaces any filters set on the field in the layout.
                filters = arrayOf(WeightInputFilter(3, 2))
            }

            binding.editTextPressure.apply {
                addTextChangedListener(SimpleTextWatcher { editable ->
                    presenter.onPressureChanged(editable.toString())
                })

                filters = arrayOf(PressureInputFilter())
            }
        }

        // Attach runs after the watchers are installed, so the setText calls made by the bind
        // methods also fire them and the presenter reparses the text it just formatted.
        presenter.attach(this)
    }

    /**
     * Detach comes before clearing the binding, so the presenter stops calling into this view
     * first.
     */
    override fun onDestroyView() {
        presenter.detach()
        binding = null
        super.onDestroyView()
    }

    override fun getTitle(resources: Resources): String {
        return resources.getString(R.string.ttl_initial_parameters)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first drops items already added to the shared menu before this screen's menu is
        // inflated.
        menu.clear()
        inflater.inflate(R.menu.initial_parameters, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The presenter's invalidateOptionsMenu calls re-run this method, and the save item is
        // shown every time.
        menu.findItem(R.id.actionSave).isVisible = true
    }

    override fun getHomeAsUpIndicator(): Int {
        return R.drawable.ic_close
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Save is handed to the presenter for validation, and other items such as the close
        // indicator fall through to the base class.
        return if (item.itemId == R.id.actionSave) {
            presenter.onClickSave()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * The text arrives already formatted by the presenter, and an empty string means no value.
     */
    override fun bindHeight(height: String) {
        binding?.editTextHeight?.setText(height)
    }

    override fun bindWeight(weight: String) {
        binding?.editTextWeight?.setText(weight)
    }

    override fun bindPressure(pressure: String) {
        binding?.editTextPressure?.setText(pressure)
    }

    /**
     * The presenter reports at most one pressure error per save, checking systolic before
     * diastolic.
     */
    override fun showSystolicTooSmallError() {
        showError(getString(R.string.systolic_pressure_too_small))
    }

    override fun showSystolicTooLargeError() {
        showError(getString(R.string.systolic_pressure_too_big))
    }

    override fun showDiastolicTooSmallError() {
        showError(getString(R.string.diastolic_pressure_too_small))
    }

    override fun showDiastolicTooLargeError() {
        showError(getString(R.string.diastolic_pressure_too_big))
    }

    override fun notifySaveInitialParametersSuccessful(pregnancyId: Long, weight: Float, height: Int, systolic: Int, diastolic: Int) {
        // A result is sent only if a request key was stored in the arguments, but the fragment
        // pops in either case.
        getRequestKey()?.let { requestKey ->
            setFragmentResult(requestKey, Bundle().apply {
                putLong(PREGNANCY_ID, pregnancyId)
                putInt(HEIGHT, height)
                putFloat(WEIGHT, weight)
                putInt(SYSTOLIC, systolic)
                putInt(DIASTOLIC, diastolic)
            })
        }

        popBackStack()
    }
}
