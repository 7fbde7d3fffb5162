/*
 * Dialog that lists passport update reasons and hands the picked one back to the fragment that
 * opened it. showReasons builds it with a request key in its arguments and shows it on the given
 * child manager. A row click posts a Bundle holding the reason at that position and dismisses the
 * dialog. getReason reads that Bundle on the receiving side.
 */
package io.torbenia.pandoratest.ui.fragment.account.request_update_passport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.FragmentManager

import io.torbenia.pandoratest.databinding.FragmentUpdatePassportReasonsBinding
import io.torbenia.pandoratest.model.UpdatePassportReason
import io.torbenia.pandoratest.ui.fragment.putRequestKey
import io.torbenia.pandoratest.ui.fragment.setFragmentResult
import io.torbenia.pandoratest.ui.fragment.dialog.BaseDialogFragment

class UpdatePassportReasonsFragment : BaseDialogFragment() {
    private var binding: FragmentUpdatePassportReasonsBinding? = null

    private val reasonsAdapter = UpdatePassportReasonsAdapter()

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): LinearLayout {
        val binding = FragmentUpdatePassportReasonsBinding.inflate(inflater, container, false)
        this.binding = binding

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.listView?.let { lv ->
            lv.adapter = reasonsAdapter
            lv.setOnItemClickListener { _, _, position, _ ->
                setFragmentResult(Bundle().apply {
                    // Indexes values() the same way the adapter's getItem does, so the posted
                    // reason matches the tapped row.
                    putSerializable(REASON, UpdatePassportReason.values()[position])
                })

                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        // Cleared before super so the binding does not outlive its view.
        binding = null
        super.onDestroyView()
    }

    companion object {
        const val TAG = "UpdatePassportReasonsFragment"

        private const val REASON = "reason"

        @JvmStatic
        fun showReasons(childFragmentManager: FragmentManager, requestKey: String) {
            // Any dialog already shown under TAG on this manager is dismissed before the new one
            // is shown.
            BaseDialogFragment.dismiss(childFragmentManager, TAG)

            BaseDialogFragment.show(childFragmentManager,
                    UpdatePassportReasonsFragment().apply {
                        arguments = Bundle().apply {
                            putRequestKey(requestKey)
                        }
                    },
                    TAG
            )
        }

        @JvmStatic
        fun getReason(result: Bundle): UpdatePassportReason? {
            // Returns null when the bundle lacks the key or holds another type.
            return result.getSerializable(REASON) as? UpdatePassportReason?
        }
    }
}
