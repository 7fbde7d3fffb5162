/*
 * Lets the user choose intake conditions for an Intake, working on a private copy of the list
 * passed to show. onAttach loads that copy from the arguments, click handlers change it under
 * mutual-exclusion rules, and bindConditions mirrors it into the four checkable views after every
 * change. OK sends a fresh ArrayList through setFragmentResult, which getIntakeConditions later
 * reads back; Cancel dismisses without sending a result.
 */
package io.torbenia.pandoratest.ui.fragment.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import io.torbenia.pandoratest.databinding.FragmentIntakeConditionsBinding
import io.torbenia.pandoratest.model.Intake
import io.torbenia.pandoratest.ui.fragment.putRequestKey
import io.torbenia.pandoratest.ui.fragment.setFragmentResult

class IntakeConditionFragment : BaseDialogFragment() {

    private var binding: FragmentIntakeConditionsBinding? = null
    /**
     * Working selection. It never holds duplicates, because each add runs only after a contains
     * check or right after clear.
     */
    private val intakeConditions = ArrayList<Intake.IntakeCondition>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The list is rebuilt from the arguments on each attach, so toggles that were never
        // confirmed with OK are not carried over to a new attach.
        intakeConditions.clear()
        // If the key is missing or the value is not an ArrayList, the early return leaves the list
        // empty and every view starts unchecked.
        val intakeConditions: ArrayList<Intake.IntakeCondition> = arguments?.getSerializable(INTAKE_CONDITIONS) as? ArrayList<Intake.IntakeCondition> ?: return
        this.intakeConditions.addAll(intakeConditions)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): LinearLayout {
        binding = FragmentIntakeConditionsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            textViewNotMatter.setOnClickListener { onClickNotMatter() }
            textViewBeforeEating.setOnClickListener { onClickCondition(Intake.IntakeCondition.BEFORE_EATING) }
            textViewWhileEating.setOnClickListener { onClickCondition(Intake.IntakeCondition.WHILE_EATING) }
            textViewAfterEating.setOnClickListener { onClickCondition(Intake.IntakeCondition.AFTER_EATING) }
            layoutButtons.apply {
                btnOk.setOnClickListener { setResult() }
                btnCancel.setOnClickListener { dismiss() }
            }
        }

        bindConditions()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun bindConditions() {
        binding?.apply {
            // Each view's checked state comes straight from list membership, so the views never
            // hold selection state of their own.
            textViewNotMatter.isChecked = intakeConditions.contains(Intake.IntakeCondition.NOT_MATTER)
            textViewBeforeEating.isChecked = intakeConditions.contains(Intake.IntakeCondition.BEFORE_EATING)
            textViewWhileEating.isChecked = intakeConditions.contains(Intake.IntakeCondition.WHILE_EATING)
            textViewAfterEating.isChecked = intakeConditions.contains(Intake.IntakeCondition.AFTER_EATING)
        }
    }

    // NOT_MATTER excludes every other condition
    private fun onClickNotMatter() {
        // Clicking NOT_MATTER while it is already selected does nothing, so it cannot be
        // deselected directly. [BEFORE_EATING, AFTER_EATING] becomes [NOT_MATTER].
        if (!intakeConditions.contains(Intake.IntakeCondition.NOT_MATTER)) {
            intakeConditions.clear()
            intakeConditions.add(Intake.IntakeCondition.NOT_MATTER)
            bindConditions()
        }
    }

    // Toggles a condition, falling back to NOT_MATTER when nothing is left selected
    private fun onClickCondition(condition: Intake.IntakeCondition) {
        if (!intakeConditions.contains(condition)) {
            intakeConditions.remove(Intake.IntakeCondition.NOT_MATTER)
            intakeConditions.add(condition)
        } else {
            intakeConditions.remove(condition)
            if (intakeConditions.size == 0) intakeConditions.add(Intake.IntakeCondition.NOT_MATTER)
        }

        bindConditions()
    }

    private fun setResult() {
        setFragmentResult(this, Bundle().apply {
            // A new ArrayList is built so the result Bundle holds a copy, not the list that later
            // clicks would still change.
            putSerializable(INTAKE_CONDITIONS, arrayListOf(*intakeConditions.toTypedArray()))
        })
        dismiss()
    }

    companion object {
        const val TAG = "IntakeConditionFragment"

        private const val INTAKE_CONDITIONS = "intake_conditions"

        @JvmStatic
        fun show(childFragmentManager: FragmentManager, requestKey: String, conditions: List<Intake.IntakeCondition>) {
            // Calls the inherited dismiss with the same TAG that the new dialog is shown under.
            dismiss(childFragmentManager, TAG)
            val dialogFragment = IntakeConditionFragment()
            dialogFragment.arguments = Bundle().apply {
                // The List is copied into an ArrayList because putSerializable needs a
                // Serializable, and the List interface is not one.
                putSerializable(INTAKE_CONDITIONS, arrayListOf(*conditions.toTypedArray()))
                putRequestKey(requestKey)
            }
            BaseDialogFragment.show(childFragmentManager, dialogFragment, TAG)
        }

        @JvmStatic
        fun getIntakeConditions(result: Bundle): ArrayList<Intake.IntakeCondition>? {
            // Returns null when the key is absent or holds something other than an ArrayList. The
            // element type is not checked by the cast.
            return result.getSerializable(INTAKE_CONDITIONS) as? ArrayList<Intake.IntakeCondition>
        }
    }
}
