/*
 * Shows Survey items in an adapter-backed list or spinner, writing each item's title into one row
 * layout. Rows reuse a recycled view when one is given, and drop-down rows use the same view as
 * the selected one.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.event_confirmation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.LiOnlineDocSurveyBinding
import io.torbenia.pandoratest.model.online_doc.event.Survey

class SurveysAdapter(context: Context) : ArrayAdapter<Survey>(context, R.layout.li_oncology_event_survey) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = if (convertView == null) {
            val binding = LiOnlineDocSurveyBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            // Keeping the binding in the tag lets a recycled convertView reach its title view
            // later without inflating again.
            binding.root.tag = binding
            binding.root
        } else {
            convertView
        }

        // A safe cast means a recycled view with no binding tag keeps its old text instead of
        // throwing.
        val binding = view.tag as? LiOnlineDocSurveyBinding
        binding?.textViewTitle?.text = getItem(position)?.title
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getView(position, convertView, parent)
    }
}
