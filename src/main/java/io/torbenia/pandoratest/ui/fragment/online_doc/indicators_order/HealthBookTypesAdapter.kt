/*
 * Lists health-book types by their localized title, each row with a drag handle. Pressing the
 * handle hands the row's holder to onStartDragListener, and moveItem reorders the items and
 * notifies RecyclerView while a drag runs.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.indicators_order

import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.torbenia.pandoratest.databinding.LiHealthBookTypeBinding
import io.torbenia.pandoratest.model.healthbook.HealthBookType
import io.torbenia.pandoratest.ui.adapter.BaseAdapter
import io.torbenia.pandoratest.ui.fragment.online_doc.getTitle

class HealthBookTypesAdapter :
    BaseAdapter<HealthBookType, HealthBookTypesAdapter.HeathBookTypeViewHolder>() {

    /**
     * If null, handle touches are still consumed and no drag starts.
     */
    var onStartDragListener: ((RecyclerView.ViewHolder) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeathBookTypeViewHolder {
        return HeathBookTypeViewHolder(LiHealthBookTypeBinding.inflate(getLayoutInflater(parent), parent, false))
    }

    override fun onBindViewHolder(holder: HeathBookTypeViewHolder, position: Int) {
        holder.bind(get(position))
    }

    fun moveItem(from: Int, to: Int) {
        val items = getItems()
        // The item is removed first and inserted at the new index: moving 0 to 2 in [A,B,C] gives
        // [B,C] and then [B,C,A].
        items.add(to, items.removeAt(from))
        notifyItemMoved(from, to)
    }

    inner class HeathBookTypeViewHolder(val binding: LiHealthBookTypeBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private var type: HealthBookType? = null

        init {
            // Returning true consumes every touch on the handle, so only ACTION_DOWN starts a
            // drag.
            binding.imageViewDrug.setOnTouchListener { _, event ->
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    onStartDragListener?.invoke(this)
                }
                true
            }
        }

        fun bind(type: HealthBookType) {
            this.type = type
            binding.textView.text = type.getTitle(binding.root.context)
        }
    }
}
