package io.torbenia.pandoratest.ui.fragment.pregnancy.events

import androidx.recyclerview.widget.DiffUtil
import io.torbenia.pandoratest.model.pregnancy.Event

/**
 * Events with the same id are the same item; their contents are the same when the events are equal.
 */
class EventsDiffUtilCallback(
    private val oldItems: List<Event>,
    private val newItems: List<Event>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition].id == newItems[newItemPosition].id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]
}
