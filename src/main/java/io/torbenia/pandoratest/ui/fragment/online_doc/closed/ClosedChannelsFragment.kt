/*
 * Shows a list of closed online-doc channels passed in through the fragment arguments, with an
 * empty-state text and an error layout with a retry button. onCreate hands the argument list to
 * ClosedChannelsPresenter. onViewCreated sets up the RecyclerView and attaches the presenter,
 * which then calls back through ClosedChannelsView to fill the adapter and switch which part of
 * the layout is visible. Tapping an item pushes ClosedChannelFragment for that channel onto the
 * back stack.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.closed

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentPregnancyArchiveBinding
import io.torbenia.pandoratest.manager.ManagersLayer
import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel
import io.torbenia.pandoratest.model.online_doc.OnlineDocProfile
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.online_doc.closed_channel.ClosedChannelFragment
import io.torbenia.pandoratest.ui.view.decoration.ListDividerDecoration

class ClosedChannelsFragment : BaseFragment(), ClosedChannelsView {
    private val presenter = ClosedChannelsPresenter(
        ManagersLayer.onlineDocManager
    )

    private val channelsAdapter = ClosedChannelsAdapter().apply {
        onItemClickListener = { openItem(it) }
    }

    private fun getProfile(): OnlineDocProfile? = (arguments?.getSerializable(PROFILE) as? OnlineDocProfile)
    /**
     * A null profile or a false flag both give false, so the title falls back to the
     * closed-channels string.
     */
    private fun isPregnancy(): Boolean = getProfile()?.isPregnancy == true

    override fun getTitle(resources: Resources): String = resources.getString(
        if (isPregnancy()) R.string.ttl_preg_archive else R.string.ttl_online_doc_closed
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists. A missing or wrong-typed argument becomes null, which
        // leaves the presenter uninitialized, so on attach it tries to load instead of binding.
        presenter.setClosedChannels(arguments?.getSerializable(CLOSED_CHANNELS) as? ArrayList<OnlineDocChannel>)
    }

    private var binding: FragmentPregnancyArchiveBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPregnancyArchiveBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            with(recyclerView) {
                layoutManager = LinearLayoutManager(view.context)
                addItemDecoration(ListDividerDecoration.getDefault(view.context))
                adapter = channelsAdapter
            }
            layoutError.retryButton.setOnClickListener { presenter.onClickRetry() }
        }
        // Attached last, so the adapter and the retry listener are in place before the presenter's
        // first callbacks arrive.
        presenter.attach(this)
    }

    override fun onDestroyView() {
        // Detaching before clearing the binding stops presenter callbacks. The view methods still
        // use safe calls in case one arrives after the binding is null.
        presenter.detach()
        binding = null
        super.onDestroyView()
    }

    /**
     * Hides both the list and the empty text in favour of the error layout. hideError only hides
     * the error again and leaves the other two as they were.
     */
    override fun showError(message: CharSequence?, listener: Snackbar.Callback?) {
        binding?.apply {
            recyclerView.visibility = View.GONE
            textViewEmpty.visibility = View.GONE
            layoutError.root.visibility = View.VISIBLE
        }
    }

    private fun openItem(item: OnlineDocChannel) {
        replaceFragment(ClosedChannelFragment.newInstance(item), true)
    }

    override fun bindClosedChannels(channels: List<OnlineDocChannel>) {
        channelsAdapter.setItems(channels)
    }

    override fun showClosedChannels() {
        binding?.apply {
            recyclerView.visibility = View.VISIBLE
            textViewEmpty.visibility = View.GONE
        }
    }

    override fun hideClosedChannels() {
        binding?.apply {
            recyclerView.visibility = View.GONE
            textViewEmpty.visibility = View.VISIBLE
        }
    }

    override fun hideError() {
        binding?.layoutError?.root?.visibility = View.GONE
    }

    companion object {
        private const val PROFILE: String = "profile"
        private const val CLOSED_CHANNELS: String = "closed_channels"

        fun newInstance(
            profile: OnlineDocProfile,
            closedChannels: List<OnlineDocChannel>
        ): ClosedChannelsFragment = ClosedChannelsFragment().apply {
            arguments = Bundle().apply {
                putSerializable(PROFILE, profile)
                // Copied into an ArrayList because Bundle.putSerializable needs a Serializable,
                // and the List interface does not guarantee one.
                putSerializable(CLOSED_CHANNELS, arrayListOf(*closedChannels.toTypedArray()))
            }
        }
    }
}
