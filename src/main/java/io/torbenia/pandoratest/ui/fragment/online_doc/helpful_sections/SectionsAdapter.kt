/*
 * Supplies one HelpfulSectionFragment page per stored section, each built from the shared channel
 * and that section. Items are replaced as a whole through setItems, which copies the list and
 * redraws every page.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.helpful_sections

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel
import io.torbenia.pandoratest.model.online_doc.article.Section
import io.torbenia.pandoratest.ui.fragment.online_doc.helpful_section.HelpfulSectionFragment

class SectionsAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private val items = mutableListOf<Section>()
    var channel: OnlineDocChannel? = null

    fun setItems(items: MutableList<Section>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Returns null for a position out of range, which the tab mediator relies on.
     */
    fun getItem(position: Int) = items.getOrNull(position)

    override fun getItemCount(): Int = items.size

    /**
     * Requires channel to be set and position to be within items; otherwise the !! throws.
     */
    override fun createFragment(position: Int): HelpfulSectionFragment {
        return HelpfulSectionFragment.newInstance(
            channel!!,
            getItem(position)!!,
        )
    }
}
