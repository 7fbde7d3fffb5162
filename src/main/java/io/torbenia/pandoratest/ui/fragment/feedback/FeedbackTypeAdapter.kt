/*
 * Supplies FeedbackType entries to the spinner and shows each one by its localized title in
 * item_feedback_type, for both the closed spinner and its drop-down list.
 */
package io.torbenia.pandoratest.ui.fragment.feedback

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.model.FeedbackType

class FeedbackTypeAdapter(context: Context) : ArrayAdapter<FeedbackType>(context,
		R.layout.item_feedback_type, FeedbackType.values()) {

	override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
			getView(position, convertView, parent)

	override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
		val view: View
		if (convertView == null) {
			view = LayoutInflater.from(parent.context)
					.inflate(R.layout.item_feedback_type, parent, false)
			// The holder is kept in the tag so that recycled rows skip findViewById.
			view.tag = ViewHolder(view.findViewById(R.id.textView))
		} else {
			view = convertView
		}

		(view.tag as? ViewHolder)?.textView?.text =
				getItem(position)?.getTitle(context)

		return view
	}

	class ViewHolder(var textView: TextView?)

}
