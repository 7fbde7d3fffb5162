/*
 * Dialog that lets the user type one blood-pressure value, systolic or diastolic as the pressure
 * argument chooses, and returns it as a fragment result. Arguments written in show are copied into
 * the presenter in onCreate. Once the view exists, the fragment attaches itself to the presenter,
 * which then fills the prompt, input filter, error text and OK button. Text edits go to the
 * presenter, which validates them and on OK calls notifySystolicChanged or notifyDiastolicChanged.
 * Those write a result bundle that the caller reads with getSystolic or getDiastolic.
 */
package io.torbenia.pandoratest.ui.fragment.measurements.input_pressure

import android.os.Bundle
import android.text.Html
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentHealthBookInputPressureBinding
import io.torbenia.pandoratest.model.healthbook.HealthBookPressure
import io.torbenia.pandoratest.model.healthbook.HealthBookType
import io.torbenia.pandoratest.ui.fragment.putRequestKey
import io.torbenia.pandoratest.ui.fragment.setFragmentResult
import io.torbenia.pandoratest.ui.fragment.dialog.BaseDialogFragment
import io.torbenia.pandoratest.ui.fragment.online_doc.getUnit
import io.torbenia.pandoratest.ui.input.InputFilterMinMax
import io.torbenia.pandoratest.ui.input.SimpleTextWatcher
import io.torbenia.pandoratest.util.UIUtils

class HealthBookInputPressureFragment : BaseDialogFragment(), HealthBookInputPressureView {

