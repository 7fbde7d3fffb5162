/*
 * Hosts the online-doc root screen. It reads a profile from its arguments, hands it to a
 * presenter, and swaps in whichever child screen the presenter picks. The presenter gets the
 * profile in onCreate, is attached once the view exists and is detached when the view is
 * destroyed, so it can outlive a view and rebind cached results. Errors appear in an inline layout
 * whose retry button sends the presenter back to loading.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.root

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentCommonPregnancyBinding
import io.torbenia.pandoratest.manager.ManagersLayer
import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel
import io.torbenia.pandoratest.model.online_doc.OnlineDocProfile
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.online_doc.closed.ClosedChannelsFragment
import io.torbenia.pandoratest.ui.fragment.online_doc.getTitle
import io.torbenia.pandoratest.ui.fragment.online_doc.no_channel.NoChannelFragment
import io.torbenia.pandoratest.ui.fragment.online_doc.opened_channel.OpenedChannelFragment

class OnlineDocRootFragment : BaseFragment(), OnlineDocRootView {

    /**
     * Created with the fragment instance, so its loaded state lasts as long as the fragment, not
     * just the current view.
     */
    private val presenter = OnlineDocRootPresenter(ManagersLayer.onlineDocManager)

    private var binding: FragmentCommonPregnancyBinding? = null

    /**
     * The safe cast yields null when the argument is missing or not a profile, and callers treat
     * that as having no profile, so getTitle returns null.
     */
    private fun getOnlineDocProfile(): OnlineDocProfile? {
        return arguments?.getSerializable(ONLINE_DOC_PROFILE) as? OnlineDocProfile
    }

    override fun getTitle(resources: Resources): String? {
        val onlineDocProfile = getOnlineDocProfile() ?: return null
        return onlineDocProfile.getTitle(resources)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting the profile clears the presenter's cached channels and marks it uninitialized,
        // so the first attach triggers a load.
        presenter.setOnlineDocProfile(getOnlineDocProfile())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCommonPregnancyBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Retry is wired before attaching, so an error raised by the first load already has a
        // working button.
        binding?.layoutError?.retryButton?.setOnClickListener { presenter.onClickRetry() }
        presenter.attach(this)
    }

    override fun onDestroyView() {
        // The presenter is detached before the binding is released; the presenter itself stays
        // with the fragment for the next view.
        presenter.detach()
        binding = null
        super.onDestroyView()
    }

    /**
     * A null message falls back to the error_no_inet text, and the retry button is shown.
     */
    override fun showError(error: CharSequence?, callback: Snackbar.Callback?) {
        binding?.layoutError?.apply {
            errorText.text = (error ?: getString(R.string.error_no_inet))
            retryButton.visibility = View.VISIBLE
            root.visibility = View.VISIBLE
        }
    }

    /**
     * Uses the same layout as showError, but the retry button is hidden, so this error offers no
     * reload from here.
     */
    override fun showApiError(apiError: String?) {
        binding?.layoutError?.apply {
            errorText.text = (apiError ?: getString(R.string.error_no_inet))
            retryButton.visibility = View.GONE
            root.visibility = View.VISIBLE
        }
    }

    override fun hideError() {
        binding?.layoutError?.root?.visibility = View.GONE
    }

    override fun openNoChannels(profile: OnlineDocProfile) {
        replaceFragment(NoChannelFragment.newInstance(profile), false)
    }

    override fun openOpenedChannel(profile: OnlineDocProfile, activeChannel: OnlineDocChannel, closedChannels: List<OnlineDocChannel>) {
        replaceFragment(OpenedChannelFragment.newInstance(profile, activeChannel, closedChannels), false)
    }

    override fun openClosedChannels(profile: OnlineDocProfile, closedChannels: List<OnlineDocChannel>) {
        replaceFragment(ClosedChannelsFragment.newInstance(profile, closedChannels), false)
    }

    /**
     * A paused channel reuses the no-channel screen, which also receives the paused channel and
     * the closed history.
     */
    override fun openPausedChannel(profile: OnlineDocProfile, pausedChannel: OnlineDocChannel, closedChannels: List<OnlineDocChannel>) {
        replaceFragment(NoChannelFragment.newInstance(profile, pausedChannel, closedChannels), false)
    }

    companion object {

        /**
         * Key under which newInstance stores the profile and getOnlineDocProfile reads it back.
         */
        private const val ONLINE_DOC_PROFILE = "online_doc_profile"

        /**
         * The profile travels through putSerializable, so it must be Serializable.
         */
        fun newInstance(profile: OnlineDocProfile): OnlineDocRootFragment {
            val fragment = OnlineDocRootFragment()
            val args = Bundle()
            args.putSerializable(ONLINE_DOC_PROFILE, profile)
            fragment.arguments = args
            return fragment
        }
    }
}
