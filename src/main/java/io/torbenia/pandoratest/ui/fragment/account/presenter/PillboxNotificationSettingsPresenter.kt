/*
 * Presenter for one pillbox's notification settings inside a NotificationsSettings object,
 * selected by pillboxId. Each call to setPillboxId or setSettings recomputes the cached email flag
 * and EmailState, then pushes the matching entry to the view. User toggles and email edits change
 * the pillbox entry taken from settings.copy() and send it through ProfileManager. A successful
 * save feeds the server's answer back through setSettings, so the cached state always follows the
 * last saved result.
 */
package io.torbenia.pandoratest.ui.fragment.account.presenter

import io.torbenia.pandoratest.manager.ProfileManager
import io.torbenia.pandoratest.model.EmailState
import io.torbenia.pandoratest.model.profile.NotificationsSettings
import io.torbenia.pandoratest.model.profile.PillboxNotificationsSettings
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.torbenia.pandoratest.ui.fragment.account.view.PillboxNotificationSettingsView
import io.reactivex.disposables.CompositeDisposable

class PillboxNotificationSettingsPresenter(
        private val profileManager: ProfileManager
) : BasePresenter<PillboxNotificationSettingsView>() {

    /**
     * Created in onPreAttached and disposed in onDetached. Until the first attach it is null, and
     * the safe call in saveSettings then skips the save entirely, because Kotlin does not evaluate
     * the argument of a call on a null receiver.
     */
    private var disposables: CompositeDisposable? = null

    private var pillboxId: Long = 0L

    private var settings: NotificationsSettings? = null
    /**
     * True when the selected pillbox already has a non-empty email; it drives the email checkbox.
     */
    private var duplicate = false
    /**
     * Seeded from the stored setting by initializeSettings and replaced by onPillboxEmailChanged.
     * A successful save recomputes it from the server response.
     */
    private var emailState: EmailState? = null

    fun getPillboxName(): String? {
        settings?.let {
            return getSetting(it, pillboxId)?.name
        }
        return null
    }

    fun setPillboxId(pillboxId: Long) {
        this.pillboxId = pillboxId
        initializeSettings()
        bindSettings()
    }

    fun setSettings(settings: NotificationsSettings?) {
        this.settings = settings
        initializeSettings()
        bindSettings()
    }

    /**
     * Both values come from the same getSetting lookup. With no settings, or with no entry for
     * pillboxId, duplicate is false and emailState is null.
     */
    private fun initializeSettings() {
        this.duplicate = settings?.let { getSetting(it, pillboxId) }?.email?.isNotEmpty() ?: false
        this.emailState = settings?.let {
            getSetting(it, pillboxId)?.let { setting ->
                EmailState(
                        null,
                        setting.email,
                        setting.confirmed,
                        EmailState.convertDateToString(setting.codeDate)
                )
            }
        }
    }

    override fun onPreAttached(view: PillboxNotificationSettingsView) {
        disposables = CompositeDisposable()
    }

    override fun onAttached(view: PillboxNotificationSettingsView) {
        bindSettings()
    }

    override fun onDetached() {
        disposables?.dispose()
    }

    private fun saveSettings(settings: NotificationsSettings) {
        disposables?.add(profileManager.saveNotificationsSettings(settings)
                .executeWithProgress()
                .subscribe({
                    // Stores the server copy and rebinds it, so the view shows what was saved
                    // rather than what was sent.
                    setSettings(it)
                    view?.notifyNotificationSettingsChanged(it)
                }, {
                    it.printStackTrace()
                    view?.showSendSettingsError()
                }))
    }

    private fun bindSettings() {
        settings?.let { settings ->
            getSetting(settings, pillboxId)?.let { setting ->
                view?.bindName(setting.name)
                view?.bindSend(setting.send)
                val email = setting.email
                view?.bindEmailChecked(duplicate)
                view?.bindEmail(email)
                bindEmailConfirmation(setting)
            }
        }
    }

    /**
     * The confirmation row depends only on the cached emailState and ignores the setting argument.
     * A null state hides the row.
     */
    private fun bindEmailConfirmation(setting: PillboxNotificationsSettings) {
        when {
            emailState?.isConfirmed == true -> {
                view?.bindEmailConfirmed()
            }
            emailState?.isUnconfirmed == true -> {
                view?.bindEmailUnConfirmed()
            }
            else -> {
                view?.hideEmailConfirmation()
            }
        }
    }

    /**
     * Email is cleared only when sending actually switches off. Example: send true, isChecked
     * false gives send false and email null. The save runs even if nothing changed or no entry
     * matched.
     */
    fun onPillboxSendChanged(isChecked: Boolean) {
        settings?.let { settings ->
            val settings = settings.copy()
            getSetting(settings, pillboxId)?.let { setting ->
                if (setting.send != isChecked) {
                    setting.send = isChecked
                    if (!isChecked) {
                        setting.email = null
                    }
                }
            }
            saveSettings(settings)
        }
    }

    /**
     * Only unchecking with an existing email saves anything; it stores an empty string, not null.
     * Checking the box changes nothing here.
     */
    fun onPillboxEmailCheckChanged(isChecked: Boolean) {
        settings?.let { settings ->
            val settings = settings.copy()
            getSetting(settings, pillboxId)?.let { setting ->
                if (!isChecked && !setting.email.isNullOrEmpty()) {
                    setting.email = ""
                    saveSettings(settings)
                }
            }
        }
    }

    fun onPillboxEmailChanged(email: String?, emailState: EmailState?) {
        // Stored at once, while the rest waits for executeWhenAttach. The "code sent" notice
        // appears only for a non-empty email whose state is unconfirmed.
        this.emailState = emailState
        executeWhenAttach {
            settings?.let { settings ->
                val settings = settings.copy()
                getSetting(settings, pillboxId)?.let { setting ->
                    if (!email.isNullOrEmpty() && emailState?.isUnconfirmed == true) {
                        view?.showEmailConfirmationCodeSent(email.orEmpty())
                    }
                    setting.email = email
                    saveSettings(settings)
                }
            }
        }
    }

    fun onClickEditEmail() {
        settings?.let { settings ->
            getSetting(settings, pillboxId)?.let { setting ->
                view?.editEmail(setting.email, getEmailState(setting))
            }
        }
    }

    /**
     * Returns the first entry whose id matches. Returns null when pillboxSettings is null or
     * nothing matches, and every caller then does nothing.
     */
    private fun getSetting(settings: NotificationsSettings, pillboxId: Long): PillboxNotificationsSettings? {
        return settings.pillboxSettings?.find {
            it.id == pillboxId
        }
    }

    private fun getEmailState(emailState: PillboxNotificationsSettings): EmailState {
        return EmailState(
                null,
                emailState.email,
                emailState.confirmed,
                EmailState.convertDateToString(emailState.codeDate)
        )
    }
}
