/*
 * Shows one pregnancy contraindication in a bottom sheet: the first drug's icon, name and form,
 * the alert text, and the severity name coloured by its severity level. The companion's show first
 * dismisses any sheet under the same tag, then passes the contraindication and a request key to
 * the new instance through its arguments. onCreate reads the contraindication back, and
 * onViewCreated fills the views from it and from the binding that onCreateView stores and
 * onDestroyView clears. Tapping the pillbox link closes the sheet and posts a result bundle, which
 * the caller tests with isOpenPillboxAction.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.screening_item

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentPregnancyScreeningItemDetailsBinding
import io.torbenia.pandoratest.model.screening.concept.ScreenableDrug
import io.torbenia.pandoratest.model.screening.result.PregnancyContraindication
import io.torbenia.pandoratest.ui.fragment.dialog.BaseBottomSheetDialogFragment
import io.torbenia.pandoratest.ui.fragment.online_doc.colorRes
import io.torbenia.pandoratest.ui.fragment.online_doc.severityLevel
import io.torbenia.pandoratest.ui.fragment.putRequestKey
import io.torbenia.pandoratest.ui.fragment.setFragmentResult

class ScreeningItemDetailsFragment: BaseBottomSheetDialogFragment() {

    companion object {
        /**
         * The same tag is used to dismiss an earlier sheet and to show the new one, so repeated
         * calls replace the sheet instead of stacking new ones.
         */
        const val TAG = "ScreeningItemDetailsFragment"

        private const val CONTRAINDICATION = "contraindication"
        private const val ACTION = "action"
        /**
         * This is the only action value the sheet ever puts into its result.
         */
        private const val ACTION_OPEN_PILLBOX = "open_pillbox"

        fun show(fm: FragmentManager, requestKey: String, contraindication: PregnancyContraindication) {
            dismiss(fm, TAG)
            val dialog = ScreeningItemDetailsFragment()
            dialog.arguments = Bundle().apply {
                putSerializable(CONTRAINDICATION, contraindication)
                putRequestKey(requestKey)
            }
            show(fm, dialog, TAG)
        }

        fun isOpenPillboxAction(result: Bundle): Boolean {
            // A result without the ACTION key gives null here, so it compares false.
            return result.getString(ACTION) == ACTION_OPEN_PILLBOX
        }
    }

    /**
     * Stays null when the arguments lack the key or hold another type, because onCreate uses a
     * safe cast.
     */
    private var contraindication: PregnancyContraindication? = null

    /**
     * Only non-null between onCreateView and onDestroyView, so code that runs outside that window
     * finds it null and does nothing.
     */
    private var binding: FragmentPregnancyScreeningItemDetailsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contraindication = arguments?.getSerializable(CONTRAINDICATION) as? PregnancyContraindication
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        val binding = FragmentPregnancyScreeningItemDetailsBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null contraindication leaves every field at its layout default, but the pillbox link
        // is still wired below.
        binding?.let { b ->
            contraindication?.let { contra ->
                contra.drugs?.firstOrNull()?.let { drug ->
                    bindDrug(drug)
                }

                b.textViewAlert.text = contra.getUserAlert()

                // A null severity clears the text, but the colour lookup below still runs through
                // severityLevel.
                b.textViewSeverity.text = contra.severity?.name
                // This one colour is shared by the level bar, the severity text and the frame
                // tint, so they always match.
                val color = ContextCompat.getColor(view.context, contra.severityLevel.colorRes)
                b.viewLevel.setBackgroundColor(color)
                b.textViewSeverity.setTextColor(color)
                // Tint a private copy of the frame so the shared drawable stays untouched
                (ContextCompat.getDrawable(view.context, R.drawable.bg_frame)?.mutate())?.let { drawable ->
                    drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                    b.textViewSeverity.background = drawable
                }
            }

            b.textViewToPillbox.setOnClickListener {
                openPillbox()
            }
        }
    }

    private fun openPillbox() {
        // The sheet is dismissed before the result is posted, so the listener that handles it runs
        // with the sheet already closing.
        dismiss()
        setFragmentResult(Bundle().apply {
           putString(ACTION, ACTION_OPEN_PILLBOX)
        })
    }

    private fun bindDrug(drug: ScreenableDrug) {
        // Reads the stored binding again rather than taking it as a parameter, so the call does
        // nothing once the view is destroyed.
        binding?.apply {
            imageViewIcon.setImageResource(drug.formIcon)
            imageViewIcon.contentDescription = drug.name
            textViewName.text = drug.name
            textViewForm.text = drug.formName
        }
    }

    override fun onDestroyView() {
        // The binding is cleared before super so that no view is held after the view is destroyed.
        binding = null
        super.onDestroyView()
    }
}
