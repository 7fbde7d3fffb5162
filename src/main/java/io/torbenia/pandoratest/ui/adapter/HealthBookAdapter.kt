/*
 * Lists HealthBookItem records in swipeable rows whose surface slides aside to reveal edit and
 * delete buttons. One shared ViewBinderHelper keys each row's open state by item id, so at most
 * one row is open and a recycled holder gets back the state of the item it now shows. Taps go out
 * with the adapter position and item through three optional listeners, and the adapter itself
 * never removes or edits items.
 */
package io.torbenia.pandoratest.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.chauthai.swipereveallayout.ViewBinderHelper
import io.torbenia.pandoratest.databinding.LayoutHealthBookItemBinding
import io.torbenia.pandoratest.model.healthbook.HealthBookItem
import io.torbenia.pandoratest.model.healthbook.HealthBookType
import java.text.SimpleDateFormat
import java.util.Locale

class HealthBookAdapter : BaseAdapter<HealthBookItem, HealthBookAdapter.ItemHolder>() {

    /**
     * Two-digit year and 24-hour clock, in the default locale.
     */
    private val dateTimeFormat = SimpleDateFormat("dd.MM.yy, HH:mm", Locale.getDefault())
    private val viewBinderHelper = ViewBinderHelper()
    var onEditClickListener: ((Int, HealthBookItem) -> Unit)? = null
    var onDeleteClickListener: ((Int, HealthBookItem) -> Unit)? = null
    var onItemClickListener: ((Int, HealthBookItem) -> Unit)? = null

    init {
        // Opening a row closes any other row that is open.
        viewBinderHelper.setOpenOnlyOne(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = LayoutHealthBookItemBinding.inflate(this.getLayoutInflater(parent), parent, false)
        return ItemHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        holder.bind(get(position))
    }

    /**
     * Appends to the current items instead of replacing them and redraws the whole list; a null
     * list changes nothing.
     */
    override fun addItems(items: List<HealthBookItem>?) {
        if (items != null) {
            mItems.addAll(items)
            notifyDataSetChanged()
        }
    }

    /**
     * ViewHolder of [HealthBookItem].
     */
    inner class ItemHolder(val binding: LayoutHealthBookItemBinding) : RecyclerView.ViewHolder(binding.root), SwipeRevealLayout.SwipeListener {

        /**
         * Set in bind, so the click handlers always report the item this holder currently shows.
         */
        private var item: HealthBookItem? = null

        init {
            binding.btnEdit.setOnClickListener { onClickEditItem() }
            binding.btnDelete.setOnClickListener {onClickDeleteItem()}
            binding.layoutSurface.setOnClickListener { onClickItem() }
        }

        fun bind(item: HealthBookItem) {
            this.item = item
            // Binding under the item id lets the helper restore this row's open or closed state
            // after recycling.
            viewBinderHelper.bind(binding.swipeRevealLayout, item.id.toString())
            binding.swipeRevealLayout.setSwipeListener(this)
            binding.textValue.text = getFormatValue(item)
            binding.textUnit.text = item.type?.unitName
            binding.textDatetime.text = getFormatDateTime(item)
        }

        private fun getFormatValue(formatValue: HealthBookItem): String? {
            // Pressure readings use their own text form, and every other type uses textValue.
            return if (formatValue.type == HealthBookType.PRESSURE) {
                formatValue.textPressure
            } else formatValue.textValue
        }

        private fun getFormatDateTime(formatDateTime: HealthBookItem): String {
            // date must be set on every listed item, because a null date throws here.
            return dateTimeFormat.format(formatDateTime.date!!)
        }

        private fun onClickEditItem() {
            item?.let {
                // The row is closed before the listener runs, so the revealed buttons do not stay
                // open after the action.
                viewBinderHelper.closeLayout(it.id.toString())
                onEditClickListener?.invoke(adapterPosition, it)
            }
        }

        private fun onClickDeleteItem() {
            item?.let {
                viewBinderHelper.closeLayout(it.id.toString())
                onDeleteClickListener?.invoke(adapterPosition, it)
            }
        }

        private fun onClickItem() {
            // A tap on an open row closes it instead of counting as an item click.
            if (binding.swipeRevealLayout.isClosed) {
                item?.let { onItemClickListener?.invoke(adapterPosition, it) }
            } else {
                binding.swipeRevealLayout.close(true)
            }
        }

        override fun onClosed(view: SwipeRevealLayout) {
            binding.layoutSurface.isEnabled = true
        }

        override fun onOpened(view: SwipeRevealLayout) {
            binding.layoutSurface.isEnabled = true
        }

        /**
         * While the surface slides, it is disabled and unpressed so a drag cannot end as a click;
         * onOpened and onClosed enable it again.
         */
        override fun onSlide(view: SwipeRevealLayout, slideOffset: Float) {
            binding.layoutSurface.isEnabled = false
            binding.layoutSurface.isPressed = false
        }
    }
}
