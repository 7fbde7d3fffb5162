/*
 * Shows a placeholder screen when the user has no active channel. It also offers a history action
 * that opens the closed-channels screen. newInstance packs a profile, an optional paused channel
 * and a list of closed channels into arguments, and onAttach copies them into the presenter. The
 * presenter then chooses one of four text sets and decides whether the history item is visible.
 * While started, the fragment restyles the host activity: drawer and toolbar colors, the content
 * frame's behavior, drawer insets and app bar elevation. onStop reverses each of these, so every
 * save in onStart pairs with a restore in onStop.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.no_channel

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.appbar.AppBarLayout
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentOnlineDocNoChannelBinding
import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel
import io.torbenia.pandoratest.model.online_doc.OnlineDocProfile
import io.torbenia.pandoratest.ui.activity.main.MainActivity
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.online_doc.closed.ClosedChannelsFragment

class NoChannelFragment : BaseFragment(), NoChannelView {
    private val presenter = NoChannelPresenter()
    private var binding: FragmentOnlineDocNoChannelBinding? = null
    /**
     * App bar elevation saved in onStart; null until the first save, then set to 0f (not null)
     * after each restore.
     */
    private var elevation: Float? = null
    /**
     * The content frame's CoordinatorLayout behavior removed in onStart, held here until onStop
     * puts it back.
     */
    private var behavior: CoordinatorLayout.Behavior<*>? = null

    companion object {
        private const val PROFILE = "profile"
        private const val PAUSED_CHANNEL = "paused_channel"
        private const val CLOSED_CHANNELS = "closed_channels"

        /**
         * The closed channels are copied into an ArrayList because putSerializable needs a
         * Serializable value. A null channel is stored as null, which the presenter reads as "no
         * paused channel".
         */
        fun newInstance(
            profile: OnlineDocProfile,
            channel: OnlineDocChannel? = null,
            channels: List<OnlineDocChannel> = emptyList()
        ) = NoChannelFragment().apply {
            arguments = Bundle().apply {
                putSerializable(PROFILE, profile)
                putSerializable(PAUSED_CHANNEL, channel)
                putSerializable(CLOSED_CHANNELS, ArrayList(channels))
            }
        }
    }

    override fun getTitle(resources: Resources?) = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Each as? cast turns a missing or mistyped entry into null. A null closed-channels list
        // ends up as an empty list in the presenter.
        presenter.setProfile(arguments?.getSerializable(PROFILE) as? OnlineDocProfile)
        presenter.setPausedChannel(arguments?.getSerializable(PAUSED_CHANNEL) as? OnlineDocChannel)
        // Unchecked cast: only the ArrayList type is tested, not its elements.
        presenter.setClosedChannels(arguments?.getSerializable(CLOSED_CHANNELS) as? ArrayList<OnlineDocChannel>)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): NestedScrollView =
        FragmentOnlineDocNoChannelBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onDestroyView() {
        // The presenter is detached before the binding is dropped, so it no longer calls back into
        // a view whose binding is gone.
        presenter.detach()
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attach(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears any items already in the menu so that only the stub menu's items remain.
        menu.clear()
        inflater.inflate(R.menu.preg_stub, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val menuItem = menu.findItem(R.id.actionHistory)
        // The history item is shown only when at least one closed channel was passed in. This
        // relies on the stub menu containing actionHistory.
        menuItem.isVisible = presenter.hasClosedChannels
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The presenter calls back to open the history only if it holds a profile; the item
            // counts as handled either way.
            R.id.actionHistory -> presenter.onClickClosedChannels()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun openClosedChannels(
        profile: OnlineDocProfile,
        closedChannels: List<OnlineDocChannel>
    ) {
        replaceFragment(
            ClosedChannelsFragment.newInstance(
                profile,
                closedChannels
            ), true
        )
    }

    /**
     * The two pregnancy states share a header and subheader and differ only in the message.
     */
    override fun bindPausedPregnancyChannel() {
        bindView(
            getString(R.string.header_preg_management),
            getString(R.string.stub_preg_message),
            getString(R.string.msg_preg_stub_paused)
        )
    }

    override fun bindNoPregnancyChannels() {
        bindView(
            getString(R.string.header_preg_management),
            getString(R.string.stub_preg_message),
            getString(R.string.msg_preg_stub_no_preg)
        )
    }

    /**
     * The non-pregnancy states use the online-doc header and subheader; the message tells a paused
     * channel apart from no channel at all.
     */
    override fun bindPausedChannel() {
        bindView(
            getString(R.string.ttl_online_doc),
            getString(R.string.no_active_oncology_channel),
            getString(R.string.msg_online_doc_paused_channel)
        )
    }

    override fun bindNoChannels() {
        bindView(
            getString(R.string.ttl_online_doc),
            getString(R.string.no_active_oncology_channel),
            getString(R.string.msg_online_doc_no_opened_channel)
        )
    }

    /**
     * Each text view is hidden when its string is null or empty. The whole call does nothing when
     * there is no binding, for example after onDestroyView.
     */
    private fun bindView(header: String?, subHeader: String?, message: String?) {
        binding?.run {
            textViewHeader.apply {
                text = header
                isVisible = !header.isNullOrEmpty()
            }
            textViewSubHeader.apply {
                text = subHeader
                isVisible = !subHeader.isNullOrEmpty()
            }
            textViewMessage.apply {
                text = message
                isVisible = !message.isNullOrEmpty()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Each setup step here is undone by its counterpart in onStop.
        bindMainActivityColors(R.color.greyIcon, android.R.color.transparent)
        saveBehavior()
        bindDrawerLayout(false)
        saveElevation()
    }

    override fun onStop() {
        // Colors are reset to fixed values, not to whatever the activity showed before onStart.
        bindMainActivityColors(R.color.white, R.color.colorPrimary)
        restoreBehavior()
        bindDrawerLayout(true)
        restoreElevation()
        super.onStop()
    }

    override fun showApiError(error: String?) {
        // Delegates to the implementation inherited through NoChannelView instead of any other
        // supertype's.
        super<NoChannelView>.showApiError(error)
    }

    private fun bindMainActivityColors(drawerColorId: Int, toolbarColorId: Int) {
        (activity as? MainActivity)?.apply {
            setDrawerColor(ContextCompat.getColor(this, drawerColorId))
            setToolbarColor(ContextCompat.getColor(this, toolbarColorId))
        }
    }

    /**
     * Looked up through the activity on every access; null when detached or when the id is absent.
     */
    private val drawerLayout: DrawerLayout?
        get() = activity?.findViewById(R.id.drawerLayout)

    private val appBarLayout: AppBarLayout?
        get() = activity?.findViewById(R.id.appBar)

    private val frameLayout: FrameLayout?
        get() = activity?.findViewById(R.id.fragment)

    private fun bindDrawerLayout(fitsSystemWindow: Boolean) {
        drawerLayout?.let {
            // Applying insets again makes the fitsSystemWindows change take effect right away.
            it.fitsSystemWindows = fitsSystemWindow
            it.requestApplyInsets()
        }
    }

    private fun saveElevation() {
        appBarLayout?.let {
            elevation = it.elevation
            // Example: if the app bar's elevation is 4f, onStart stores 4f and sets 0f; onStop
            // sets it back to 4f and stores 0f.
            it.elevation = 0f
        }
    }

    private fun restoreElevation() {
        appBarLayout?.let {
            // Falls back to 0f when nothing was saved.
            it.elevation = elevation ?: 0f
            elevation = 0f
        }
    }

    private fun saveBehavior() {
        frameLayout?.let {
            (it.layoutParams as? CoordinatorLayout.LayoutParams)?.apply {
                // The qualified this is needed because, inside apply, a bare behavior refers to
                // the LayoutParams property.
                this@NoChannelFragment.behavior = this.behavior
                this.behavior = null
            }
            // Requests a layout so the coordinator lays out the frame again without the behavior.
            it.requestLayout()
        }
    }

    private fun restoreBehavior() {
        frameLayout?.let {
            (it.layoutParams as? CoordinatorLayout.LayoutParams)?.apply {
                this.behavior = this@NoChannelFragment.behavior
                // Cleared so a later onStop without a matching save cannot apply an old behavior
                // again.
                this@NoChannelFragment.behavior = null
            }
        }
    }
}
