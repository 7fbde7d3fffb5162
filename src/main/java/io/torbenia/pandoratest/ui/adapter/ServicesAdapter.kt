/*
 * Shows a list of ServiceItem in which items flagged isHeader become date header rows and the
 * others become service rows with title, doctor, price and a confirmation icon. It can also drive
 * a sticky header. setupStickyHeader builds a StickyHeaderScrollListener, which
 * onAttachedToRecyclerView then adds to the RecyclerView, so setup has to come before attachment.
 * On scroll, that listener writes the date of the first visible item into the given TextView.
 * releaseStickyHeader removes the listener, and the header's visibility and text survive in fields
 * so the next setup restores them.
 */
package io.torbenia.pandoratest.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.LayoutServiceBinding
import io.torbenia.pandoratest.databinding.LiHeaderBinding
import io.torbenia.pandoratest.model.service.Confirmation
import io.torbenia.pandoratest.model.service.ConfirmationStatus
import io.torbenia.pandoratest.model.service.Doctor
import io.torbenia.pandoratest.model.service.ServiceItem
import io.torbenia.pandoratest.ui.view.StickyHeaderScrollListener
import io.torbenia.pandoratest.util.StringUtils
import java.util.Calendar
import java.util.Date

class ServicesAdapter : BaseAdapter<ServiceItem, RecyclerView.ViewHolder>() {

	var query: String? = null
		set(value) {
			field = value
			notifyDataSetChanged()
		}

	var onServiceClickListener: ((position: Int, item: ServiceItem) -> Unit)? = null
	var onServiceConfirmationClickListener: ((position: Int, item: ServiceItem) -> Unit)? = null

	private var stickyHeaderScrollListener: StickyHeaderScrollListener? = null
	/**
	 * Starts as GONE and changes only when releaseStickyHeader copies the listener's current
	 * headerVisibility.
	 */
	private var stickyHeaderVisibility = ViewGroup.GONE
	/**
	 * Rewritten on every sticky header bind, so a later setupStickyHeader can show the last text
	 * straight away.
	 */
	private var stickyHeaderText: String = ""

