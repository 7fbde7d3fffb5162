/*
 * A dialog that lets the user pick one RepeatMode and returns it as a fragment result. show closes
 * any open dialog with the same tag, then passes the current mode and the request key in the
 * arguments. onAttach reads the mode, each option click replaces it, and bindRepeatMode syncs the
 * checkmarks and the OK button with it. OK puts the mode into a bundle and hands it to
 * setFragmentResult, where callers read it back with getRepeatMode; Cancel only dismisses, so no
 * result is sent.
 */
package io.torbenia.pandoratest.ui.fragment.pillbox.edit_course

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import io.torbenia.pandoratest.databinding.FragmentRepeatModeBinding
import io.torbenia.pandoratest.ui.fragment.putRequestKey
import io.torbenia.pandoratest.ui.fragment.setFragmentResult
import io.torbenia.pandoratest.ui.fragment.dialog.BaseDialogFragment
import io.torbenia.pandoratest.ui.fragment.pillbox.RepeatMode
import kotlin.jvm.JvmStatic

class RepeatModeFragment : BaseDialogFragment() {

    companion object {

        /**
         * One key serves both the arguments and the result bundle, so getRepeatMode can read
         * either one.
         */
        private const val REPEAT_MODE = "repeat_mode"

        const val TAG = "RepeatModeFragment"

        @JvmStatic
        fun show(childFragmentManager: FragmentManager, requestKey: String, repeatMode: RepeatMode?) {
            // Closing an open copy first means a repeated show never stacks a second dialog under
            // TAG.
            dismiss(childFragmentManager, TAG)
            val fragment = RepeatModeFragment()
            fragment.arguments = Bundle().apply {
                // A null mode opens the dialog with nothing checked and OK disabled.
                putSerializable(REPEAT_MODE, repeatMode)
                putRequestKey(requestKey)
            }
            show(childFragmentManager, fragment, TAG)
        }

        @JvmStatic
        fun getRepeatMode(result: Bundle): RepeatMode? {
            // Returns null if the key is missing or holds some other type, for example for an
            // empty bundle.
            return result.getSerializable(REPEAT_MODE) as? RepeatMode
        }
    }

    private var binding: FragmentRepeatModeBinding? = null

    /**
     * Not saved in instance state; if the fragment is recreated, onAttach restores the mode passed
     * to show and drops any pick the user made.
     */
    private var repeatMode: RepeatMode? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read before the view exists, so the first bindRepeatMode call in onViewCreated already
        // shows the initial choice.
        repeatMode = arguments?.getSerializable(REPEAT_MODE) as? RepeatMode
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        binding = FragmentRepeatModeBinding.inflate(inflater, container, false)
        // binding is only set between onCreateView and onDestroyView; other methods use
        // binding?.let so they do nothing outside that window.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            it.textViewOnce.setOnClickListener {
                onClickRepeatMode(RepeatMode.ONCE)
            }
            it.textViewEveryday.setOnClickListener {
                onClickRepeatMode(RepeatMode.EVERYDAY)
            }
            it.textViewInOneDay.setOnClickListener {
                onClickRepeatMode(RepeatMode.IN_ONE_DAY)
            }
            it.textViewArbitrarily.setOnClickListener {
                onClickRepeatMode(RepeatMode.ARBITRARILY)
            }
            val layoutButtons = it.layoutButtons
            layoutButtons.btnOk.setOnClickListener {
                setResult()
            }
            layoutButtons.btnCancel.setOnClickListener {
                dismiss()
            }
        }
        // The initial sync; without it no option would be checked and OK would keep its layout
        // default.
        bindRepeatMode()
    }

    private fun onClickRepeatMode(repeatMode: RepeatMode) {
        this.repeatMode = repeatMode
        bindRepeatMode()
    }

    private fun bindRepeatMode() {
        binding?.let {
            // Exactly one option is checked for a set mode, and none for null.
            it.textViewOnce.isChecked = this.repeatMode == RepeatMode.ONCE
            it.textViewEveryday.isChecked = this.repeatMode == RepeatMode.EVERYDAY
            it.textViewInOneDay.isChecked = this.repeatMode == RepeatMode.IN_ONE_DAY
            it.textViewArbitrarily.isChecked = this.repeatMode == RepeatMode.ARBITRARILY

            val layoutButtons = it.layoutButtons
            // OK is enabled only once a mode is chosen, so a result is sent only with a mode in
            // it.
            layoutButtons.btnOk.isEnabled = this.repeatMode != null
        }
    }

    override fun onDestroyView() {
        // Clearing this lets the view be released; later binding?.let calls skip their work.
        binding = null
        super.onDestroyView()
    }

    private fun setResult() {
        val bundle = Bundle()
        repeatMode?.let {
            bundle.putSerializable(REPEAT_MODE, it)
        }
        // The result is sent before the dialog closes.
        setFragmentResult(bundle)
        super.dismiss()
    }
}
