/*
 * Shows Event items in a RecyclerView whose rows swipe open to reveal action buttons. Each holder
 * fills in the event's name, a date text and coloured doctor and patient state icons, and shows
 * only the actions whose settings are visible. A tap on the row or on an action closes the swipe
 * menu, then passes the holder's position and current event to the matching listener property set
 * by the caller. ViewBinderHelper keeps each row's open or closed state under a tag built from the
 * event id.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.events

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.chauthai.swipereveallayout.ViewBinderHelper

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.LiOnlineDocEventBinding
import io.torbenia.pandoratest.model.online_doc.event.Event
import io.torbenia.pandoratest.model.online_doc.event.EventState
import io.torbenia.pandoratest.ui.adapter.BaseAdapter
import io.torbenia.pandoratest.ui.fragment.online_doc.colorRes

import java.text.SimpleDateFormat
import java.util.Locale

class EventsAdapter : BaseAdapter<Event, EventsAdapter.EventHolder>() {

    /**
     * dateFormat writes the from/to interval and dateTimeFormat writes a scheduled or rescheduled
     * time; both use the device's default locale.
     */
    private val dateFormat = SimpleDateFormat("d MMMM yyyy", Locale.getDefault())
    private val dateTimeFormat = SimpleDateFormat("d.MM.yyyy HH:mm", Locale.getDefault())

    /**
     * With only one open allowed, opening one row's swipe menu closes any other row that is open.
     */
    private val viewBinderHelper = ViewBinderHelper().apply {
        this.setOpenOnlyOne(true)
    }

    /**
     * Each listener gets the adapter position and the event; a null listener means a tap only
     * closes the menu.
     */
    var reschedulingEventListener: ((Int, Event) -> Unit)? = null
    var confirmationEventListener: ((Int, Event) -> Unit)? = null
    var unConfirmationEventListener: ((Int, Event) -> Unit)? = null
    var rejectionEventListener: ((Int, Event) -> Unit)? = null
    var placeEventListener: ((Int, Event) -> Unit)? = null
    var onItemClickListener: ((Int, Event) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventHolder {
        return EventHolder(
            LiOnlineDocEventBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: EventHolder, position: Int) {
        holder.bind(get(position))
    }

    inner class EventHolder(private val binding: LiOnlineDocEventBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * This stays null until the first bind, so invoke ignores taps made before then.
         */
        private var event: Event? = null

        init {
            // Item clicks are disabled while the swipe menu is open
            binding.swipeLayout.setSwipeListener(object : SwipeRevealLayout.SwipeListener {

                override fun onSlide(view: SwipeRevealLayout?, slideOffset: Float) {

                }

                override fun onOpened(view: SwipeRevealLayout?) {
                    binding.layoutData.isEnabled = false
                }

                override fun onClosed(view: SwipeRevealLayout?) {
                    binding.layoutData.isEnabled = true
                }
            })

            // These listeners are set once per holder and read the holder's current event at tap
            // time, so a rebound holder reports the event it now shows.
            binding.layoutData.setOnClickListener { invoke(onItemClickListener) }
            binding.viewRescheduling.setOnClickListener { invoke(reschedulingEventListener) }
            binding.viewConfirmation.setOnClickListener { invoke(confirmationEventListener) }
            binding.viewUnconfirmation.setOnClickListener { invoke(unConfirmationEventListener) }
            binding.viewRejection.setOnClickListener { invoke(rejectionEventListener) }
            binding.viewPickMO.setOnClickListener { invoke(placeEventListener) }
        }

        fun bind(event: Event) {
            this.event = event

            // Binding by tag restores this event's open or closed swipe state when a recycled
            // holder shows it.
            viewBinderHelper.bind(binding.swipeLayout, getLayoutTag())

            binding.textViewTitle.text = event.name
            binding.textViewDates.text = getDate(event)
            // A null state falls back to the colour of EventState.NONE.
            binding.imageDoctorState.setColorFilter(
                ContextCompat.getColor(binding.root.context, (event.doctorState ?: EventState.NONE).colorRes)
            )
            binding.imagePatientState.setColorFilter(
                ContextCompat.getColor(binding.root.context, (event.patientState ?: EventState.NONE).colorRes)
            )

            // Each action appears only when its setting exists and visible is true; a null setting
            // hides it.
            binding.viewRescheduling.visibility = if (event.rescheduling?.visible == true) {
                View.VISIBLE
            } else {
                View.GONE
            }

            binding.viewConfirmation.visibility = if (event.confirmation?.visible == true) {
                View.VISIBLE
            } else {
                View.GONE
            }

            binding.viewUnconfirmation.visibility = if (event.unconfirmation?.visible == true) {
                View.VISIBLE
            } else {
                View.GONE
            }

            binding.viewRejection.visibility = if (event.rejection?.visible == true) {
                View.VISIBLE
            } else {
                View.GONE
            }

            binding.viewPickMO.visibility = if (event.medicalOrganizationSetting?.visible == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        private fun invoke(listener: ((Int, Event) -> Unit)?) {
            // The menu closes before the checks, so even a tap with no listener closes it.
            closeMenu()
            if (event == null || listener == null) {
                return
            }

            // adapterPosition can be RecyclerView.NO_POSITION (-1) while the item is being
            // removed.
            listener.invoke(adapterPosition, event!!)
        }

        private fun getLayoutTag(): String {
            // Id 42 gives tag "42", while id 0 at position 3 gives "3". A null event gives an
            // empty tag.
            return if (event?.id == 0L) {
                "$adapterPosition"
            } else {
                "${event?.id ?: ""}"
            }
        }

        private fun closeMenu() {
            viewBinderHelper.closeLayout(getLayoutTag())
        }

        private fun getDate(event: Event): String {
            // A rescheduled date takes priority over a scheduled one, and the from/to interval is
            // used only when neither is set.
            return if (event.scheduledDate == null && event.rescheduledDate == null) {
                getInterval(event)
            } else if (event.scheduledDate != null && event.rescheduledDate == null) {
                binding.root.context
                    .getString(R.string.pattern_event_scheduled, dateTimeFormat.format(event.scheduledDate))
            } else if (event.rescheduledDate != null) {
                binding.root.context
                    .getString(R.string.pattern_event_scheduled, dateTimeFormat.format(event.rescheduledDate))
            } else {
                ""
            }
        }

        private fun getInterval(event: Event): String {
            // With both dates set, the result is "from - to". With only one set, the result is
            // that date alone. With neither set, the result is an empty string.
            return if (event.fromDate != null && event.toDate != null) {
                dateFormat.format(event.fromDate) + " - " + dateFormat.format(event.toDate)
            } else if (event.fromDate != null) {
                dateFormat.format(event.fromDate)
            } else if (event.toDate != null) {
                dateFormat.format(event.toDate)
            } else {
                ""
            }
        }
    }
}
