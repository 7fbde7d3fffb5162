/*
 * Shows health book types as rows with their title text and lets a drag start from a row's handle
 * image. A touch-down on that image passes the row's holder to onStartDragListener, and the drag
 * callback then calls moveItem for each step so the rows reorder and animate while the finger
 * moves.
 */
package io.torbenia.pandoratest.ui.fragment.measurements.order

import androidx.recyclerview.widget.RecyclerView
import android.view.MotionEvent
import android.view.ViewGroup

import io.torbenia.pandoratest.databinding.LiHealthBookTypeBinding
import io.torbenia.pandoratest.model.healthbook.HealthBookType
import io.torbenia.pandoratest.ui.adapter.BaseAdapter
import io.torbenia.pandoratest.ui.fragment.measurements.titleId

class HealthBookTypesAdapter : BaseAdapter<HealthBookType, HealthBookTypesAdapter.HeathBookTypeViewHolder>() {

    var onStartDragListener: ((RecyclerView.ViewHolder) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeathBookTypeViewHolder {
        return HeathBookTypeViewHolder(LiHealthBookTypeBinding.inflate(getLayoutInflater(parent), parent, false))
    }

    override fun onBindViewHolder(holder: HeathBookTypeViewHolder, position: Int) {
        holder.bind(get(position))
    }

    fun moveItem(from: Int, to: Int) {
        // Removing first shifts later items back, so inserting at to lands the item exactly at the
        // target index: [A,B,C] with moveItem(0,2) becomes [B,C] and then [B,C,A].
        items.add(to, items.removeAt(from))
        notifyItemMoved(from, to)
    }

    inner class HeathBookTypeViewHolder(val binding: LiHealthBookTypeBinding) : RecyclerView.ViewHolder(binding.root) {

        private lateinit var type: HealthBookType

        init {
            binding.imageViewDrug.setOnTouchListener { _, event ->
                if (event.actionMasked == MotionEvent.ACTION_DOWN) onStartDragListener?.invoke(this)
                true
            }
        }

        fun bind(type: HealthBookType) {
            this.type = type
            binding.textView.setText(type.titleId)
        }

    }

}
