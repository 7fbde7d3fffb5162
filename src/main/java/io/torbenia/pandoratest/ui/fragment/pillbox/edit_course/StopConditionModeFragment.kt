/*
 * A dialog for choosing COUNT or DATE as a course's stop condition, returned as a fragment result.
 * show closes any open dialog with this TAG and passes the current mode and the request key as
 * arguments. onAttach loads the mode, clicks replace it, and bindStopConditionMode keeps the two
 * checkmarks and OK in step with it. OK sends the mode through setFragmentResult for
 * getStopConditionMode to read; Cancel closes without a result.
 */
package io.torbenia.pandoratest.ui.fragment.pillbox.edit_course

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import io.torbenia.pandoratest.databinding.FragmentStopConditionModeBinding
import io.torbenia.pandoratest.ui.fragment.putRequestKey
import io.torbenia.pandoratest.ui.fragment.setFragmentResult
import io.torbenia.pandoratest.ui.fragment.dialog.BaseDialogFragment
import io.torbenia.pandoratest.ui.fragment.pillbox.StopConditionMode
import kotlin.jvm.JvmStatic

class StopConditionModeFragment : BaseDialogFragment() {

    companion object {

        const val TAG = "StopConditionModeFragment"

        /**
         * The same key names the mode in the arguments and in the result bundle.
         */
        private const val STOP_CONDITION_MODE = "stop_condition_mode"

        @JvmStatic
        fun show(
            childFragmentManager: FragmentManager,
            requestKey: String,
            stopConditionMode: StopConditionMode?
        ) {
            // Prevents two dialogs from stacking when show is called again.
            dismiss(childFragmentManager, TAG)
            val fragment = StopConditionModeFragment()
            fragment.arguments = Bundle().apply {
                // Passing null starts the dialog with no option checked and OK disabled.
                putSerializable(STOP_CONDITION_MODE, stopConditionMode)
                putRequestKey(requestKey)
            }
            show(childFragmentManager, fragment, TAG)
        }

        @JvmStatic
        fun getStopConditionMode(result: Bundle): StopConditionMode? {
            // A missing key or a value of another type gives null.
            return result.getSerializable(STOP_CONDITION_MODE) as? StopConditionMode
        }
    }

    private var binding: FragmentStopConditionModeBinding? = null

    /**
     * Held only in memory; after recreation the value from the arguments comes back.
     */
    private var stopConditionMode: StopConditionMode? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Loaded before onViewCreated, which binds it right away.
        stopConditionMode = arguments?.getSerializable(STOP_CONDITION_MODE) as? StopConditionMode
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        binding = FragmentStopConditionModeBinding.inflate(inflater, container, false)
        // Valid until onDestroyView clears it; the other methods check it for null.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            it.textViewCount.setOnClickListener {
                onClickStopConditionMode(StopConditionMode.COUNT)
            }
            it.textViewDate.setOnClickListener {
                onClickStopConditionMode(StopConditionMode.DATE)
            }
            val layoutButtons = it.layoutButtons
            layoutButtons.btnOk.setOnClickListener {
                setResult()
            }
            layoutButtons.btnCancel.setOnClickListener {
                dismiss()
            }
        }
        // Applies the initial mode to the checkmarks and OK.
        bindStopConditionMode()
    }

    private fun onClickStopConditionMode(stopConditionMode: StopConditionMode) {
        this.stopConditionMode = stopConditionMode
        bindStopConditionMode()
    }

    private fun bindStopConditionMode() {
        binding?.let {
            it.textViewCount.isChecked = this.stopConditionMode == StopConditionMode.COUNT
            it.textViewDate.isChecked = this.stopConditionMode == StopConditionMode.DATE

            val layoutButtons = it.layoutButtons
            // OK stays disabled while nothing is selected, so the result always holds a mode.
            layoutButtons.btnOk.isEnabled = this.stopConditionMode != null
        }
    }

    override fun onDestroyView() {
        // Dropping the binding keeps the destroyed view from being held; later binds are skipped.
        binding = null
        super.onDestroyView()
    }

    private fun setResult() {
        val bundle = Bundle()
        stopConditionMode?.let {
            bundle.putSerializable(STOP_CONDITION_MODE, it)
        }
        // The result is delivered before the dialog is closed.
        setFragmentResult(bundle)
        super.dismiss()
    }
}
