/*
 * Supplies a ViewPager2 with one ChatCollectionFilesFragment page per ChatCollection, kept in its
 * own list that setCollections replaces.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.chat_collections

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import io.torbenia.pandoratest.ui.fragment.getRequestKey
import io.torbenia.pandoratest.ui.fragment.online_doc.ChatCollection
import io.torbenia.pandoratest.ui.fragment.online_doc.chat_collection.ChatCollectionFilesFragment

class CollectionsAdapter(private val fragment: Fragment) : FragmentStateAdapter(fragment) {
    private val collections = mutableListOf<ChatCollection>()

    fun setCollections(collections: List<ChatCollection>) {
        // The items are copied, so later changes to the caller's list do not reach the adapter.
        this.collections.clear()
        this.collections.addAll(collections)
        notifyDataSetChanged()
    }

    /**
     * Throws for a position outside 0 until getItemCount().
     */
    fun getItem(position: Int): ChatCollection = collections[position]

    override fun getItemCount(): Int = collections.size

    override fun createFragment(position: Int): Fragment =
        ChatCollectionFilesFragment.newInstance(fragment.getRequestKey().orEmpty(), getItem(position).collection)
}
