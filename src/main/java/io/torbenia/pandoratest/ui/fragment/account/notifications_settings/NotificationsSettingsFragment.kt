/*
 * Shows the notification settings screen: three switches, a list of per-pillbox entries, and an
 * error layout with a retry button. Switch changes, list clicks and retry are passed to
 * NotificationsSettingsPresenter. The fragment then draws whatever the presenter sends back
 * through NotificationsSettingsView. Settings edited on the per-pillbox screen come back as a
 * fragment result and go to the presenter. The presenter is attached only after the bindings and
 * listeners are set up, and it is detached before the binding is cleared.
 */
package io.torbenia.pandoratest.ui.fragment.account.notifications_settings

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import io.torbenia.pandoratest.App
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentNotificationsSettingsBinding
import io.torbenia.pandoratest.model.profile.NotificationsSettings
import io.torbenia.pandoratest.model.profile.PillboxNotificationsSettings
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.account.PillboxNotificationSettingsFragment
import io.torbenia.pandoratest.ui.view.decoration.ListDividerDecoration

class NotificationsSettingsFragment : BaseFragment(), NotificationsSettingsView {

    /**
     * Created once per fragment instance rather than per view, so its cached settings outlive
     * onDestroyView; when the view is recreated and reattached, the presenter rebinds the cache
     * instead of loading again.
     */
    private val presenter: NotificationsSettingsPresenter = NotificationsSettingsPresenter(App.getInstance().profileManager)
    /**
     * Also lives as long as the fragment; each new RecyclerView gets this same adapter in
     * onViewCreated.
     */
    private val settingsAdapter: PillboxNotificationSettingsAdapter = PillboxNotificationSettingsAdapter().apply {
        onItemClickListener = { pillbox -> presenter.onClickPillboxNotificationSettings(pillbox) }
    }
    private var binding: FragmentNotificationsSettingsBinding? = null


    override fun getTitle(resources: Resources): String? {
        return getString(R.string.ttl_notifications_settings)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The key must equal the request key passed to
        // PillboxNotificationSettingsFragment.newInstance in openPillboxNotificationSettings.
        // Results are delivered only while this fragment is at least started. A bundle from which
        // getSettings returns null is ignored.
        parentFragmentManager.setFragmentResultListener("PillboxNotificationSettingsFragment", this,
                { _, bundle ->
                    PillboxNotificationSettingsFragment.getSettings(bundle)?.let { presenter.setNotificationSettings(it) }
                })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentNotificationsSettingsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.run {
            recyclerViewPillboxes.apply {
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(ListDividerDecoration.getDefaultInternal(context))
                adapter = settingsAdapter
            }

            // Setting isChecked from the bind methods also fires these listeners; the presenter
            // compares against its cached settings, so binding unchanged values does not start a
            // save.
            switchUpdateData.setOnCheckedChangeListener { _, checked -> presenter.onDataChanged(checked) }
            switchEventsPush.setOnCheckedChangeListener { _, checked -> presenter.onPushChanged(checked) }
            switchEventsEmail.setOnCheckedChangeListener { _, checked -> presenter.onEmailChanged(checked) }

            layoutError.retryButton.setOnClickListener { presenter.onClickRetry() }
        }

        // Attaching triggers either a load or an immediate bind, so the switches and retry button
        // must already be wired at this point.
        presenter.attach(this)
    }

    override fun onDestroyView() {
        // The presenter is detached before the binding is dropped; all bind methods also tolerate
        // a null binding through safe calls.
        presenter.detach()
        binding = null
        super.onDestroyView()
    }


    override fun bindDataChecked(checked: Boolean) {
        binding?.switchUpdateData?.isChecked = checked
    }

    override fun bindPushChecked(checked: Boolean) {
        binding?.switchEventsPush?.isChecked = checked
    }

    override fun bindEmailChecked(checked: Boolean) {
        binding?.switchEventsEmail?.isChecked = checked
    }

    override fun bindPillboxNotificationSettings(pillboxNotificationSettings: List<PillboxNotificationsSettings>) {
        settingsAdapter.setItems(pillboxNotificationSettings)
    }

    override fun openPillboxNotificationSettings(notificationsSettings: NotificationsSettings, pillboxNotificationsSettings: PillboxNotificationsSettings) {
        replaceFragment(PillboxNotificationSettingsFragment.newInstance("PillboxNotificationSettingsFragment",
                notificationsSettings, pillboxNotificationsSettings.id), true)
    }

    /**
     * The error text is not used; this only hides the content and shows the retry layout.
     */
    override fun showError(error: CharSequence?) {
        binding?.let {
            it.nestedScrollView.visibility = View.GONE
            it.layoutError.root.visibility = View.VISIBLE
        }
    }

    override fun showSaveSettingsError() {
        // Calls the BaseFragment implementation, not the override above, so a failed save does not
        // replace the settings content with the error layout.
        super.showError(getString(R.string.error_save_settings))
    }

    override fun showSettings() {
        binding?.let {
            it.nestedScrollView.visibility = View.VISIBLE
            it.layoutError.root.visibility = View.GONE
        }
    }

    /**
     * Called by the presenter just before a retry load.
     */
    override fun hideErrorLayout() {
        binding?.layoutError?.root?.visibility = View.GONE
    }

}
