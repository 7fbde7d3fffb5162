/*
 * A dialog that lets the user pick complication kinds from a given list and returns the picked
 * ones to the caller as a fragment result. show packs a request key, the full list and the current
 * selection into the arguments, and onCreate unpacks the list and selection into the adapter. The
 * OK button puts the adapter's selection into a result bundle under the same key that
 * getSelectedComplicationKinds reads. Cancel dismisses without setting any result.
 */
package io.torbenia.pandoratest.ui.fragment.pregnancy.complication_kinds

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentComplicationKindsBinding
import io.torbenia.pandoratest.model.pregnancy.ComplicationKind
import io.torbenia.pandoratest.ui.fragment.putRequestKey
import io.torbenia.pandoratest.ui.fragment.setFragmentResult
import io.torbenia.pandoratest.ui.fragment.dialog.BaseDialogFragment

class ComplicationKindsDialogFragment : BaseDialogFragment() {

    companion object {
        const val TAG = "ComplicationKindsDialogFragment"

        private const val ALL_COMPLICATION_KINDS = "all_complication_kinds"
        /**
         * Used both for the incoming selection in the arguments and for the outgoing selection in
         * the result bundle.
         */
        private const val SELECTED_COMPLICATION_KINDS = "selected_complication_kinds"

        fun show(
            childFragmentManager: FragmentManager,
            requestKey: String,
            allComplicationKinds: Collection<ComplicationKind>,
            selectedComplicationKinds: Collection<ComplicationKind>
        ) {
            val dialog = ComplicationKindsDialogFragment()

            val bundle = Bundle()
            bundle.putRequestKey(requestKey)
            // Copied into an ArrayList because putSerializable needs a Serializable, which a plain
            // Collection is not declared to be. The bundle can only be saved if the elements are
            // serializable too.
            bundle.putSerializable(ALL_COMPLICATION_KINDS, ArrayList(allComplicationKinds))
            bundle.putSerializable(
                SELECTED_COMPLICATION_KINDS,
                ArrayList(selectedComplicationKinds)
            )
            dialog.arguments = bundle

            BaseDialogFragment.show(childFragmentManager, dialog, TAG)
        }

        /**
         * The safe cast yields null when the key is absent or holds another type. The element type
         * is not checked.
         */
        fun getSelectedComplicationKinds(result: Bundle): ArrayList<ComplicationKind>? {
            return result.getSerializable(SELECTED_COMPLICATION_KINDS) as? ArrayList<ComplicationKind>
        }
    }

    private var binding: FragmentComplicationKindsBinding? = null

    /**
     * Created with the fragment rather than the view, so the list and the user's picks survive
     * view recreation for as long as this fragment instance lives.
     */
    private val complicationKindsAdapter = ComplicationKindsAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Dialog)

        // A missing argument casts to null. For the selection, that empties it through
        // setSelectedComplicationKinds.
        complicationKindsAdapter.setItems(arguments?.getSerializable(ALL_COMPLICATION_KINDS) as? ArrayList<ComplicationKind>)
        complicationKindsAdapter.setSelectedComplicationKinds(arguments?.getSerializable(
            SELECTED_COMPLICATION_KINDS
        ) as? ArrayList<ComplicationKind>)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        binding = FragmentComplicationKindsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let {
            val recyclerView = it.recyclerView
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = complicationKindsAdapter

            it.layoutButtons.btnCancel.setOnClickListener {
                dismiss()
            }
            it.layoutButtons.btnOk.setOnClickListener {
                // Sends the picks as a fresh ArrayList so the result bundle can hold them as a
                // Serializable.
                setFragmentResult(Bundle().apply {
                    putSerializable(
                        SELECTED_COMPLICATION_KINDS,
                        ArrayList(complicationKindsAdapter.getSelectedComplicationKinds())
                    )
                })
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        // Drops the view binding once the view is gone. The adapter, and with it the selection,
        // stays with the fragment.
        binding = null
        super.onDestroyView()
    }
}
