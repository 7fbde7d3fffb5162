/*
 * Lists oncology events as swipeable rows whose hidden menu offers reschedule, confirm, unconfirm,
 * reject and pick-place actions, alongside a click on the row body. One shared ViewBinderHelper
 * tracks every row's open or closed state by a string key. Each holder remembers its bound event.
 * Every click goes through the private invoke extension, which first closes that row's menu and
 * then passes the adapter position and the event to the matching listener.
 */
package io.torbenia.pandoratest.ui.fragment.oncology.adapter

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.chauthai.swipereveallayout.ViewBinderHelper
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.LiOncologyEventBinding
import io.torbenia.pandoratest.model.oncology.Event
import io.torbenia.pandoratest.model.oncology.EventState
import io.torbenia.pandoratest.ui.adapter.BaseAdapter
import java.text.SimpleDateFormat

class EventsAdapter : BaseAdapter<Event, EventsAdapter.EventHolder>() {
    companion object {
        private val DATE_FORMAT = SimpleDateFormat("d MMMM yyyy")
        private val DATE_TIME_FORMAT = SimpleDateFormat("d.MM.yyyy HH:mm")
    }

    /**
     * A single helper serves all holders, so opening one row's menu closes any other open row.
     */
    private val viewBinderHelper = ViewBinderHelper().apply {
        setOpenOnlyOne(true)
    }

    /**
     * When a listener is null, a click on its view only closes the menu.
     */
    var onItemClickListener: ((Int, Event) -> Unit)? = null
    var reschedulingEventListener: ((Int, Event) -> Unit)? = null
    var confirmationEventListener: ((Int, Event) -> Unit)? = null
    var unconfirmationEventListener: ((Int, Event) -> Unit)? = null
    var rejectionEventListener: ((Int, Event) -> Unit)? = null
    var placeEventListener: ((Int, Event) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventHolder {
        val binding = LiOncologyEventBinding.inflate(getLayoutInflater(parent), parent, false)
        return EventHolder(binding)
    }

    override fun onBindViewHolder(holder: EventHolder, position: Int) {
        holder.bind(get(position))
    }

    inner class EventHolder(
            val binding: LiOncologyEventBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        private var event: Event? = null

        init {
            binding.swipeLayout.setSwipeListener(object : SwipeRevealLayout.SwipeListener {
                // While the menu is open, the row body is disabled so a tap on it cannot reach
                // onItemClickListener. Closing the menu enables the body again.
                override fun onOpened(view: SwipeRevealLayout?) {
                    binding.layoutData.isEnabled = false
                }

                override fun onSlide(view: SwipeRevealLayout?, slideOffset: Float) {
                    // do nothing
                }

                override fun onClosed(view: SwipeRevealLayout?) {
                    binding.layoutData.isEnabled = true
                }
            })

            binding.layoutData.setOnClickListener {
                // This calls the holder's extension on the nullable function type, not the
                // listener itself, because no arguments are passed.
                onItemClickListener.invoke()
            }
            binding.viewRescheduling.setOnClickListener {
                reschedulingEventListener.invoke()
            }
            binding.viewConfirmation.setOnClickListener {
                confirmationEventListener.invoke()
            }
            binding.viewUnconfirmation.setOnClickListener {
                unconfirmationEventListener.invoke()
            }
            binding.viewRejection.setOnClickListener {
                rejectionEventListener.invoke()
            }
            binding.viewPickPlace.setOnClickListener {
                placeEventListener.invoke()
            }
        }

        fun bind(event: Event) {
            this.event = event
            binding.apply {
                // This restores the saved menu state for the key, so a recycled view shows the
                // state of the event it now holds. The event must be assigned first, because the
                // key is computed from it.
                viewBinderHelper.bind(swipeLayout, getLayoutTag())

                textViewTitle.text = event.name
                // A rescheduled date overrides the scheduled date. For example, with both dates
                // set, the second branch shows the rescheduled one. The from/to dates are used
                // only when neither is set: both give a range, one gives that single date, and
                // none gives empty text.
                textViewDates.text = when {
                    event.scheduledDate != null && event.rescheduledDate == null ->
                        root.context.getString(R.string.pattern_event_scheduled, DATE_TIME_FORMAT.format(event.scheduledDate))
                    event.rescheduledDate != null ->
                        root.context.getString(R.string.pattern_event_scheduled, DATE_TIME_FORMAT.format(event.rescheduledDate))
                    event.fromDate != null && event.toDate != null ->
                        DATE_FORMAT.format(event.fromDate) + " - " + DATE_FORMAT.format(event.toDate)
                    event.fromDate != null ->
                        DATE_FORMAT.format(event.fromDate)
                    event.toDate != null ->
                        DATE_FORMAT.format(event.toDate)
                    else ->
                        ""
                }

                // A missing state is tinted with EventState.NONE's colour.
                imageDoctorState.setColorFilter(ContextCompat.getColor(root.context,
                        (event.doctorState ?: EventState.NONE).colorRes))
                imagePatientState.setColorFilter(ContextCompat.getColor(root.context,
                        (event.patientState ?: EventState.NONE).colorRes))
                // A menu action is shown only when its object exists and is marked visible. A null
                // action hides the button.
                viewRescheduling.setVisibility(event.rescheduling?.visible == true)
                viewConfirmation.setVisibility(event.confirmation?.visible == true)
                viewUnconfirmation.setVisibility(event.unconfirmation?.visible == true)
                viewRejection.setVisibility(event.rejection?.visible == true)
                viewPickPlace.setVisibility(event.placeSetting?.visible == true)
            }
        }

        private fun View.setVisibility(visible: Boolean) {
            visibility = if (visible) View.VISIBLE else View.GONE
        }

        // Closes the swipe menu and passes the bound event to the listener, if any
        private fun (((Int, Event) -> Unit)?).invoke() {
            closeMenu()

            val event = this@EventHolder.event
            if (event != null) {
                // The position is read at click time, not captured at bind time.
                this?.invoke(adapterPosition, event)
            }
        }

        /**
         * This builds the helper key. An event with id 0 uses its adapter position, so id 0 at
         * position 3 gives "3". Any other event uses its id, so id 42 gives "42".
         */
        private fun getLayoutTag() =
                event?.takeIf { it.id == 0L }?.let { adapterPosition.toString() }
                        ?: event?.id?.toString()
                        ?: ""

        private fun closeMenu() {
            viewBinderHelper.closeLayout(getLayoutTag())
        }
    }
}
