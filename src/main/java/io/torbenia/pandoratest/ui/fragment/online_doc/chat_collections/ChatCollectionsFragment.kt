/*
 * Shows a chat's collections as swipeable pages, one page per collection, with their tabs placed
 * in a TabLayout that belongs to the hosting activity. newInstance stores the collection list and
 * the request key in the arguments. onViewCreated reads them back, fills a CollectionsAdapter, and
 * attaches a TabLayoutMediator that names each tab after its collection type. The activity's
 * TabLayout is shown only while this view exists. onDestroyView hides it again and detaches the
 * mediator before clearing the binding.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.chat_collections

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentOnlineDocChatCollectionsBinding
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.putRequestKey
import io.torbenia.pandoratest.ui.fragment.online_doc.ChatCollection
import io.torbenia.pandoratest.ui.fragment.online_doc.ChatCollectionType
import io.torbenia.pandoratest.ui.fragment.online_doc.chat_collection.ChatCollectionFilesFragment

class ChatCollectionsFragment : BaseFragment() {
    companion object {
        const val TAG = "ChatCollectionsFragment"

        private const val COLLECTIONS = "collections"

        fun newInstance(requestKey: String, collections: List<ChatCollection>) =
            ChatCollectionsFragment().apply {
                arguments = Bundle().apply {
                    // putSerializable needs a Serializable value, and copying into an ArrayList
                    // gives one whatever List implementation the caller passed.
                    putSerializable(COLLECTIONS, ArrayList(collections))
                    // CollectionsAdapter reads this key back and hands it to each page, so results
                    // from the pages arrive under the caller's key.
                    putRequestKey(this, requestKey)
                }
            }

        /**
         * Results under the request key come from ChatCollectionFilesFragment pages, so decoding
         * the position is left to that fragment's format.
         */
        fun getPosition(result: Bundle): Int {
            return ChatCollectionFilesFragment.getPosition(result)
        }
    }

    private var binding: FragmentOnlineDocChatCollectionsBinding? = null

    private var collectionsAdapter: CollectionsAdapter? = null

    private var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * Looked up again on each access; it is null while detached or when the activity layout has no
     * such view, and then no tabs are set up or hidden.
     */
    private val tabLayout: TabLayout?
        get() = activity?.findViewById(R.id.tablayout)

    /**
     * The safe cast yields null when the argument is missing or of another type, and onViewCreated
     * then treats the list as empty.
     */
    private val collections: List<ChatCollection>?
        get() = arguments?.getSerializable(COLLECTIONS) as? List<ChatCollection>

    override fun getTitle(resources: Resources): String {
        return resources.getString(R.string.ttl_chat_collection)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ViewPager2 {
        return FragmentOnlineDocChatCollectionsBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            val viewPager = viewPager
            val adapter = CollectionsAdapter(this@ChatCollectionsFragment)
                .apply { collectionsAdapter = this }
                .apply { setCollections(this@ChatCollectionsFragment.collections.orEmpty()) }
            viewPager.adapter = adapter
            tabLayout?.let { tabLayout ->
                tabLayout.visibility = View.VISIBLE
                tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
                // The mediator creates one tab per adapter item and keeps the tab selection and
                // the pager position in step; each title comes from ChatCollectionType.getTitle.
                tabLayoutMediator = TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                    tab.text = collectionsAdapter?.getItem(position)?.type?.getTitle()
                }.also { it.attach() }
            }
        }
    }

    override fun onDestroyView() {
        // The TabLayout outlives this view, so it has to be hidden and the mediator detached here,
        // or the tabs would stay on screen tied to a destroyed pager.
        tabLayout?.visibility = View.GONE
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        binding = null
        super.onDestroyView()
    }

    /**
     * The when is exhaustive over the enum, so a new ChatCollectionType will not compile until it
     * gets a title string here.
     */
    private fun ChatCollectionType.getTitle(): String {
        val id = when (this) {
            ChatCollectionType.IMAGES -> R.string.online_doc_chat_collection_images
            ChatCollectionType.FILES -> R.string.online_doc_chat_collection_files
            ChatCollectionType.LINKS -> R.string.online_doc_chat_collection_links
        }
        return getString(id)
    }
}
