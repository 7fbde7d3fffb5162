/*
 * Drag callback that allows vertical moves only and no swipe. Each step of a drag is forwarded at
 * once to onViewMoved, while the first source and the last target are kept and sent once to
 * onItemMoved when the drag ends.
 */
package io.torbenia.pandoratest.ui.fragment.measurements.order

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class IndicatorsOrderCallback(
    private val onViewMoved: ((Int, Int) -> Unit)?,
    private val onItemMoved: ((Int, Int) -> Unit)?
) : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

    private var drugFrom = -1
    private var drugTo = -1

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val from = viewHolder.adapterPosition
        val to = target.adapterPosition

        // Only the first step sets the source: steps (0,1) then (1,2) leave drugFrom 0 and drugTo
        // 2, reported as one net move (0,2).
        if (drugFrom == -1) drugFrom = from
        drugTo = to

        onViewMoved?.invoke(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // clearView also runs after a drag with no move; the -1 values then skip the report.
        if (drugFrom >= 0 && drugTo >= 0) {
            onItemMoved?.invoke(drugFrom, drugTo)
            drugFrom = -1
            drugTo = -1
        }
    }

}
