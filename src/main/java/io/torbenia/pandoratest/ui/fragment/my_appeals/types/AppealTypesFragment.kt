/*
 * Shows the appeal types as a full-width dialog where the user ticks some and applies the choice.
 * The companion's show packs every type, the already checked ones and a request key into the
 * arguments. onCreate loads them into the adapter before any view exists. Apply sends the checked
 * types back as a fragment result, which the caller unpacks with the companion's
 * getCheckedAppealTypes. Cancel closes the dialog without sending a result.
 */
package io.torbenia.pandoratest.ui.fragment.my_appeals.types

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentAppealTypesBinding
import io.torbenia.pandoratest.model.appeal.AppealType
import io.torbenia.pandoratest.ui.fragment.putRequestKey
import io.torbenia.pandoratest.ui.fragment.setFragmentResult
import io.torbenia.pandoratest.ui.fragment.dialog.BaseDialogFragment

class AppealTypesFragment : BaseDialogFragment() {
    private var binding: FragmentAppealTypesBinding? = null
    /**
     * Created with the fragment rather than the view, so the checked set survives the view being
     * destroyed and rebuilt while the fragment lives.
     */
    private val appealTypesAdapter: AppealTypesAdapter = AppealTypesAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullWidth)
        // Missing or mistyped arguments reach both adapter setters as null.
        appealTypesAdapter.setItems(arguments?.getSerializable(APPEAL_TYPES) as? ArrayList<AppealType>)
        appealTypesAdapter.setCheckedAppealTypes(
                arguments?.getSerializable(CHECKED_APPEAL_TYPES) as? ArrayList<AppealType>)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): LinearLayout =
            FragmentAppealTypesBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            recyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = appealTypesAdapter
            }
            btnCancel.setOnClickListener {
                dismiss()
            }
            btnApply.setOnClickListener {
                val bundle = Bundle()
                // Copying into an ArrayList gives the bundle a Serializable list whatever list
                // type the adapter returns.
                bundle.putSerializable(
                        CHECKED_APPEAL_TYPES,
                        ArrayList(appealTypesAdapter.getCheckedAppealTypes())
                )
                setFragmentResult(this@AppealTypesFragment, bundle)
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        // The view is gone after this point, so the binding is dropped even though the fragment
        // object may live on.
        binding = null
        super.onDestroyView()
    }

    companion object {
        const val TAG = "AppealTypesFragment"

        private const val APPEAL_TYPES = "appeal_types"
        private const val CHECKED_APPEAL_TYPES = "checked_appeal_types"

        fun show(
                childFragmentManager: FragmentManager,
                requestKey: String,
                appealTypes: Collection<AppealType>,
                checkedAppealTypes: Collection<AppealType>
        ) {
            // Whatever is registered under TAG is dismissed before the new dialog is shown under
            // that same tag.
            dismiss(childFragmentManager, TAG)

            show(
                    childFragmentManager,
                    AppealTypesFragment().apply {
                        arguments = Bundle().apply {
                            // Both collections are copied into ArrayLists because a plain
                            // Collection cannot be stored as Serializable.
                            putSerializable(APPEAL_TYPES, ArrayList(appealTypes))
                            putSerializable(CHECKED_APPEAL_TYPES, ArrayList(checkedAppealTypes))
                            putRequestKey(requestKey)
                        }
                    }, TAG
            )
        }

        /**
         * Returns null when the bundle holds no list under this key.
         */
        fun getCheckedAppealTypes(result: Bundle): ArrayList<AppealType>? =
                result.getSerializable(CHECKED_APPEAL_TYPES) as? ArrayList<AppealType>
    }
}
