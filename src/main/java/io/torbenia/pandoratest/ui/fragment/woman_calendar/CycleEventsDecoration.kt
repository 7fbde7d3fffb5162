/*
 * Configures BaseGroupDecoration for the cycle events list. Adapter headers are treated as
 * external items, and it passes the external and internal divider colors, two 1f sizes and a 72 dp
 * inset converted to pixels.
 */
package io.torbenia.pandoratest.ui.fragment.woman_calendar

import android.content.Context

import androidx.core.content.ContextCompat

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.ui.adapter.BaseGroupDecoration
import io.torbenia.pandoratest.ui.fragment.woman_calendar.adapter.CycleEventsAdapter
import io.torbenia.pandoratest.util.dpToPx

class CycleEventsDecoration(context: Context, cycleEventsAdapter: CycleEventsAdapter) : BaseGroupDecoration(
        object : ViewTypeCallback {
            /**
             * isHeader can return null: the view-type check treats null as not external, while the
             * position check passes null through.
             */
            override fun isExternal(viewType: Int): Boolean = cycleEventsAdapter.isHeader(viewType) == true },
        object : PositionTypeCallback {
            override fun isExternal(position: Int): Boolean? = cycleEventsAdapter.isHeader(position)
        },
        ContextCompat.getColor(context, R.color.externalDivider),
        ContextCompat.getColor(context, R.color.internalDivider),
        1f, 1f,
        dpToPx(context.resources, 72f))
