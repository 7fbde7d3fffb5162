/*
 * Feeds a pager one HelpfulArticlesFragment per Section in items, built on demand from the section
 * at that position, with the section title as the page title.
 */
package io.torbenia.pandoratest.ui.fragment.pregnancy.helpful

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import io.torbenia.pandoratest.model.pregnancy.Section
import io.torbenia.pandoratest.ui.fragment.pregnancy.helpful_articles.HelpfulArticlesFragment

/**
 * One page per helpful-information section; the tab shows the section title.
 */
class SectionsAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {

    var items: List<Section> = emptyList()
        set(value) {
            // Assigning a new list calls notifyDataSetChanged, so the pager reads the count and
            // titles again.
            field = value
            notifyDataSetChanged()
        }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Fragment = HelpfulArticlesFragment.newInstance(items[position])

    override fun getPageTitle(position: Int): CharSequence = items[position].title
}
