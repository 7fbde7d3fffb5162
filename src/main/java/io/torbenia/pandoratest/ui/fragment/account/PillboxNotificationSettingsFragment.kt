/*
 * Shows and edits one pillbox's notification settings by relaying user input to
 * PillboxNotificationSettingsPresenter and rendering what it sends back through the view
 * callbacks. The pillbox id and initial settings travel in the arguments and reach the presenter
 * in onAttach, before any view exists. The presenter is attached only after the binding and
 * listeners are in place, and it is detached before the binding is cleared. Email editing opens
 * EditEmailFragment with request code 1172, and the edited email comes back through
 * onActivityResult. Updated settings go to the caller as a fragment result under the same key that
 * getSettings reads.
 */
package io.torbenia.pandoratest.ui.fragment.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentNotificationsSettingsPillboxBinding
import io.torbenia.pandoratest.model.EmailState
import io.torbenia.pandoratest.model.profile.NotificationsSettings
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.putRequestKey
import io.torbenia.pandoratest.ui.fragment.setFragmentResult
import io.torbenia.pandoratest.ui.fragment.account.presenter.PillboxNotificationSettingsPresenter
import io.torbenia.pandoratest.ui.fragment.account.view.PillboxNotificationSettingsView
import io.torbenia.pandoratest.ui.fragment.dialog.InformationDialogFragment
import io.torbenia.pandoratest.util.setVisible

