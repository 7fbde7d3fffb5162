/*
 * Spinner adapter listing survey kinds, where position 0 is treated as a hint and cannot be
 * selected. setItems replaces the whole list and redraws it. getView inflates a row once, keeps
 * its binding in the view's tag and reuses it later. The drop-down list renders through the same
 * getView.
 */
package io.torbenia.pandoratest.ui.fragment.survey.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.LiValueBinding
import io.torbenia.pandoratest.model.survey.Kind
import io.torbenia.pandoratest.util.capitalize2

class KindAdapter : BaseAdapter() {

    /**
     * Position is the only identity, since getItemId returns the index.
     */
    private val items: MutableList<Kind> = ArrayList()

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Kind {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        // Only a freshly inflated row stores its binding in the tag and sets the hint text.
        // Recycled rows skip this and keep both.
        val convertView = convertView ?: LiValueBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
            .apply {
                root.tag = this
                textView.setHint(R.string.hint_survey_type)
            }
            .root

        (convertView.tag as? LiValueBinding)?.apply {
            // Titles pass through capitalize2 before display.
            textView.text = getItem(position).title.capitalize2()
        }

        return convertView
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View? {
        return getView(position, convertView, parent)
    }

    // The first item acts as a hint and cannot be selected
    override fun isEnabled(position: Int): Boolean {
        return position > 0
    }

    /**
     * A null collection simply leaves the list empty. Either way, the whole list is redrawn.
     */
    fun setItems(kinds: Collection<Kind>?) {
        items.clear()
        kinds?.let { items.addAll(it) }
        notifyDataSetChanged()
    }
}
