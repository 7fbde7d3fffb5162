/*
 * Spinner adapter for vaccination events that remembers the selection by event id rather than by
 * position. setItems and setSelected each redraw the views. getView checks the row whose event id
 * matches, so the selection follows its event when the list is replaced. getSelectedPosition maps
 * the stored id back to the current index.
 */
package io.torbenia.pandoratest.ui.fragment.vaccination.confirmation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckedTextView
import io.torbenia.pandoratest.databinding.LiVaccinationEventBinding
import io.torbenia.pandoratest.model.vaccination.VaccinationEvent

class VaccinationEventAdapter : BaseAdapter() {

    private val events: MutableList<VaccinationEvent> = ArrayList()
    /**
     * Null means nothing is selected.
     */
    private var selectedId: Long? = null

    /**
     * Linear scan. Returns -1 when nothing is selected or the selected event is not in the current
     * list.
     */
    fun getSelectedPosition(): Int {
        events.forEachIndexed { index, event ->
            if (selectedId == event.id) return index
        }
        return -1
    }

    fun setItems(items: List<VaccinationEvent>?) {
        events.clear()
        items?.let { events.addAll(it) }
        notifyDataSetChanged()
    }

    fun setSelected(event: VaccinationEvent?) {
        // Only the id is kept, not the event object itself.
        selectedId = event?.id
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return events.size
    }

    override fun getItem(position: Int): VaccinationEvent {
        return events[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): CheckedTextView? {
        val view = convertView ?: parent.context.getVaccinationEventBinding().root

        // A view whose tag is not a LiVaccinationEventBinding produces null here.
        return (view.tag as? LiVaccinationEventBinding)?.let {
            val event = getItem(position)

            it.textView.text = event.title
            it.textView.isChecked = event.id == selectedId
            it.root
        }
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): CheckedTextView? {
        return getView(position, convertView, parent)
    }

    /**
     * Putting the binding into the root's tag is what lets getView recognise and reuse recycled
     * rows.
     */
    private fun Context.getVaccinationEventBinding() = LiVaccinationEventBinding.inflate(LayoutInflater.from(this))
        .apply { root.tag = this }
}