class PillboxNotificationSettingsFragment : BaseFragment(), PillboxNotificationSettingsView {
    companion object {
        const val TAG = "PillboxNotificationSettingsFragment"

        private const val PILLBOX_ID = "pillbox_id"
        private const val NOTIFICATIONS_SETTINGS = "notifications_settings"

        /**
         * Settings may be null and are stored as a Serializable; the request key is saved so that
         * setFragmentResult can later address the caller.
         */
        fun newInstance(
            requestKey: String,
            settings: NotificationsSettings?,
            pillboxId: Long
        ) =
            PillboxNotificationSettingsFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(NOTIFICATIONS_SETTINGS, settings)
                    putLong(PILLBOX_ID, pillboxId)
                    putRequestKey(requestKey)
                }
            }

        /**
         * Returns null both when the key is absent and when the stored value is not a
         * NotificationsSettings, so a malformed result bundle never throws here.
         */
        fun getSettings(result: Bundle): NotificationsSettings? {
            return if (result.containsKey(NOTIFICATIONS_SETTINGS)) {
                val any = result.getSerializable(NOTIFICATIONS_SETTINGS)
                if (any is NotificationsSettings) {
                    any
                } else {
                    null
                }
            } else {
                null
            }
        }
    }

    private val presenter = PillboxNotificationSettingsPresenter(profileManager)

    /**
     * Non-null only between onCreateView and onDestroyView; every presenter callback uses safe
     * calls, so callbacks arriving outside that window do nothing.
     */
    private var binding: FragmentNotificationsSettingsPillboxBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // onAttach runs before onCreateView, so the presenter already holds the id and settings
        // when attach is called. getLong yields 0 if the id is missing.
        arguments?.also {
            presenter.setPillboxId(it.getLong(PILLBOX_ID))
            presenter.setSettings(it.getSerializable(NOTIFICATIONS_SETTINGS) as NotificationsSettings?)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FrameLayout {
        binding = FragmentNotificationsSettingsPillboxBinding.inflate(
            inflater,
            container,
            false
        )
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.also {
            // These listeners are registered before presenter.attach, so a programmatic isChecked
            // change in bindSend or bindEmailChecked also fires them and reports the value back to
            // the presenter.
            it.switchNotification.setOnCheckedChangeListener { _, checked ->
                onNotificationChanged(checked)
            }

            it.switchEmail.setOnCheckedChangeListener { _, checked ->
                onEmailChanged(checked)
            }

            with(it.layoutEmail) {
                textViewHeader.setText(R.string.subtitle_user_data_email)
                textViewValue.setHint(R.string.hint_user_data_email)
                textViewMessage.visibility = View.GONE
                root.setOnClickListener { onClickEdit() }
            }
        }

        // Attaching last guarantees that the bind calls the presenter makes on attach find an
        // inflated binding.
        presenter.attach(this)
    }

    override fun onDestroyView() {
        // Detaching before the binding is nulled stops the presenter from calling into a view that
        // is being torn down.
        presenter.detach()

        binding = null

        super.onDestroyView()
    }

    override fun getTitle(resources: Resources): String? {
        return presenter.getPillboxName()
    }

    private fun onNotificationChanged(checked: Boolean) {
        binding?.layoutSendEmail?.setVisible(checked)

        presenter.onPillboxSendChanged(checked)
    }

    private fun onEmailChanged(checked: Boolean) {
        binding?.layoutEmail?.root?.setVisible(checked)

        presenter.onPillboxEmailCheckChanged(checked)
    }

    private fun onClickEdit() {
        presenter.onClickEditEmail()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 1172 must match the request code passed to EditEmailFragment in editEmail; other results
        // are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 1172) {
            presenter.onPillboxEmailChanged(EditEmailFragment.getEmail(data), EditEmailFragment.getEmailState(data))
        }
    }

    override fun showLoadingSettingsError() {
        showError(getString(R.string.error_load_settings))
    }

    override fun showSendSettingsError() {
        showError(getString(R.string.error_save_settings))
    }

    override fun editEmail(email: String?, emailState: EmailState?) {
        replaceFragment(
            EditEmailFragment.newInstance(
                this,
                1172,
                email,
                emailState
            ),
            true
        )
    }

    override fun bindName(name: String?) {
        setTitle(name)
    }

    override fun bindSend(send: Boolean) {
        binding?.switchNotification?.isChecked = send
    }

    /**
     * The email row is visible exactly when the duplicate-email switch is on, mirroring
     * onEmailChanged.
     */
    override fun bindEmailChecked(duplicateEmail: Boolean) {
        binding?.also {
            it.switchEmail.isChecked = duplicateEmail

            it.layoutEmail.root.setVisible(duplicateEmail)
        }
    }

    override fun bindEmail(email: String?) {
        binding?.layoutEmail?.textViewValue?.text = email
    }

    /**
     * The Elvis operator with Unit keeps the expression's type as Unit when the binding or message
     * view is null.
     */
    override fun bindEmailConfirmed() =
        binding?.layoutEmail?.textViewMessage?.let {
            it.setText(R.string.email_state_confirmed)
            it.setTextColor(ContextCompat.getColor(requireContext(), R.color.verified))

            it.visibility = View.VISIBLE
        } ?: Unit

    override fun bindEmailUnConfirmed() =
        binding?.layoutEmail?.textViewMessage?.let {
            it.setText(R.string.email_state_non_confirmed)
            it.setTextColor(ContextCompat.getColor(requireContext(), R.color.no_verified))

            it.visibility = View.VISIBLE
        } ?: Unit

    override fun hideEmailConfirmation() {
        binding?.layoutEmail?.textViewMessage?.visibility = View.GONE
    }

    override fun showEmailConfirmationCodeSent(email: String) {
        InformationDialogFragment.show(
            childFragmentManager,
            "InformationDialogFragment",
            getString(R.string.ttl_attention),
            Html.fromHtml(getString(R.string.msg_email_confirmation_code_sent_successful, email)),
            getString(android.R.string.ok),
        )
    }

    /**
     * Writes under NOTIFICATIONS_SETTINGS so the caller can read it back with getSettings.
     */
    override fun notifyNotificationSettingsChanged(settings: NotificationsSettings) {
        setFragmentResult(
            Bundle().apply { putSerializable(NOTIFICATIONS_SETTINGS, settings) }
        )
    }
}