	override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
		super.onAttachedToRecyclerView(recyclerView)
		// If setupStickyHeader has not been called yet, no scroll listener is added and the sticky
		// header never updates.
		stickyHeaderScrollListener?.let { recyclerView.addOnScrollListener(it) }
	}

	/**
	 * Restores the visibility and text saved from the previous listener before any scrolling
	 * happens.
	 */
	fun setupStickyHeader(linearLayoutManager: LinearLayoutManager, stickyLayout: ViewGroup, stickyView: TextView) {
		stickyHeaderScrollListener = buildStickyHeaderScrollListener(linearLayoutManager, stickyLayout, stickyView)
		stickyLayout.visibility = stickyHeaderVisibility
		stickyView.text = stickyHeaderText
	}

	fun releaseStickyHeader(recyclerView: RecyclerView) {
		stickyHeaderScrollListener?.let {
			recyclerView.removeOnScrollListener(it)
			stickyHeaderVisibility = it.headerVisibility
		}
		// Clearing the reference stops a later attach from adding the removed listener again.
		stickyHeaderScrollListener = null
	}

	override fun setItems(items: List<ServiceItem>) {
		super.setItems(items)
		// hide the sticky header whenever the content is replaced
		stickyHeaderScrollListener?.hideStickyHeader()
	}

	/**
	 * A null item is treated as a service row, not a header.
	 */
	override fun getItemViewType(position: Int) = if (get(position)?.isHeader == true) TYPE_HEADER else TYPE_ITEM

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return when (viewType) {
			TYPE_HEADER -> HeaderHolder(LiHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
			TYPE_ITEM -> ServiceHolder(LayoutServiceBinding.inflate(LayoutInflater.from(parent.context), parent, false))
			else -> throw IllegalArgumentException("undefined type $viewType")
		}
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		when (getItemViewType(position)) {
			TYPE_HEADER -> {
				(holder as HeaderHolder).bind(get(position)?.headerDate)
			}
			// get(position) may be null here, and the holder then binds empty title, no doctor,
			// zero price and the unconfirmed icon.
			TYPE_ITEM -> (holder as ServiceHolder).bind(get(position))
			else -> throw IllegalArgumentException("undefined type ${getItemViewType(position)} for position $position")
		}
	}

	private fun buildStickyHeaderScrollListener(linearLayoutManager: LinearLayoutManager,
	                                            stickyLayout: ViewGroup,
	                                            stickyView: TextView): StickyHeaderScrollListener {
		return object : StickyHeaderScrollListener(stickyLayout) {
			override fun bindStickyHeader(recyclerView: RecyclerView, stickyHeader: View) {
				// Header rows supply headerDate and service rows supply startDate. When no date is
				// found, the calendar keeps the current time, so today's date is shown.
				val item = get(linearLayoutManager.findFirstVisibleItemPosition())
				val currentCalendar = Calendar.getInstance()
				val currentYear = currentCalendar.get(Calendar.YEAR)
				val date = if (item != null && item.isHeader) item.headerDate else item?.startDate
				date?.let { currentCalendar.time = it }
				// A date in the current year is formatted with formatDayAndMonth; a date from any
				// other year goes through formatDate.
				stickyHeaderText = if (currentYear == currentCalendar.get(Calendar.YEAR)) {
					StringUtils.formatDayAndMonth(currentCalendar.time)
				} else {
					StringUtils.formatDate(currentCalendar.time)
				}
				stickyView.text = stickyHeaderText
			}
		}
	}

	inner class HeaderHolder(
			val binding: LiHeaderBinding
	) : RecyclerView.ViewHolder(binding.root) {

		fun bind(date: Date?) {
			binding.textView.text = StringUtils.formatDate(date)
		}

	}

	inner class ServiceHolder(
			val binding: LayoutServiceBinding
	) : RecyclerView.ViewHolder(binding.root) {

		private var serviceItem: ServiceItem? = null

		init {
			binding.root.setOnClickListener {
				// Clicks report adapterPosition, which RecyclerView gives as NO_POSITION when the
				// holder is no longer bound to a position.
				serviceItem?.let { onServiceClickListener?.invoke(adapterPosition, it) }
			}
			binding.imageConfirmation.setOnClickListener {
				serviceItem?.let { onServiceConfirmationClickListener?.invoke(adapterPosition, it) }
			}
		}

		/**
		 * The getter resolves the colour again on each access.
		 */
		private val highlightColor: Int
			get() = ContextCompat.getColor(itemView.context, R.color.colorAccent)

		fun bind(serviceItem: ServiceItem?) {
			this.serviceItem = serviceItem
			bindTitle(serviceItem)
			bindDoctor(serviceItem?.doctor)
			bindCost(serviceItem?.service?.costNotNull)
			bindConfirmation(serviceItem?.confirmation)
		}

		private fun bindCost(cost: Float?) {
			binding.textPrice.run {
				// A null cost is formatted as 0 through the price_pattern string.
				text = context.getString(R.string.price_pattern, StringUtils.formatMoney((cost ?: 0f).toDouble()))
			}
		}

		private fun bindTitle(serviceItem: ServiceItem?) {
			// The title falls back in order: service type name, then diagnosis name, then kind
			// name, then an empty string.
			val title = serviceItem?.service?.type?.name
					?: serviceItem?.diagnosis?.name
					?: serviceItem?.kind?.name
					?: ""
			binding.viewTitle.run {
				text = StringUtils.highlightAndBoldSubstring(title, query, this@ServiceHolder.highlightColor)
			}
		}

		private fun bindDoctor(doctor: Doctor?) {
			binding.viewDoctor.run {
				val doctorName = StringUtils.highlightAndBoldSubstring(doctor?.buildFullName(), query, this@ServiceHolder.highlightColor)
				text = doctorName
				// The doctor line is hidden when the formatted name is null or empty, for example
				// when the item has no doctor.
				visibility = if (doctorName.isNullOrEmpty()) View.GONE else View.VISIBLE
			}
		}

		private fun bindConfirmation(confirmation: Confirmation?) {
			// The icon is clickable only while no confirmation exists. A CONFIRMED or UNCONFIRMED
			// status disables it, so onServiceConfirmationClickListener fires only for unconfirmed
			// items.
			binding.imageConfirmation.isEnabled = confirmation == null
			when {
				confirmation == null -> {
					binding.imageConfirmation.run {
						setImageResource(R.drawable.ic_thumbs_up_down)
						setColorFilter(ContextCompat.getColor(context, R.color.greyIcon))
					}
				}
				confirmation.status == ConfirmationStatus.CONFIRMED -> {
					binding.imageConfirmation.run {
						setImageResource(R.drawable.ic_thumb_up)
						setColorFilter(ContextCompat.getColor(context, R.color.verified))
					}
				}
				confirmation.status == ConfirmationStatus.UNCONFIRMED -> {
					binding.imageConfirmation.run {
						setImageResource(R.drawable.ic_thumb_down)
						setColorFilter(ContextCompat.getColor(context, R.color.no_verified))
					}
				}
			}
		}

	}

	companion object {
		/**
		 * These view type ids keep getItemViewType, onCreateViewHolder and onBindViewHolder in
		 * step; any other value throws IllegalArgumentException.
		 */
		private const val TYPE_HEADER = 0
		private const val TYPE_ITEM = 1
	}
}
