/*
 * Dialog that asks for the reason a channel is being closed and returns the final message to the
 * caller as a fragment result. show stores the caller's request key in the arguments. On OK, the
 * dialog puts the trimmed text, or a default reason if the text is blank, into a string template,
 * posts the result and closes itself. Cancel closes the dialog and posts nothing. getReason reads
 * the message back from the result bundle.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.close_channel_reason

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentManager
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentOnlineDocStopPregnancyReasonBinding
import io.torbenia.pandoratest.ui.fragment.putRequestKey
import io.torbenia.pandoratest.ui.fragment.setFragmentResult
import io.torbenia.pandoratest.ui.fragment.dialog.BaseDialogFragment

class CloseChannelReasonFragment : BaseDialogFragment() {
    companion object {
        const val TAG = "EndPregnancyReasonFragment"

        private const val REASON = "reason"

        fun show(childFragmentManager: FragmentManager, requestKey: String) {
            BaseDialogFragment.dismiss(childFragmentManager, TAG)
            val dialog = CloseChannelReasonFragment().apply {
                arguments = Bundle().apply {
                    putRequestKey(requestKey)
                }
            }
            BaseDialogFragment.show(childFragmentManager, dialog, TAG)
        }

        /**
         * Null when the bundle carries no reason, for example one that this dialog did not
         * produce.
         */
        fun getReason(result: Bundle): String? {
            return result.getString(REASON)
        }
    }

    var binding: FragmentOnlineDocStopPregnancyReasonBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment applies the style only if it is set before the dialog is created, which
        // is why this call sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): RelativeLayout {
        return FragmentOnlineDocStopPregnancyReasonBinding.inflate(
            inflater,
            container,
            false
        ).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            buttonOk.setOnClickListener {
                val result = Bundle().apply {
                    // Trimming turns whitespace-only input such as "   " into an empty value, so
                    // the takeIf below fails and the default reason string fills the template
                    // instead.
                    val message = editText.text?.trim()
                    putString(
                        REASON,
                        getString(
                            R.string.msg_close_pregnancy_channel,
                            message?.takeIf { it.isNotEmpty() }?.toString()
                                ?: getString(R.string.undefined_close_pregnancy_reason)
                        )
                    )
                }
                // The result is posted before dismiss, so the caller receives it even though the
                // dialog closes right away.
                setFragmentResult(result)
                dismiss()
            }
            buttonCancel.setOnClickListener { dismiss() }
        }
    }

    override fun onDestroyView() {
        // Dropping the binding stops the fragment from holding the destroyed views.
        binding = null
        super.onDestroyView()
    }
}
