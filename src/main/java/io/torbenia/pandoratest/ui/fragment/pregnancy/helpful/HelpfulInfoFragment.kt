/*
 * Shows pregnancy help sections as pages of a ViewPager, labelled by the activity's shared tab
 * strip. The pregnancy arrives in the arguments bundle and is handed to the presenter in onCreate.
 * The adapter is created in onAttach, and the pager and tabs are wired in onViewCreated. Only then
 * is the presenter attached, so its bindSections calls reach an adapter that is already connected.
 * onDestroyView undoes this in reverse order: it detaches the presenter, hides and unhooks the
 * tabs, and then drops the binding.
 */
package io.torbenia.pandoratest.ui.fragment.pregnancy.helpful

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentPregnancyHelpfulInfoBinding
import io.torbenia.pandoratest.manager.ManagersLayer
import io.torbenia.pandoratest.model.pregnancy.CurrentPregnancy
import io.torbenia.pandoratest.model.pregnancy.Section
import io.torbenia.pandoratest.ui.fragment.BaseFragment

class HelpfulInfoFragment : BaseFragment(), HelpfulInfoView {

    companion object {

        private const val PREGNANCY = "pregnancy"

        fun newInstance(pregnancy: CurrentPregnancy): HelpfulInfoFragment {

            return HelpfulInfoFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(PREGNANCY, pregnancy)
                }
            }

        }

    }

    /**
     * Created with the fragment rather than its view, so loaded sections and the presenter's state
     * survive a view being destroyed and recreated.
     */
    private val presenter =
        HelpfulInfoPresenter(ManagersLayer.pregnancyManager)

    private var binding: FragmentPregnancyHelpfulInfoBinding? = null

    private var sectionsAdapter: SectionsAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The safe cast leaves null when the argument is missing or of another type, and trimester
        // then reads 0.
        presenter.currentPregnancy = arguments?.run {
            getSerializable(PREGNANCY) as? CurrentPregnancy
        }

    }

    /**
     * Looked up in the activity on every access, so it is null while the fragment has no activity
     * or the activity layout has no such view.
     */
    private val tabLayout: TabLayout?
        get() = activity?.findViewById(R.id.tablayout)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A new adapter is built on each attach, so it exists before onViewCreated sets it on the
        // pager and before the presenter can push sections.
        sectionsAdapter = SectionsAdapter(childFragmentManager)

    }

    override fun getTitle(resources: Resources): String? {
        // Trimester 0 means there is no pregnancy and gives the generic title; trimester 2 formats
        // the pattern with 2.
        return if (presenter.trimester == 0) {
            resources.getString(R.string.ttl_helpful_information)
        } else {
            resources.getString(R.string.pattern_preg_trimester, presenter.trimester)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ViewPager {
        FragmentPregnancyHelpfulInfoBinding.inflate(inflater, container, false)
            .apply { binding = this }
            .run { return root }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val b = binding

        if (b != null) {

            tabLayout?.apply {
                visibility = View.VISIBLE
                tabMode = TabLayout.MODE_SCROLLABLE
                setupWithViewPager(b.viewPager)
            }

            b.viewPager.adapter = sectionsAdapter

            // Opens on the page at index 1, the second page, rather than the first.
            b.viewPager.currentItem = 1

        }

        // Attached after the pager is wired because onAttached may bind cached sections at once.
        presenter.attach(this)

    }

    override fun onDestroyView() {

        presenter.detach()

        tabLayout?.visibility = View.GONE
        // The tab strip belongs to the activity and outlives this view, so it is unhooked from the
        // pager being destroyed.
        tabLayout?.setupWithViewPager(null)

        binding = null

        super.onDestroyView()

    }

    override fun bindSections(sections: List<Section>) {
        // Copied so the adapter does not share the presenter's list, which the presenter clears
        // and refills on each load.
        sectionsAdapter?.items = ArrayList(sections)
    }

}