    /**
     * Kept as a field, so it outlives view recreation along with the values entered so far; each
     * new view is bound again through attachView.
     */
    private val presenter = HealthBookInputPressurePresenter()
    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through ?. so a late
     * presenter callback does nothing.
     */
    private var binding: FragmentHealthBookInputPressureBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Dialog)
        // Both values are handed over even though only one is edited, because the presenter
        // compares them to require systolic above diastolic.
        presenter.pressure = arguments?.getSerializable(HEALTH_BOOK_PRESSURE) as? HealthBookPressure
        // containsKey is checked because Bundle.getInt returns 0 for a missing key, and a missing
        // value must stay null rather than become 0.
        presenter.systolic =
            if (arguments?.containsKey(SYSTOLIC) == true) arguments?.getInt(SYSTOLIC)
            else null
        presenter.diastolic =
            if (arguments?.containsKey(DIASTOLIC) == true) arguments?.getInt(DIASTOLIC)
            else null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): RelativeLayout = FragmentHealthBookInputPressureBinding.inflate(inflater, container, false)
        .also { binding = it }
        .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            // The watcher is added before attachView, so the setText that binds the initial value
            // also passes through onInputChanged.
            editText.addTextChangedListener(SimpleTextWatcher { s ->
                presenter.onInputChanged(s?.toString())
            })
            // Posted to the view's message queue so the keyboard request runs after onViewCreated
            // has finished, not inside it.
            editText.post { UIUtils.showKeyboardImplicit(editText.context, editText) }
            buttonCancel.setOnClickListener { dismiss() }
            buttonOk.setOnClickListener { presenter.onClickSave() }
        }
        // Attached last, because attaching at once pushes bounds, text and button state into the
        // binding.
        presenter.attachView(this)
    }

    /**
     * The prompt is the systolic message followed by the interval text, filled with min, unit, max
     * and unit and rendered as HTML; the field gets the current value with the cursor at its end.
     */
    override fun bindSystolic(systolic: String, min: String, max: String) {
        val unit = HealthBookType.PRESSURE.getUnit(requireContext())
        binding?.textViewMessage?.text = Html.fromHtml(
            StringBuilder()
                .append(getString(R.string.msg_input_systolic_value))
                .append(
                    getString(
                        R.string.msg_input_value_interval,
                        min,
                        unit,
                        max,
                        unit,
                    )
                ).toString()
        )

        binding?.editText?.apply {
            setText(systolic)
            // Posted so the selection is applied after setText and the watcher work it triggers,
            // which leaves the cursor after the last character.
            post {
                setSelection(text?.length ?: 0)
            }
        }
    }

    /**
     * Same as bindSystolic, but with the diastolic prompt.
     */
    override fun bindDiastolic(diastolic: String, min: String, max: String) {
        val unit = HealthBookType.PRESSURE.getUnit(requireContext())
        binding?.textViewMessage?.text = Html.fromHtml(
            StringBuilder()
                .append(getString(R.string.msg_input_diastolic_value))
                .append(
                    getString(
                        R.string.msg_input_value_interval,
                        min,
                        unit,
                        max,
                        unit,
                    )
                ).toString()
        )

        binding?.editText?.apply {
            setText(diastolic)
            post {
                setSelection(text?.length ?: 0)
            }

        }
    }

    /**
     * Replaces all input filters with a single min/max filter and returns Unit whether or not the
     * binding exists, as the expression body requires.
     */
    override fun bindBoundaries(min: Int, max: Int) = binding?.editText?.run {
        filters = arrayOf<InputFilter>(InputFilterMinMax(min.toFloat(), max.toFloat(), this))
        Unit
    } ?: Unit

    override fun showPressureError() {
        binding?.textViewError?.apply {
            setText(R.string.msg_incorrect_systolic_diastolic)
            isVisible = true
        }
    }

    override fun hidePressureError() {
        binding?.textViewError?.isVisible = false
    }

    override fun bindSaveButton(enabled: Boolean) {
        binding?.buttonOk?.isEnabled = enabled
    }

    /**
     * An absent key in the result stands for an empty entry; getSystolic turns it back into null.
     */
    override fun notifySystolicChanged(systolic: Int?) {
        setFragmentResult(Bundle().apply {
            systolic?.let { putInt(SYSTOLIC, systolic) }
        })
        dismiss()
    }

    override fun notifyDiastolicChanged(diastolic: Int?) {
        setFragmentResult(Bundle().apply {
            diastolic?.let { putInt(DIASTOLIC, diastolic) }
        })
        dismiss()
    }

    /**
     * The presenter is detached before the binding is cleared, so nothing it calls can reach the
     * destroyed view.
     */
    override fun onDestroyView() {
        presenter.detachView()
        binding = null
        super.onDestroyView()
    }

    companion object {
        const val TAG_SYSTOLIC =
            "HealthBookInputPressureFragment_systolic"
        const val TAG_DIASTOLIC =
            "HealthBookInputPressureFragment_diastolic"
        private const val HEALTH_BOOK_PRESSURE = "health_book_pressure"
        private const val SYSTOLIC = "systolic"
        private const val DIASTOLIC = "diastolic"

        @JvmStatic
        fun show(
            childFragmentManager: FragmentManager,
            requestKey: String,
            pressure: HealthBookPressure,
            systolic: Int?,
            diastolic: Int?,
        ) {
            // Both kinds of dialog use TAG_SYSTOLIC, so this first asks BaseDialogFragment to
            // dismiss any dialog under that tag.
            BaseDialogFragment.dismiss(childFragmentManager, TAG_SYSTOLIC)
            val fragment = HealthBookInputPressureFragment()
            // Null values are left out of the arguments; onCreate maps a missing key back to null.
            fragment.arguments = Bundle().apply {
                putRequestKey(requestKey)
                putSerializable(HEALTH_BOOK_PRESSURE, pressure)
                systolic?.let { putInt(SYSTOLIC, it) }
                diastolic?.let { putInt(DIASTOLIC, it) }
            }
            BaseDialogFragment.show(childFragmentManager, fragment, TAG_SYSTOLIC)
        }

        /**
         * containsKey tells a stored value apart from a missing one, since getInt alone would give
         * 0.
         */
        @JvmStatic
        fun getSystolic(result: Bundle): Int? = if (result.containsKey(SYSTOLIC))
            result.getInt(SYSTOLIC)
        else null

        @JvmStatic
        fun getDiastolic(result: Bundle): Int? = if (result.containsKey(DIASTOLIC))
            result.getInt(DIASTOLIC)
        else null
    }
}
