/*
 * Flattens a map of headers to item lists into one RecyclerView list in which each header is
 * followed by its items, and tags each entry with whether it is a header. The view type follows
 * that tag, and subclasses supply separate holder creation and binding for headers and for items.
 */
package io.torbenia.pandoratest.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseGroupAdapter<Header, Item> : BaseAdapter<BaseGroupAdapter.BaseGroupItem<*>, RecyclerView.ViewHolder>() {

    private val header = 1
    private val item = 2

    open class BaseGroupItem<T>(val value: T, val isHeader: Boolean)

    class GroupHeader<Header>(val header: Header) : BaseGroupItem<Header>(header, true)
    class GroupItem<Item>(val item: Item) : BaseGroupItem<Item>(item, false)

    fun setGroups(groups: Map<Header, List<Item>>) {
        clear()
        /**
         * Groups appear in the map's iteration order, and toList only forces the lazy sequence so
         * the adds run; its result is discarded. For {A: [a1, a2], B: []} the list is A, a1, a2,
         * B.
         */
        groups.asSequence()
            .onEach { addItem(GroupHeader(it.key), false) }
            .flatMap { it.value }
            .onEach { addItem(GroupItem(it), false) }
            .toList()
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        val item = get(position)
        return when {
            item.isHeader -> header
            item == null -> throw IllegalArgumentException("undefined type for $position")
            else -> this.item
        }
    }

    /**
     * Returns null for positions at or past itemCount, so callers such as a decoration can tell
     * "no row" apart from "not a header".
     */
    fun isHeader(position: Int): Boolean? {
        if (position >= itemCount) return null
        return getItemViewType(position) == header
    }

    abstract fun buildHeaderHolder(parent: ViewGroup): RecyclerView.ViewHolder

    abstract fun buildItemHolder(parent: ViewGroup): RecyclerView.ViewHolder

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            header -> buildHeaderHolder(parent)
            item -> buildItemHolder(parent)
            else -> throw IllegalArgumentException("undefined type $viewType")
        }

    abstract fun bindHeaderHolder(holder: RecyclerView.ViewHolder, header: Header?)

    abstract fun bindItemHolder(holder: RecyclerView.ViewHolder, item: Item?)

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // These casts are unchecked. They hold because setGroups wraps map keys as headers and
            // list elements as items.
            header -> bindHeaderHolder(holder, get(position).value as Header)
            item -> bindItemHolder(holder, (get(position).value as Item))
        }
    }

}
