/*
 * Adapts a list of DoseUnit values for a Spinner, labelling each row with its lowercase display
 * name for the current quantity. The adapter keeps its own list, which getView, getDropDownView,
 * getCount and getDoseUnit all read. setQuantity changes the number used to build the names and
 * redraws the rows, so a label can follow the amount typed elsewhere.
 */
package io.torbenia.pandoratest.ui.fragment.pillbox.edit_course

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.model.DoseUnit
import java.util.Locale

class DoseUnitsSpinnerAdapter(
    context: Context,
    objects: List<DoseUnit>
) : ArrayAdapter<DoseUnit>(context, 0, objects) {

    /**
     * A new ArrayList filled once at construction; getCount and both view methods index this list
     * rather than the base adapter's.
     */
    private val items = ArrayList<DoseUnit>().apply { addAll(objects) }
    /**
     * Starts at 1, so names use the one-unit form until setQuantity is called.
     */
    private var quantity = 1f

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: getLayoutInflater(parent)
            .inflate(R.layout.li_dose_unit, parent, false).rootView
        (view as? TextView)?.let {
            // The closed spinner's text keeps a trailing space after the name; the drop-down rows
            // below do not.
            it.text = "${items[position].getDisplayName(quantity).lowercase(Locale.getDefault())} "
        }
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: getLayoutInflater(parent)
            .inflate(R.layout.li_dose_unit_dropdown, parent, false).rootView
        (view as? TextView)?.let {
            // The colour is set on every bind, so a recycled convertView always gets the
            // primaryText colour.
            it.setTextColor(ContextCompat.getColor(it.context, R.color.primaryText))
            it.text = items[position].getDisplayName(quantity).lowercase(Locale.getDefault())
        }
        return view
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    fun setQuantity(quantity: Float) {
        this.quantity = quantity
        // Makes the visible rows rebind, so after setQuantity(2f) each label is rebuilt from
        // getDisplayName(2f).
        notifyDataSetChanged()
    }

    fun getDoseUnit(pos: Int) = items[pos]

    private fun getLayoutInflater(view: View): LayoutInflater {
        return LayoutInflater.from(view.context)
    }
}
