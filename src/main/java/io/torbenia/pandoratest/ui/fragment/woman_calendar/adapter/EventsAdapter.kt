/*
 * Shows a flat list of events and gives each row a title by looking up its type in a map built
 * from the event types list. That map is keyed by EventType.code, so Event.type must hold a code
 * for a title to appear. Rows also show the comment, which is hidden when blank, and an icon from
 * iconRes. Clicks report the event last bound to the holder.
 */
package io.torbenia.pandoratest.ui.fragment.woman_calendar.adapter

import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import io.torbenia.pandoratest.databinding.LiWCEventBinding
import io.torbenia.pandoratest.model.woman_calendar.Event
import io.torbenia.pandoratest.model.woman_calendar.EventType
import io.torbenia.pandoratest.ui.adapter.BaseAdapter
import io.torbenia.pandoratest.ui.fragment.woman_calendar.utils.iconRes

class EventsAdapter : BaseAdapter<Event, EventsAdapter.EventHolder>() {

    /**
     * Keyed by code and rebuilt from scratch on each setEventTypes call.
     */
    private val eventTypes = mutableMapOf<String, EventType>()
    var onItemClickListener: ((Event) -> Unit)? = null

    fun setEventTypes(eventTypes: List<EventType>) {
        this.eventTypes.clear()
        // If two types share a code, the later one wins: for [x(code "p"), y(code "p")], only y is
        // kept.
        eventTypes.forEach {
            this.eventTypes[it.code] = it
        }

        // Rebinds all rows so titles already on screen use the new map.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventHolder {
        return EventHolder(LiWCEventBinding.inflate(getLayoutInflater(parent), parent, false))
    }

    override fun onBindViewHolder(holder: EventHolder, position: Int) {
        holder.bind(get(position))
    }

    inner class EventHolder(val binding: LiWCEventBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Updated on every bind so that the click listener registered in init reports the current
         * item.
         */
        var event: Event? = null

        init {
            // The click is dropped when no event is bound or no listener is set.
            binding.root.setOnClickListener { event?.let { onItemClickListener?.invoke(it) } }
        }

        fun bind(event: Event?) = binding.run {
            this@EventHolder.event = event
            bindTitle(event?.type)
            bindComment(event?.comment)
            bindIcon(event.iconRes)
        }

        private fun bindTitle(type: String?) {
            if (type != null) {
                // An unknown code, or types not yet set, leaves the title null instead of showing
                // the raw type.
                binding.textViewTitle.text = eventTypes[type]?.title
            } else {
                binding.textViewTitle.text = null
            }
        }

        private fun bindComment(comment: String?) = binding.run {
            textViewComment.text = comment
            // Blank comments hide the view entirely, so an empty row takes no space for it.
            textViewComment.visibility = if (comment.isNullOrBlank()) GONE else VISIBLE
        }

        private fun bindIcon(@DrawableRes drawableRes: Int?) = binding.run {
            // A null resource clears the image so a recycled row does not keep an old icon.
            drawableRes?.let {
                imageView.setImageResource(it)
            } ?: imageView.setImageDrawable(null)
        }
    }
}
