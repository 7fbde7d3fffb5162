package io.torbenia.pandoratest.ui.fragment.online_doc.indicators_order

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Drag-only ItemTouchHelper callback: moves go up or down, and swiping is disabled. Each step goes
 * to onViewMoved, and on release onItemMoved gets the drag's first source and last target once.
 */
class IndicatorsOrderCallback(
    private val onViewMoved: ((Int, Int) -> Unit)?,
    private val onItemMoved: ((Int, Int) -> Unit)?
)
    : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

    /**
     * A value of -1 means no drag has moved yet.
     */
    private var drugFrom = -1
    private var drugTo = -1

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val fromPosition = viewHolder.adapterPosition
        val toPosition = target.adapterPosition
        // Only the first step's source is kept, so dragging 0 past 1 to 2 calls onMove(0,1) and
        // then onMove(1,2), and reports (0,2) on release.
        if (drugFrom == -1) {
            drugFrom = fromPosition
        }
        drugTo = toPosition
        onViewMoved?.invoke(fromPosition, toPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // A touch without any move leaves both at -1, so nothing is reported; both are reset after
        // reporting.
        if (drugFrom >= 0 && drugTo >= 0) {
            onItemMoved?.invoke(drugFrom, drugTo)
            drugFrom = -1
            drugTo = -1
        }
    }
}
