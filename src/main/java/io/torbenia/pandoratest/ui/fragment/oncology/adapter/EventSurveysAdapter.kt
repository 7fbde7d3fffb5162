/*
 * Lists surveys for a spinner-style widget. Each row shows the survey title and an "executed at"
 * line built from the formatted execution date. Drop-down rows reuse the same view code.
 */
package io.torbenia.pandoratest.ui.fragment.oncology.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.LiOncologyEventSurveyBinding
import io.torbenia.pandoratest.model.survey.Survey
import io.torbenia.pandoratest.util.StringUtils

class EventSurveysAdapter(
    context: Context
) : ArrayAdapter<Survey>(context, R.layout.li_oncology_event_survey) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A newly inflated view stores its binding in the root tag, so a recycled convertView can
        // be rebound without inflating again.
        val view = convertView ?: LiOncologyEventSurveyBinding.inflate(LayoutInflater.from(parent.context), parent, false).let { binding ->
            binding.root.tag = binding
            binding.root
        }
        getItem(position)?.let { survey ->
            (view.tag as? LiOncologyEventSurveyBinding)?.let { binding ->
                binding.textViewTitle.text = survey.title

                val executedDate = StringUtils.formatDate(survey.executionDate)
                binding.viewExecuted.apply {
                    // The executed line is hidden when formatDate returns null or an empty string.
                    // Its text is set in both cases.
                    visibility = if (executedDate?.isNotEmpty() == true) View.VISIBLE else View.GONE
                    text = context.getString(R.string.pattern_executed_at, executedDate)
                }
            }
        }
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getView(position, convertView, parent)
    }
}
