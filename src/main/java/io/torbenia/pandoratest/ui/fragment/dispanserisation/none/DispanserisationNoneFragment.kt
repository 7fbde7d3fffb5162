/*
 * Renders one dispanserisation state as a title, a message, a list of clickable links and a list
 * of events. The state travels through the fragment arguments. onAttach reads it and passes it to
 * NonePresenter, which decides which NoneView methods to call, and the fragment only draws what it
 * is told. The binding lives from onCreateView to onDestroyView. Every bind method reaches it
 * through a null-safe call, so a call that arrives while no view exists does nothing.
 */
package io.torbenia.pandoratest.ui.fragment.dispanserisation.none

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.widget.NestedScrollView

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentDispanserisationNoneBinding
import io.torbenia.pandoratest.databinding.LiDispanserisationEventBinding
import io.torbenia.pandoratest.databinding.LiDispanserisationLinkBinding
import io.torbenia.pandoratest.model.dispanserisation.DispanserisationState
import io.torbenia.pandoratest.model.dispanserisation.Event
import io.torbenia.pandoratest.model.dispanserisation.Link
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.util.IntentUtils
import io.torbenia.pandoratest.util.StringUtils

class DispanserisationNoneFragment : BaseFragment(), NoneView {

    /**
     * Created together with the fragment, so it holds the state for the fragment's whole life, not
     * just the view's.
     */
    private val presenter = NonePresenter()

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentDispanserisationNoneBinding? = null

    override fun getTitle(resources: Resources) = resources.getString(R.string.ttl_dispanserisation)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The safe cast turns a missing bundle, missing key or wrong type into null. For null the
        // presenter only clears the message and skips the title, links and events.
        val state = arguments?.getSerializable(DISPANSERISATION_STATE) as? DispanserisationState
        presenter.setState(state)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): NestedScrollView {

        val binding = FragmentDispanserisationNoneBinding.inflate(inflater, container, false)
        // Stored before onViewCreated runs, so the presenter's first bind calls after attach find
        // the views.
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attaching after the binding exists lets the presenter push its stored state into the new
        // views.
        presenter.attach(this)
    }

    override fun onDestroyView() {
        // Detaching before the binding is cleared stops the presenter from calling into views that
        // are being torn down.
        presenter.detach()
        binding = null

        super.onDestroyView()
    }

    override fun bindTitlePaused() {
        binding?.textViewTitle?.setText(R.string.ttl_dispanserisation_paused)
    }

    override fun bindTitlePreventive() {
        binding?.textViewTitle?.setText(R.string.ttl_dispanserisation_none_1839)
    }

    override fun bindTitleDispanserisation() {
        binding?.textViewTitle?.setText(R.string.header_get_dispanserisation)
    }

    override fun bindMessage(message: String?) {
        binding?.textViewMessage?.text = message
    }

    override fun bindLinks(list: List<Link>, visible: Boolean) {
        val linksLayout = binding?.layoutLinks ?: return
        linksLayout.visibility = if (visible) View.VISIBLE else View.GONE
        // Clearing first makes each rebind replace the rows instead of adding duplicates.
        linksLayout.removeAllViews()
        list.forEach { link ->
            val itemBinding = inflateLink(linksLayout, link)
            linksLayout.addView(itemBinding.root)
        }
    }

    /**
     * Inflated with attachToParent false, so the caller adds the row itself.
     */
    private fun inflateLink(container: LinearLayout, link: Link): LiDispanserisationLinkBinding {
        val binding = LiDispanserisationLinkBinding.inflate(LayoutInflater.from(container.context), container, false)
        // The link URL is kept in the view tag and opened on click
        binding.root.tag = link.url
        binding.root.setOnClickListener { view -> IntentUtils.openUrl(activity, view.tag as String) }
        binding.textViewTitle.text = link.title
        return binding
    }

    override fun bindPreventiveEvents() {
        binding?.textViewEventsHeader?.setText(R.string.ttl_preventive_examination)
        binding?.textViewEventsSubTitle?.setText(R.string.subttl_preventive_examination_list)
    }

    override fun bindDispanserisationEvents() {
        binding?.textViewEventsHeader?.setText(R.string.ttl_dispanserisation_in_progress)
        binding?.textViewEventsSubTitle?.setText(R.string.msg_dispanserisation_in_progress_events)
    }

    override fun bindEvents(events: List<Event>, visible: Boolean) {
        val eventsBinding = binding ?: return
        // The presenter sends false when the list is null or empty, which hides the whole events
        // block, header included.
        eventsBinding.layoutEvents.visibility = if (visible) View.VISIBLE else View.GONE
        val container = eventsBinding.layoutEventsList
        // As with links, old rows are removed so a repeated bind does not stack entries.
        container.removeAllViews()
        events.forEach { item ->
            val itemBinding = inflateEvent(container, item)
            container.addView(itemBinding.root)
        }
    }

    private fun inflateEvent(container: LinearLayout, event: Event): LiDispanserisationEventBinding {
        val binding = LiDispanserisationEventBinding.inflate(LayoutInflater.from(container.context), container, false)
        // The title is passed through the whitespace cleaner before it is shown.
        binding.textViewTitle.text = StringUtils.clearExtraWhitespaceSymbols(event.title)
        return binding
    }

    companion object {

        /**
         * The same key is written by newInstance and read back in onAttach.
         */
        private const val DISPANSERISATION_STATE = "dispanserisation_state"

        /**
         * A null state is allowed and is stored as it is.
         */
        fun newInstance(state: DispanserisationState?): DispanserisationNoneFragment {
            val fragment = DispanserisationNoneFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(DISPANSERISATION_STATE, state)
            }
            return fragment
        }
    }

}
