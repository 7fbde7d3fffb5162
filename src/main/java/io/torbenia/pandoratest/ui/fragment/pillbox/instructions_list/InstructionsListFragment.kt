/*
 * A dialog that lists instructions and returns the one the user taps. show dismisses any dialog
 * under TAG, puts a copy of the list and the request key into the arguments, and shows a new
 * instance. onAttach loads the list into the adapter. A row click dismisses the dialog and posts
 * the chosen Instruction as a fragment result, which the caller reads back with getInstruction.
 */
package io.torbenia.pandoratest.ui.fragment.pillbox.instructions_list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.FragmentManager

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentInstructionsBinding
import io.torbenia.pandoratest.model.pillbox.Instruction
import io.torbenia.pandoratest.ui.fragment.dialog.BaseDialogFragment
import io.torbenia.pandoratest.ui.fragment.putRequestKey
import io.torbenia.pandoratest.ui.fragment.setFragmentResult

class InstructionsListFragment : BaseDialogFragment() {

    private var binding: FragmentInstructionsBinding? = null

    private val instructionsAdapter = InstructionsAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Dialog)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Filling the adapter here happens before onViewCreated attaches it to the list. A missing
        // argument, or one of another type, leaves the list empty.
        @Suppress("UNCHECKED_CAST")
        val instructions = arguments?.getSerializable(INSTRUCTIONS) as? ArrayList<Instruction>
        instructionsAdapter.setItems(instructions)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        binding = FragmentInstructionsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.listView?.apply {
            adapter = instructionsAdapter
            setOnItemClickListener { _, _, position, _ ->
                setResult(instructionsAdapter.getItem(position))
            }
        }
    }

    private fun setResult(instruction: Instruction) {
        dismiss()
        // The Instruction goes under INSTRUCTION, the key that getInstruction reads back.
        val result = Bundle()
        result.putSerializable(INSTRUCTION, instruction)
        setFragmentResult(this, result)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {

        const val TAG = "InstructionsListFragment"

        private const val INSTRUCTIONS = "INSTRUCTIONS"

        private const val INSTRUCTION = "INSTRUCTION"

        @JvmStatic
        fun show(
            childFragmentManager: FragmentManager,
            requestKey: String,
            instructions: List<Instruction>
        ) {
            // Dismisses any dialog already shown under TAG before the new one is added.
            BaseDialogFragment.dismiss(childFragmentManager, TAG)
            val fragment = InstructionsListFragment()
            val args = Bundle()
            // Copied into an ArrayList because putSerializable needs a Serializable value, and the
            // caller's List type is not guaranteed to be one.
            args.putSerializable(INSTRUCTIONS, ArrayList<Instruction>(instructions))
            args.putRequestKey(requestKey)
            fragment.arguments = args
            BaseDialogFragment.show(childFragmentManager, fragment, TAG)
        }

        @JvmStatic
        fun getInstruction(result: Bundle) = result.getSerializable(INSTRUCTION) as? Instruction

    }

}
