/*
 * Coordinates the login screen's routes to a profile: test user, Ukl, and the Esia web flow, which
 * may require a policy input step. Each successful route ends in setProfile, which stores the
 * profile and opens the unlock screen. onUnlockSuccessful then hands the stored profile to the
 * view. The Esia session id is kept from a PassportError result until onConfirmedInputPolicy, and
 * is cleared if the policy is rejected.
 */
package io.torbenia.pandoratest.ui.fragment.authorization.presenter

import io.torbenia.pandoratest.api.model.debug.AuthorizationDetails
import io.torbenia.pandoratest.domain.manager.DebugManager
import io.torbenia.pandoratest.manager.ProfileManager
import io.torbenia.pandoratest.model.profile.Profile
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.torbenia.pandoratest.ui.fragment.authorization.ActiveError
import io.torbenia.pandoratest.ui.fragment.authorization.EsiaAuthorizationState
import io.torbenia.pandoratest.ui.fragment.authorization.PassportError
import io.torbenia.pandoratest.ui.fragment.authorization.Success
import io.torbenia.pandoratest.ui.fragment.authorization.view.LoginView
import io.torbenia.pandoratest.ui.rx.ErrorConsumer
import io.reactivex.disposables.Disposable

class LoginPresenter(
    private var profileManager: ProfileManager,
    private val debugManager: DebugManager
) : BasePresenter<LoginView>() {

    /**
     * Shared by the test-user and Esia logins, so starting either one disposes any login still
     * running.
     */
    private var disposable: Disposable? = null
    private var checkDisposable: Disposable? = null
    /**
     * Null until the first check returns. While it is null, attach binds the test-user option as
     * false and queries again; once set, no further query is made.
     */
    private var isLoginAsTestUserEnabled: Boolean? = null

    private var sessionId: String? = null
    private var profile: Profile? = null

    override fun attach(view: LoginView) {
        super.attach(view)
        view.bindLoginByUkl(isLoginByUklVisible())
        view.bindLoginAsTestUser(isLoginAsTestUserEnabled == true)
        checkLoginAsTestUserPossible()
    }

    private fun checkLoginAsTestUserPossible() {
        checkDisposable?.dispose()
        if (isLoginAsTestUserEnabled == null) checkDisposable = profileManager.isTestUserEnabled("<TEST_USER_ID>")
            .subscribe({ isEnabled ->
                isLoginAsTestUserEnabled = isEnabled
                view?.bindLoginAsTestUser(isEnabled!!)
            }, { it.printStackTrace() })
    }

    /**
     * True only when the literal server URL is one of the three listed hosts. onClickLoginByUkl
     * checks it again, so the click does nothing when it is false.
     */
    private fun isLoginByUklVisible(): Boolean {
        return "https://app.example" in arrayListOf(
            "https://beta.app.example",
            "https://alfa.app.example",
            "https://test.app.example"
        )
    }

    fun onClickLoginByUkl() {
        if (isLoginByUklVisible()) view?.openUklAuthorization()
    }

    fun onLoginByUklSuccessful(profile: Profile?) {
        setProfile(profile)
    }

    fun onClickLoginAsTestUser() {
        disposable?.dispose()
        disposable = profileManager.loginAsTestUserAndLoadProfile("<TEST_USER_ID>")
            .executeWithProgress()
            .subscribe({ profile ->
                setProfile(profile)
            }, { throwable ->
                throwable.printStackTrace()
                view?.showError(ErrorConsumer.getMessage(throwable, ""))
            })
    }

    fun onClickLoginWithEsia() {
        view?.openEsiaAuthorization()
    }

    /**
     * Success stores the session id and logs in with it. PassportError stores it and asks the view
     * for policy input. ActiveError shows the details. A null or any other state does nothing.
     */
    fun onLoginEsiaSuccessful(sessionId: String?, state: EsiaAuthorizationState?, authorizationDetails: AuthorizationDetails?) {
        executeWhenAttach {
            if (state == Success) {
                this.sessionId = sessionId
                authorizeWithEsia()
            } else if (state == ActiveError) {
                view?.showActiveError(authorizationDetails)
            }
            else if (state == PassportError) {
                this.sessionId = sessionId
                view?.requestInputPolicy()
            }
        }
    }

    fun onConfirmedInputPolicy() {
        executeWhenAttach { view?.openPolicyAuthorization(sessionId) }
    }

    fun onRejectedInputPolicy() {
        // After this, a later onConfirmedInputPolicy passes null to openPolicyAuthorization.
        sessionId = null
    }

    fun onLoginByPolicySuccessful(profile: Profile?) {
        setProfile(profile)
    }

    /**
     * Does nothing when no session id is stored. Failures are shown with the message from
     * ErrorConsumer, which is given an empty fallback.
     */
    private fun authorizeWithEsia() {
        sessionId?.let { sessionId ->
            disposable?.dispose()
            disposable = profileManager.loginWithEsia(sessionId)
                .executeWithProgress()
                .subscribe({ profile ->
                    setProfile(profile)
                }, { throwable ->
                    throwable.printStackTrace()
                    view?.showError(ErrorConsumer.getMessage(throwable, ""))
                })
        }
    }

    fun onUnlockSuccessful() {
        executeWhenAttach {
            view?.notifyUnlockSuccessful(profile)
        }
    }

    /**
     * Runs only once a view is attached. A null profile still opens the unlock screen, and
     * onUnlockSuccessful returns whichever profile was set last.
     */
    private fun setProfile(profile: Profile?) {
        executeWhenAttach {
            this.profile = profile
            view?.openUnlockScreen()
        }
    }
}
