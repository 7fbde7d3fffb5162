/*
 * Shows one service result passed in when the fragment is created: its text goes into the details
 * view and its main diagnosis into the diagnosis item as a title followed by the code in brackets.
 * newInstance serializes the result into the arguments, and the result property reads it back on
 * each access. The view binding exists only between onCreateView and onDestroyView.
 */
package io.torbenia.pandoratest.ui.fragment.dispanserisation.child_dispanserisation_result

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.widget.NestedScrollView

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentChildDispanserisationResultBinding
import io.torbenia.pandoratest.model.dispanserisation.ServiceResult
import io.torbenia.pandoratest.ui.fragment.BaseFragment

class ChildDispanserisationResultFragment : BaseFragment() {

    companion object {

        private const val RESULT = "result"

        /**
         * Storing the result in the arguments bundle, not a field, lets it come back when the
         * system recreates the fragment.
         */
        fun newInstance(result: ServiceResult): ChildDispanserisationResultFragment {
            val fragment = ChildDispanserisationResultFragment()
            val args = Bundle().apply {
                putSerializable(RESULT, result)
            }
            fragment.arguments = args
            return fragment
        }
    }

    private var binding: FragmentChildDispanserisationResultBinding? = null

    /**
     * Deserializes on every access; the safe cast yields null when the key is absent or holds
     * another type.
     */
    private val result: ServiceResult? get() = arguments?.getSerializable(RESULT) as? ServiceResult

    override fun getTitle(resources: Resources) = getString(R.string.header_dispanserization_result)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): NestedScrollView {
        // The root is not attached here because the fragment manager adds the returned view to the
        // container itself.
        val binding = FragmentChildDispanserisationResultBinding.inflate(
            inflater,
            container,
            false
        )
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        result.let { result ->
            binding?.textViewDetails?.text = result?.text
            // A diagnosis with title "Flu" and a null code shows "Flu ()"; with no main diagnosis,
            // null is passed to setValue.
            binding?.itemViewDiagnosis?.setValue(result?.mainDiagnosis
                ?.let { diagnosis ->
                    "${diagnosis.title.orEmpty()} (${diagnosis.code.orEmpty()})"
                })
        }
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment keeps no reference to views that are being
        // destroyed.
        binding = null
        super.onDestroyView()
    }

}
