/*
 * Shows CourseTime entries in a RecyclerView, each row with its formatted time and a remove
 * button. New entries go through addItem, which re-sorts the backing list and notifies only the
 * inserted row. A remove tap only reports the row position through removeItemListener, so changing
 * the list is left to the listener.
 */
package io.torbenia.pandoratest.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.torbenia.pandoratest.databinding.LayoutCourseTimeListItemBinding
import io.torbenia.pandoratest.model.CourseTime

class CourseTimeAdapter : BaseAdapter<CourseTime, CourseTimeAdapter.CourseTimeHolder>() {

    var removeItemListener: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseTimeHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = LayoutCourseTimeListItemBinding.inflate(inflater, parent, false)
        return CourseTimeHolder(binding)
    }

    override fun onBindViewHolder(holder: CourseTimeHolder, position: Int) {
        holder.bind(get(position))
    }

    inner class CourseTimeHolder(val binding: LayoutCourseTimeListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The button disables itself on tap so a second tap cannot report the same row twice,
            // and bind re-enables it when the holder is reused.
            binding.buttonRemove.setOnClickListener { view ->
                view.isEnabled = false
                removeItemListener?.invoke(adapterPosition)
            }
        }

        fun bind(time: CourseTime?) {
            binding.textView.text = time?.formatTime
            binding.buttonRemove.isEnabled = true
        }
    }


    fun addItem(time: CourseTime) {
        mItems.add(time)
        mItems.sort()
        // If equal entries exist, indexOf returns the first match, which may be the older entry's
        // index rather than the new one's.
        notifyItemInserted(mItems.indexOf(time))
    }
}
