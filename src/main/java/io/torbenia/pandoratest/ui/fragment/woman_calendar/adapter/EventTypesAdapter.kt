/*
 * Lists the event types with at most one shown as checked. A click on a row records that type as
 * checked, rebinds the whole list, and then tells onItemClickListener. Rows compare their type
 * value with the checked one instead of comparing object identity.
 */
package io.torbenia.pandoratest.ui.fragment.woman_calendar.adapter

import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import io.torbenia.pandoratest.databinding.LiWCEventTypeBinding
import io.torbenia.pandoratest.model.woman_calendar.EventType
import io.torbenia.pandoratest.ui.adapter.BaseAdapter
import io.torbenia.pandoratest.ui.fragment.woman_calendar.utils.iconRes

class EventTypesAdapter : BaseAdapter<EventType, EventTypesAdapter.EventTypeHolder>() {

    /**
     * Only one type is held, so checking a new type unchecks the old one on the next rebind.
     */
    private var checkedEventType: EventType? = null
    var onItemClickListener: ((EventType) -> Unit)? = null

    fun setCheckedEventType(eventType: EventType?) {
        checkedEventType = eventType

        // A full rebind is needed because both the previously checked row and the newly checked
        // row have to change.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventTypeHolder {
        return EventTypeHolder(LiWCEventTypeBinding.inflate(getLayoutInflater(parent), parent, false))
    }

    override fun onBindViewHolder(holder: EventTypeHolder, position: Int) {
        holder.bind(get(position))
    }

    inner class EventTypeHolder(val binding: LiWCEventTypeBinding) : RecyclerView.ViewHolder(binding.root) {

        private var eventType: EventType? = null

        init {
            binding.root.setOnClickListener {
                // A holder with nothing bound ignores clicks, so it neither changes the checked
                // state nor calls the listener.
                val eventType = eventType ?: return@setOnClickListener
                setCheckedEventType(eventType)
                onItemClickListener?.invoke(eventType)
            }
        }

        fun bind(eventType: EventType?) = binding.run {
            this@EventTypeHolder.eventType = eventType
            // iconRes accepts a null receiver.
            bindIcon(eventType.iconRes)
            textView.text = eventType?.title
            // Matches on the type field, so a different instance with the same type still shows as
            // checked.
            textView.isChecked = eventType?.type == checkedEventType?.type
        }

        private fun bindIcon(@DrawableRes drawableRes: Int?) = binding.run {
            drawableRes?.let {
                // A null resource clears the icon, so a recycled row never shows the previous
                // type's icon.
                imageView.setImageResource(it)
            } ?: imageView.setImageDrawable(null)
        }
    }
}
