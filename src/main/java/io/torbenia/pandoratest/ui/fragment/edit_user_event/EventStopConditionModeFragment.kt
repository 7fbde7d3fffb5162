/*
 * Dialog with two options, COUNT and DATE, that returns the picked EventStopConditionMode to the
 * caller as a fragment result. show puts the starting mode and the request key into the arguments,
 * and onCreate copies the mode into stopConditionMode. Each option tap overwrites that field and
 * redraws through bindStopConditionMode. OK passes the mode to setFragmentResult and closes,
 * Cancel closes without a result, and the caller decodes the bundle with
 * getEventStopConditionMode.
 */
package io.torbenia.pandoratest.ui.fragment.edit_user_event

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.FragmentManager

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentEventStopConditionModeBinding
import io.torbenia.pandoratest.ui.fragment.putRequestKey
import io.torbenia.pandoratest.ui.fragment.setFragmentResult
import io.torbenia.pandoratest.ui.fragment.dialog.BaseDialogFragment

class EventStopConditionModeFragment : BaseDialogFragment() {

    /**
     * Null until an option is chosen, unless show passed a starting mode.
     */
    private var stopConditionMode: EventStopConditionMode? = null

    private var binding: FragmentEventStopConditionModeBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Dialog)
        // A missing key, a stored null or a value of another type all give null here, so no option
        // starts checked.
        stopConditionMode = arguments?.getSerializable(
            STOP_CONDITION_MODE
        ) as? EventStopConditionMode
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): LinearLayout {
        val binding = FragmentEventStopConditionModeBinding.inflate(
            inflater,
            container,
            false
        )
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            textViewCount.setOnClickListener { setStopConditionMode(EventStopConditionMode.COUNT) }
            textViewDate.setOnClickListener { setStopConditionMode(EventStopConditionMode.DATE) }
            layoutButtons.apply {
                btnCancel.setOnClickListener { dismiss() }
                btnOk.setOnClickListener { setResult() }
            }
        }
        bindStopConditionMode()
    }

    private fun setStopConditionMode(stopConditionMode: EventStopConditionMode) {
        this.stopConditionMode = stopConditionMode
        bindStopConditionMode()
    }

    /**
     * Both check states come from the one field, so at most one is checked, and OK is enabled only
     * once a mode exists.
     */
    private fun bindStopConditionMode() {
        binding?.apply {
            textViewCount.isChecked = stopConditionMode == EventStopConditionMode.COUNT
            textViewDate.isChecked = stopConditionMode == EventStopConditionMode.DATE
            layoutButtons.btnOk.isEnabled = stopConditionMode != null
        }
    }

    private fun setResult() {
        // Matches the disabled OK button: with no mode, nothing is sent and the dialog stays open.
        stopConditionMode?.let { stopConditionMode ->
            setFragmentResult(this, Bundle().apply {
                putSerializable(STOP_CONDITION_MODE, stopConditionMode)
            })
            dismiss()
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {

        /**
         * Reads a bundle built by setResult and gives null if the key is absent or holds another
         * type.
         */
        @JvmStatic
        fun getEventStopConditionMode(result: Bundle): EventStopConditionMode? =
            result.getSerializable(STOP_CONDITION_MODE) as? EventStopConditionMode

        @JvmStatic
        fun show(childFragmentManager: FragmentManager, requestKey: String,
                 stopConditionMode: EventStopConditionMode?) {
            dismiss(childFragmentManager, TAG)
            val fragment = EventStopConditionModeFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(STOP_CONDITION_MODE, stopConditionMode)
                putRequestKey(requestKey)
            }
            show(childFragmentManager, fragment, TAG)
        }

        const val TAG = "EventStopConditionModeFragment"
        private const val STOP_CONDITION_MODE = "stop_condition_mode"

    }

}
