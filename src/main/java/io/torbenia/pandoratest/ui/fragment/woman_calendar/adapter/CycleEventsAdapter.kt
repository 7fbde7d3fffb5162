/*
 * Binds a grouped RecyclerView list in which Date headers and Event rows are built and bound
 * through the BaseGroupAdapter hooks. Each row gets its title by looking up the event's type
 * string in a map of event types that the caller supplies. Because of that, setEventTypes must be
 * called with keys that match Event.type before titles can appear. Row clicks report the Event
 * last bound to that holder.
 */
package io.torbenia.pandoratest.ui.fragment.woman_calendar.adapter

import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import io.torbenia.pandoratest.databinding.LiHeaderBinding
import io.torbenia.pandoratest.databinding.LiWCEventBinding
import io.torbenia.pandoratest.model.woman_calendar.Event
import io.torbenia.pandoratest.model.woman_calendar.EventType
import io.torbenia.pandoratest.ui.adapter.BaseGroupAdapter
import io.torbenia.pandoratest.ui.fragment.woman_calendar.utils.iconRes
import io.torbenia.pandoratest.util.StringUtils
import java.util.Date

class CycleEventsAdapter : BaseGroupAdapter<Date, Event>() {

    /**
     * Private copy of the caller's map; setEventTypes replaces its contents completely rather than
     * merging them.
     */
    private val eventTypes = mutableMapOf<String, EventType>()
    var onItemClickListener: ((Event) -> Unit)? = null

    fun setEventTypes(eventTypes: Map<String, EventType>) {
        // Clear then putAll: given an old map {a} and a new map {b}, only b remains, so titles for
        // type a go blank on rebind.
        this.eventTypes.clear()
        this.eventTypes.putAll(eventTypes)

        // Rebinds every row so titles already on screen reflect the new map.
        notifyDataSetChanged()
    }

    override fun buildHeaderHolder(parent: ViewGroup): HeaderHolder {
        return HeaderHolder(LiHeaderBinding.inflate(getLayoutInflater(parent), parent, false))
    }

    override fun buildItemHolder(parent: ViewGroup): EventHolder {
        return EventHolder(LiWCEventBinding.inflate(getLayoutInflater(parent), parent, false))
    }

    override fun bindHeaderHolder(holder: RecyclerView.ViewHolder, header: Date?) {
        // The is-check makes a holder of the wrong type a silent no-op instead of a cast failure.
        if (holder is HeaderHolder) holder.bind(header)
    }

    override fun bindItemHolder(holder: RecyclerView.ViewHolder, item: Event?) {
        if (holder is EventHolder) holder.bind(item)
    }

    inner class HeaderHolder(val binding: LiHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(date: Date?) = binding.run {
            textView.text = StringUtils.formatDate(date)
        }
    }

    inner class EventHolder(val binding: LiWCEventBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Set on each bind, so the click listener, registered once in init, reports the event
         * currently in this recycled holder.
         */
        private var event: Event? = null

        init {
            // Does nothing if no event is bound or no listener is set.
            binding.root.setOnClickListener { event?.let { onItemClickListener?.invoke(it) } }
        }

        fun bind(event: Event?) = binding.run {
            this@EventHolder.event = event
            bindTitle(event?.type)
            bindComment(event?.comment)
            // iconRes is read on the nullable event itself, so a null event still reaches
            // bindIcon.
            bindIcon(event.iconRes)
        }

        private fun bindTitle(type: String?) = binding.run {
            if (type != null) {
                // A type missing from the map gives a null title, not the raw type string.
                textViewTitle.text = eventTypes[type]?.title
            } else {
                textViewTitle.text = null
            }
        }

        private fun bindComment(comment: String?) = binding.run {
            textViewComment.text = comment
            // A blank comment such as "  " hides the view, even though its text is still set.
            textViewComment.visibility = if (comment.isNullOrBlank()) GONE else VISIBLE
        }

        private fun bindIcon(@DrawableRes drawableRes: Int?) = binding.run {
            // A null resource clears the image, so a recycled row does not keep the previous
            // event's icon.
            drawableRes?.let {
                imageView.setImageResource(it)
            } ?: imageView.setImageDrawable(null)
        }
    }
}
