/*
 * A dialog that lets the user pick the left or right hand as a measurement modifier and passes the
 * choice to setFragmentResult. show() packs the current modifier and a request key into the
 * arguments, and onCreate reads the modifier back. The two checkable views change the modifier and
 * refresh the UI through bindModifier. OK puts the modifier in a result Bundle under the same
 * MODIFIER key that getModifier reads, so callers should parse results through getModifier.
 */
package io.torbenia.pandoratest.ui.fragment.measurements.modifier

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentHealthBookModifiersBinding
import io.torbenia.pandoratest.model.healthbook.Modifier
import io.torbenia.pandoratest.ui.fragment.putRequestKey
import io.torbenia.pandoratest.ui.fragment.setFragmentResult
import io.torbenia.pandoratest.ui.fragment.dialog.BaseDialogFragment

class ModifierFragment : BaseDialogFragment() {

    private var binding: FragmentHealthBookModifiersBinding? = null
    private var modifier: Modifier? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Dialog)
        // as? yields null when the argument is missing, so the dialog opens with nothing selected
        // and OK disabled.
        modifier = arguments?.getSerializable(MODIFIER) as? Modifier
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        binding = FragmentHealthBookModifiersBinding
            .inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            checkedLeftHand.setOnClickListener { setModifier(Modifier.LEFT_HAND) }
            checkedRightHand.setOnClickListener { setModifier(Modifier.RIGHT_HAND) }
            // Cancel dismisses without calling setFragmentResult.
            textViewCancel.setOnClickListener { dismiss() }
            textViewOk.setOnClickListener {
                setFragmentResult(
                    Bundle().apply {
                        putSerializable(MODIFIER, modifier)
                    }
                )
                dismiss()
            }
        }
        bindModifier()
    }

    private fun setModifier(value: Modifier) {
        modifier = value
        bindModifier()
    }

    private fun bindModifier() {
        binding?.apply {
            checkedLeftHand.isChecked = modifier == Modifier.LEFT_HAND
            checkedRightHand.isChecked = modifier == Modifier.RIGHT_HAND
            // OK is enabled only once a hand is chosen, so a confirmed result always carries a
            // non-null modifier.
            textViewOk.isEnabled = modifier != null
        }
    }

    override fun onDestroyView() {
        // Cleared because the view hierarchy is gone here while the fragment instance may live on.
        binding = null
        super.onDestroyView()
    }

    companion object {

        const val TAG = "ModifierFragment"

        private const val MODIFIER = "modifier"

        fun show(childFragmentManager: FragmentManager, requestKey: String, modifier: Modifier?) {
            BaseDialogFragment.dismiss(childFragmentManager, TAG)
            val f = ModifierFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(MODIFIER, modifier)
                    putRequestKey(requestKey)
                }
            }
            BaseDialogFragment.show(childFragmentManager, f, TAG)
        }

        /**
         * Returns null when the result holds no Modifier under this key.
         */
        fun getModifier(result: Bundle): Modifier? =
            result.getSerializable(MODIFIER) as? Modifier

    }

}
