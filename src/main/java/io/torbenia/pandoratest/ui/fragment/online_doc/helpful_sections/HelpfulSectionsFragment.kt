/*
 * Shows the sections of one online-doc channel as pages of a ViewPager2, one page per section. The
 * tab strip belongs to the activity and is found by id. This fragment makes it visible and
 * scrollable, attaches a mediator that names each tab after its section title, and hides it again
 * in onDestroyView. The channel comes from the arguments written by newInstance and goes to the
 * presenter in onCreate. The presenter then pushes the channel and section list back through
 * bindChannel and bindSections into the adapter.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.helpful_sections

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentOnlineDocHelpfulSectionsBinding
import io.torbenia.pandoratest.manager.ManagersLayer
import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel
import io.torbenia.pandoratest.model.online_doc.article.Section
import io.torbenia.pandoratest.ui.fragment.BaseFragment

class HelpfulSectionsFragment : BaseFragment(), HelpfulSectionsView {

    private val presenter = HelpfulSectionsPresenter(ManagersLayer.onlineDocManager)

    private var binding: FragmentOnlineDocHelpfulSectionsBinding? = null

    private var sectionsAdapter: SectionsAdapter? = null

    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun showApiError(s: String?) {
        super.showApiError(s)
    }

    private val tabLayout: TabLayout?
        get() = activity?.findViewById(R.id.tablayout)

    /**
     * Until onCreate has handed the presenter a channel, getTrimester returns 0, so the generic
     * title is used.
     */
    override fun getTitle(resources: Resources) = if (presenter.getTrimester() == 0) {
        resources.getString(R.string.ttl_helpful_information)
    } else {
        resources.getString(R.string.pattern_preg_trimester, presenter.getTrimester())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.setChannel(arguments?.getSerializable(ONLINE_DOC_CHANNEL) as? OnlineDocChannel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ViewPager2 {
        binding = FragmentOnlineDocHelpfulSectionsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter must exist before presenter.attach, because attaching calls bindChannel and
        // bindSections, which only write into sectionsAdapter.
        binding?.let {
            it.viewPager.adapter = SectionsAdapter(this)
                .also { adapter -> sectionsAdapter = adapter }
            it.viewPager.setCurrentItem(1)
            tabLayout?.let { tabLayout ->
                tabLayout.isVisible = true
                tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
                // The tab text is read through getItem, so a position without a section leaves the
                // title null instead of throwing.
                tabLayoutMediator = TabLayoutMediator(tabLayout, it.viewPager) { tab, position ->
                    tab.text = sectionsAdapter?.getItem(position)?.title
                }.also { mediator -> mediator.attach() }
            }
        }
        presenter.attach(this)
    }

    /**
     * The presenter is detached first so that no later callback reaches the adapter. The tab
     * layout outlives this view, so the mediator is detached and the strip is hidden here.
     */
    override fun onDestroyView() {
        presenter.detach()
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        tabLayout?.isGone = true
        binding = null
        super.onDestroyView()
    }

    override fun bindSections(sections: List<Section>) {
        // The adapter gets its own copy of the list.
        sectionsAdapter?.setItems(sections.toMutableList())
    }

    override fun bindChannel(channel: OnlineDocChannel) {
        // The channel must be set before the adapter creates any page, because createFragment
        // dereferences it with !!.
        sectionsAdapter?.channel = channel
    }

    companion object {
        private const val ONLINE_DOC_CHANNEL = "online_doc_channel"

        fun newInstance(channel: OnlineDocChannel) = HelpfulSectionsFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ONLINE_DOC_CHANNEL, channel)
            }
        }
    }
}
