/*
 * Shows pregnancy events as swipeable rows whose hidden buttons offer the event's actions.
 * setItems diffs the old and new lists so that only changed rows are notified. Each holder binds
 * an event's text, state colours and button visibility. A tap closes the row's swipe layout and
 * then passes the holder's position and event to the matching listener property. ViewBinderHelper
 * stores each row's open or closed state under the key from getLayoutTag.
 */
package io.torbenia.pandoratest.ui.fragment.pregnancy.events

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.chauthai.swipereveallayout.ViewBinderHelper
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.LiPregnancyEventBinding
import io.torbenia.pandoratest.model.pregnancy.Event
import io.torbenia.pandoratest.model.pregnancy.EventAction
import io.torbenia.pandoratest.model.pregnancy.EventState
import io.torbenia.pandoratest.ui.adapter.BaseAdapter
import io.torbenia.pandoratest.util.StringUtils

class EventsAdapter : BaseAdapter<Event, EventsAdapter.EventHolder>() {

    /**
     * Receives the holder's adapter position and bound event. For this listener and the ones
     * below, a null value means the tap only closes the row.
     */
    var onEventClickListener: ((Int, Event) -> Unit)? = null

    var onAddEventListener: ((Int, Event) -> Unit)? = null

    var onConfirmEventListener: ((Int, Event) -> Unit)? = null

    var onPatientRejectEventListener: ((Int, Event) -> Unit)? = null

    var onDoctorRejectEventListener: ((Int, Event) -> Unit)? = null

    private val viewBinderHelper = ViewBinderHelper()

    init {
        // Opening one row's swipe layout closes any other row that is open.
        viewBinderHelper.setOpenOnlyOne(true)
    }

    override fun setItems(items: List<Event>) {
        // Read before super.setItems replaces the list, because the diff needs both the old and
        // the new list.
        val oldData = getItems()

        val diff = EventsDiffUtilCallback(oldData, items)
        val result = DiffUtil.calculateDiff(diff)

        super.setItems(items)
        // Dispatched after the new list is stored, so rows rebound by these notifications read the
        // new items.
        result.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventHolder {
        val binding = LiPregnancyEventBinding.inflate(getLayoutInflater(parent), parent, false)
        return EventHolder(binding)
    }

    override fun onBindViewHolder(holder: EventHolder, position: Int) {
        holder.bindEvent(get(position))
    }

    inner class EventHolder(val binding: LiPregnancyEventBinding) :
        RecyclerView.ViewHolder(binding.root),
        SwipeRevealLayout.SwipeListener {

        private var event: Event? = null

        init {
            binding.swipeRevealLayout.setSwipeListener(this)

            // The null check skips holders with no bound event. adapterPosition is passed on as it
            // is, and it can be RecyclerView.NO_POSITION while a row is being removed.
            binding.layoutData.setOnClickListener {
                closeLayout()
                event?.let {
                    onEventClickListener?.invoke(adapterPosition, it)
                }
            }
            binding.viewAddEvent.setOnClickListener {
                closeLayout()
                event?.let {
                    onAddEventListener?.invoke(adapterPosition, it)
                }
            }
            binding.viewConfirm.setOnClickListener {
                closeLayout()
                event?.let {
                    onConfirmEventListener?.invoke(adapterPosition, it)
                }
            }
            binding.viewPatientReject.setOnClickListener {
                closeLayout()
                event?.let {
                    onPatientRejectEventListener?.invoke(adapterPosition, it)
                }
            }
            binding.viewDoctorReject.setOnClickListener {
                closeLayout()
                event?.let {
                    onDoctorRejectEventListener?.invoke(adapterPosition, it)
                }
            }
        }

        // Swipe state key: the event id when known, otherwise the adapter position.
        private fun getLayoutTag(): String {
            // An id of null or 0 counts as no id. For example, id 42 gives "42", while id 0 at
            // position 3 gives "3".
            return if (event != null && (event?.id ?: 0L) != 0L) {
                event?.id.toString()
            } else {
                adapterPosition.toString()
            }
        }

        fun bindEvent(event: Event?) {
            this.event = event
            // Applies the swipe state stored under this row's key to the recycled layout, so a row
            // opened earlier stays open when it scrolls back into view.
            viewBinderHelper.bind(binding.swipeRevealLayout, getLayoutTag())

            event?.let {
                binding.apply {
                    viewTitle.text = it.name
                    viewDates.text = itemView.resources.getString(
                        R.string.pattern_interval,
                        StringUtils.formatDate(it.fromDate),
                        StringUtils.formatDate(it.toDate)
                    )

                    // A missing doctor or patient state is coloured as EventState.NONE.
                    viewDoctorState.setColorFilter(ContextCompat.getColor(itemView.context, (it.doctorState ?: EventState.NONE).colorRes))
                    viewPersonState.setColorFilter(ContextCompat.getColor(itemView.context, (it.patientState ?: EventState.NONE).colorRes))

                    bindActionVisibility(viewAddEvent, it.planning)
                    bindActionVisibility(viewConfirm, it.confirmation)
                    bindActionVisibility(viewPatientReject, it.unconfirmation)
                    bindActionVisibility(viewDoctorReject, it.rejection)
                }
            }
        }

        private fun bindActionVisibility(view: View, action: EventAction?) {
            // Visibility depends only on visible, not allowed. A shown button whose action is not
            // allowed still reaches the presenter, which shows the action's message.
            view.visibility = if (action != null && action.visible) View.VISIBLE else View.GONE
        }

        override fun onClosed(v: SwipeRevealLayout) {
            // Re-enables taps on the main area once the row has fully closed.
            binding.layoutData.isEnabled = true
        }

        override fun onOpened(v: SwipeRevealLayout) {
            // While the row is open, the main area ignores taps, so only the revealed buttons
            // respond.
            binding.layoutData.isEnabled = false
        }

        private fun closeLayout() {
            // Closes the layout by the same key it was bound with; if the event changed without a
            // rebind, the key would not match.
            viewBinderHelper.closeLayout(getLayoutTag())
        }

        override fun onSlide(view: SwipeRevealLayout, slideOffset: Float) {
        }
    }
}
