/*
 * Decides where the splash screen leads when a view attaches, using first launch, a saved session
 * id, session expiry and a stored pin. After an unlock, it refreshes the token, loads the profile,
 * and opens either the application or the license screen depending on the profile's confirmations.
 * The single subscription is disposed on detach.
 */
package io.torbenia.pandoratest.ui.activity.presenter

import io.torbenia.pandoratest.manager.DataStorage
import io.torbenia.pandoratest.manager.ProfileManager
import io.torbenia.pandoratest.model.profile.Profile
import io.torbenia.pandoratest.ui.activity.view.SplashView
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.reactivex.disposables.Disposable
import java.io.IOException

class SplashPresenter(
    private val profileManager: ProfileManager,
    private val dataStorage: DataStorage
) : BasePresenter<SplashView>() {

    private var disposable: Disposable? = null

    private val hasSessionId: Boolean
        get() = dataStorage.getHasSessionId()

    /**
     * True when more than SESSION_EXPIRED_DELAY has passed since the last recorded activity. For
     * example, 31 minutes gives true and 29 minutes gives false.
     */
    val sessionExpired: Boolean
        get() = System.currentTimeMillis() - dataStorage.lastUserActivityTime > SESSION_EXPIRED_DELAY

    override fun onAttached(view: SplashView) {
        // On first launch, a saved session asks for the pin; otherwise the pin is reset and login
        // opens. Later, an unexpired session finishes the splash unless both a session and a pin
        // exist, in which case the app is forced open; an expired session reopens the splash.
        if (view.isFirstLaunch()) {
            if (hasSessionId) {
                view.openInputPinCode()
            } else {
                view.resetPinCode()
                view.openLogin()
            }
        } else {
            if (!view.isSessionExpired()) {
                if (!hasSessionId) {
                    view.finishSplash()
                } else if (!view.hasPinCode()) {
                    view.finishSplash()
                } else {
                    view.openApplicationForce()
                }
            } else {
                view.openSplashForce()
            }
        }
    }

    override fun onDetached() {
        disposable?.dispose()
    }

    fun onUnlockSuccessful() {
        executeWhenAttach { loadData() }
    }

    private fun loadData() {
        // Only one load is tracked at a time, and onDetached disposes it.
        disposable = profileManager.refreshTokenAndLoadProfile()
            .subscribe({ profile ->
                bindConfirmations(profile)
            }, { t ->
                if (t is IOException) {
                    view?.showError(t.message)
                } else {
                    view?.openLogin()
                }
            })
    }

    private fun bindConfirmations(profile: Profile) {
        // A null confirmations object, or personalData that is false or null, leads to the license
        // screen.
        if (profile.confirmations?.personalData == true) {
            view?.openApplication()
        } else {
            view?.openLicense(profile)
        }
    }

    companion object {
        private const val SESSION_EXPIRED_DELAY = 30 * 60 * 1000L  // 30m
    }
}
