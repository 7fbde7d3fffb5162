/*
 * Shows one pregnancy contraindication in a bottom sheet and reports back when the user asks for
 * the pillbox. show() puts the contraindication and the request key into the arguments, and
 * onCreate reads the contraindication back. onViewCreated fills the views with the first drug, the
 * alert text and the severity colour. Tapping the pillbox link dismisses the sheet and posts a
 * result bundle, which the caller checks with isOpenPillboxAction.
 */
package io.torbenia.pandoratest.ui.fragment.pregnancy.screening_item

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentPregnancyScreeningItemDetailsBinding
import io.torbenia.pandoratest.model.screening.concept.ScreenableDrug
import io.torbenia.pandoratest.model.screening.result.PregnancyContraindication
import io.torbenia.pandoratest.ui.fragment.putRequestKey
import io.torbenia.pandoratest.ui.fragment.setFragmentResult
import io.torbenia.pandoratest.ui.fragment.dialog.BaseBottomSheetDialogFragment
import io.torbenia.pandoratest.ui.fragment.pregnancy.warnings.getColorRes

class ScreeningItemDetailsFragment :
    BaseBottomSheetDialogFragment() {

    companion object {

        private const val CONTRAINDICATION = "contraindication"

        private const val ACTION = "action"
        private const val ACTION_OPEN_PILLBOX = "open_pillbox"

        const val TAG = "ScreeningItemDetailsFragment"

        /**
         * Returns true only when the bundle's action string equals the pillbox marker; a bundle
         * without that key gives false.
         */
        fun isOpenPillboxAction(result: Bundle): Boolean {
            return result.getString(ACTION) == ACTION_OPEN_PILLBOX
        }

        fun show(
            fragmentManager: FragmentManager,
            requestKey: String,
            contraindication: PregnancyContraindication
        ) {
            // Any dialog already shown under TAG is dismissed first, so repeated calls leave at
            // most one sheet on screen.
            dismiss(fragmentManager, TAG)
            val sf = ScreeningItemDetailsFragment()
            val args = Bundle()
            args.putSerializable(CONTRAINDICATION, contraindication)
            args.putRequestKey(requestKey)
            sf.arguments = args
            show(fragmentManager, sf, TAG)
        }
    }

    private var contraindication: PregnancyContraindication? = null
    private var binding: FragmentPregnancyScreeningItemDetailsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // The safe cast leaves the field null when the argument is missing or of another type;
            // then onViewCreated binds only the pillbox click listener.
            contraindication = getSerializable(CONTRAINDICATION) as? PregnancyContraindication
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentPregnancyScreeningItemDetailsBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { binding ->
            contraindication?.let { ci ->
                ci.drugs?.firstOrNull()?.let { bindDrug(it) }
                binding.textViewAlert.text = ci.getUserAlert()
                binding.textViewSeverity.text = ci.severity?.name
                // The same resolved colour is reused for the level bar, the severity text and the
                // severity frame, so all three always match.
                val color = ContextCompat.getColor(view.context, ci.severity.getColorRes())
                binding.viewLevel.setBackgroundColor(color)
                binding.textViewSeverity.setTextColor(color)
                // mutate() gives this view its own drawable state, so the colour filter does not
                // tint other users of bg_frame.
                var background = ContextCompat.getDrawable(view.context, R.drawable.bg_frame)?.mutate()
                background?.let {
                    it.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                    binding.textViewSeverity.background = it
                }
            }
            binding.textViewToPillbox.setOnClickListener {
                openPillbox()
            }
        }
    }

    private fun openPillbox() {
        // The sheet is dismissed before the result is posted, so the caller reacts with the sheet
        // already closing.
        dismiss()
        val bundle = Bundle()
        bundle.putString(ACTION, ACTION_OPEN_PILLBOX)
        this.setFragmentResult(bundle)
    }

    private fun bindDrug(drug: ScreenableDrug) {
        binding?.let { binding ->
            binding.imageViewIcon.setImageResource(drug.formIcon)
            binding.imageViewIcon.contentDescription = drug.name
            binding.textViewName.text = drug.name
            binding.textViewForm.text = drug.formName
        }
    }

    override fun onDestroyView() {
        // Dropping the binding here makes bindDrug and the listeners' null checks no-ops once the
        // view is gone.
        binding = null
        super.onDestroyView()
    }

}
