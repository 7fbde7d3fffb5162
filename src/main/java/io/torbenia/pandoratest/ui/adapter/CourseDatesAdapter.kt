/*
 * Lists dates in ascending order, formatted as day, month name and year. Dates before today are
 * faded, and each row has a remove button that reports its position to removeDateListener.
 */
package io.torbenia.pandoratest.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.torbenia.pandoratest.databinding.LayoutCourseTimeListItemBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CourseDatesAdapter : BaseAdapter<Date, CourseDatesAdapter.CourseDateHolder>() {

    var removeDateListener: ((Int) -> Unit)? = null

    private val dateFormat = SimpleDateFormat("d MMMM yyyy", Locale.getDefault())
    /**
     * Set to midnight when the adapter is built, so any time earlier today does not count as past.
     * It does not move forward if the adapter outlives the day.
     */
    private val today = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    inner class CourseDateHolder(val binding: LayoutCourseTimeListItemBinding) : RecyclerView.ViewHolder(binding.root){

        private val inactiveAlpha = .5f
        private val activeAlpha = 1f

        init {
            binding.buttonRemove.setOnClickListener {
                // Disabled on click so repeated taps cannot report the same row twice before it is
                // removed; bind re-enables it when the holder is reused.
                it.isEnabled = false
                removeDateListener?.invoke(adapterPosition)
            }
        }

        fun bind(date: Date?) = with(binding) {
            textView.apply {
                text = getAsFormattedString(date)
                alpha = getAlpha(date)
            }
            buttonRemove.isEnabled = true
        }

        private fun getAsFormattedString(date: Date?): String =
            date?.let { dateFormat.format(it) }.orEmpty()

        // dates before today are shown faded
        private fun getAlpha(date: Date?) =
            if (today.time.after(date)) inactiveAlpha else activeAlpha

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseDateHolder {
        val binding = LayoutCourseTimeListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CourseDateHolder(binding)
    }

    override fun onBindViewHolder(holder: CourseDateHolder, position: Int) {
        holder.bind(get(position))
    }

    /**
     * Sorting keeps the dates in order, and indexOf finds the first equal date. With [1 Mar, 10
     * Mar], adding 5 Mar inserts at position 1.
     */
    fun addItem(date: Date) {
        mItems.add(date)
        mItems.sort()
        val position = mItems.indexOf(date)
        notifyItemInserted(position)
    }

}
