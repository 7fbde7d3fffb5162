/*
 * Lists Event items as rows that each show only the event's title. DispanserisationStagesAdapter
 * uses one instance for a stage's doctors and another for its events.
 */
package io.torbenia.pandoratest.ui.fragment.dispanserisation.child_dispanserisation

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.torbenia.pandoratest.databinding.LiDispEventBinding
import io.torbenia.pandoratest.model.dispanserisation.Event
import io.torbenia.pandoratest.ui.adapter.BaseAdapter

class EventsAdapter : BaseAdapter<Event, EventsAdapter.EventHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            EventHolder(LiDispEventBinding.inflate(getLayoutInflater(parent), parent, false))

    override fun onBindViewHolder(holder: EventHolder, position: Int) {
        holder.bind(get(position))
    }

    class EventHolder(val binding: LiDispEventBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Sets only the title text, and the holder keeps no other state, so rebinding a recycled
         * holder fully replaces what it showed.
         */
        fun bind(event: Event) {
            with(binding) {
                title.text = event.title
            }
        }
    }

}
