/*
 * Shows a dialog of checkboxes for editing a Filter and sends the edited filter to a target
 * fragment as an Intent result with RESULT_OK. show passes the current filter as a serializable
 * argument and registers the target fragment and request code. onCreate loads that filter into the
 * dialog's own Filter, and onViewCreated ticks the boxes from its types and facts. OK writes every
 * box back into that Filter before sending it, while Cancel dismisses without a result.
 */
package io.torbenia.pandoratest.ui.fragment.dialog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import io.torbenia.pandoratest.databinding.FragmentServicesFilterBinding
import io.torbenia.pandoratest.ui.fragment.services.Filter

class FilterDialog : BaseDialogFragment() {

    companion object {
        private const val TAG = "FilterDialog"

        fun show(target: Fragment, requestCode: Int, filter: Filter?) {
            // Uses the target's own fragment manager, so the dialog is added beside the target
            // rather than as its child.
            val fragmentManager = target.fragmentManager
            dismiss(fragmentManager, TAG)
            val dialog = FilterDialog()
            dialog.setTargetFragment(target, requestCode)
            dialog.arguments = Bundle().apply {
                putSerializable("filter", filter)
            }
            show(fragmentManager, dialog, TAG)
        }
    }

    /**
     * Working filter that starts empty, takes the passed filter's values in onCreate and is edited
     * by applyFilter.
     */
    private val filter: Filter = Filter()
    private var binding: FragmentServicesFilterBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.also {
            // A missing filter argument is cast to Filter? and handed to apply as null.
            filter.apply(it.getSerializable("filter") as Filter?)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): LinearLayout {
        binding = FragmentServicesFilterBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.layoutButtons?.also {
            it.btnCancel.setOnClickListener { dismiss() }
            it.btnOk.setOnClickListener { applyFilter() }
        }
        // The boxes are set from the working filter each time the view is created.
        bindTypes(filter.types)
        bindFacts(filter.facts)
    }

    private fun applyFilter() {
        binding?.also {
            // All six keys are set from their boxes, false included, so the sent filter matches
            // what is on screen.
            filter[Filter.Type.RENDERED] = it.checkboxTypeRendered.isChecked
            filter[Filter.Type.EMERGENCY] = it.checkboxTypeEmergency.isChecked
            filter[Filter.Type.REGION] = it.checkboxTypeRegion.isChecked
            filter[Filter.Fact.UNCONFIRMED] = it.checkboxUnconfirmed.isChecked
            filter[Filter.Fact.RENDERED] = it.checkboxRendered.isChecked
            filter[Filter.Fact.NOT_RENDERED] = it.checkboxNotRendered.isChecked
        }
        // If the binding is already null, the filter is sent with the values loaded in onCreate.
        setResult(Activity.RESULT_OK, Intent().putExtra("filter", filter))
        dismiss()
    }

    private fun bindTypes(types: List<Filter.Type>) {
        binding?.also {
            // A box is ticked only when its enum value is in the list; an empty list leaves all
            // three unticked.
            it.checkboxTypeRendered.isChecked = types.contains(Filter.Type.RENDERED)
            it.checkboxTypeEmergency.isChecked = types.contains(Filter.Type.EMERGENCY)
            it.checkboxTypeRegion.isChecked = types.contains(Filter.Type.REGION)
        }
    }

    private fun bindFacts(facts: List<Filter.Fact>) {
        binding?.also {
            it.checkboxUnconfirmed.isChecked = facts.contains(Filter.Fact.UNCONFIRMED)
            it.checkboxRendered.isChecked = facts.contains(Filter.Fact.RENDERED)
            it.checkboxNotRendered.isChecked = facts.contains(Filter.Fact.NOT_RENDERED)
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
