/*
 * Shows event places as checkable rows where one place at a time is the selected one. A tap on a
 * row stores that row's place in checkedEventPlace, rebinds every row so each one recomputes its
 * checked state against it, and then reports the place to onEventClickListener.
 */
package io.torbenia.pandoratest.ui.fragment.oncology.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.LiOncologyEventPlaceBinding
import io.torbenia.pandoratest.model.oncology.EventPlace
import io.torbenia.pandoratest.ui.adapter.BaseAdapter
import io.torbenia.pandoratest.ui.fragment.oncology.EventPlacesFragment

class EventPlacesAdapter : BaseAdapter<EventPlace, EventPlacesAdapter.EventPlaceHolder>() {
    /**
     * The selection changes only through row taps. Outside code can read it but cannot set it.
     */
    var checkedEventPlace: EventPlace? = null
        private set

    var onEventClickListener: ((EventPlace) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventPlaceHolder {
        val binding = LiOncologyEventPlaceBinding.inflate(getLayoutInflater(parent), parent, false)
        return EventPlaceHolder(binding)
    }

    override fun onBindViewHolder(holder: EventPlaceHolder, position: Int) {
        holder.bindEventPlace(get(position))
    }

    inner class EventPlaceHolder(
            val binding: LiOncologyEventPlaceBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        private var eventPlace: EventPlace? = null

        init {
            binding.checkedTextView.setOnClickListener {
                eventPlace?.let { eventPlace ->
                    checkedEventPlace = eventPlace
                    // Rebinding the whole list clears the check on the previously selected row,
                    // which a single-item refresh would leave checked.
                    notifyDataSetChanged()
                    onEventClickListener?.invoke(eventPlace)
                }
            }
        }

        fun bindEventPlace(eventPlace: EventPlace?) {
            this.eventPlace = eventPlace
            // Rows are matched by id rather than by instance, so a new object with the same id
            // still shows as checked.
            binding.checkedTextView.isChecked = eventPlace?.id == checkedEventPlace?.id
            // The fragment's ANOTHER_PLACE entry gets a fixed string resource in place of its own
            // name.
            if (eventPlace == EventPlacesFragment.ANOTHER_PLACE) {
                binding.checkedTextView.setText(R.string.another_event_place)
            } else {
                binding.checkedTextView.text = eventPlace?.name
            }
        }
    }
}
