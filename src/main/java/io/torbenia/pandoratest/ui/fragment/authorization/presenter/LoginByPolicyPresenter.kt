/*
 * Runs login by policy number using the sessionId passed in through setSessionId. Text typed in
 * the view is stored by onPolicyChanged and then trimmed and submitted by
 * onClickAuthorizeByPolicy. If the returned session is ok, the device is attached, the profile is
 * loaded and the view is notified. Otherwise the policy and session are sent to debugManager and
 * an API error is shown. Anything thrown in that chain goes to processLoginByPolicyError.
 */
package io.torbenia.pandoratest.ui.fragment.authorization.presenter

import io.torbenia.pandoratest.api.hasConnection
import io.torbenia.pandoratest.api.model.debug.AuthorizationPolicyDetails
import io.torbenia.pandoratest.api.model.exception.BaseApiThrowable
import io.torbenia.pandoratest.domain.manager.DebugManager
import io.torbenia.pandoratest.manager.ProfileManager
import io.torbenia.pandoratest.model.Session
import io.torbenia.pandoratest.model.profile.Profile
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.torbenia.pandoratest.ui.fragment.authorization.view.LoginByPolicyView
import io.torbenia.pandoratest.ui.rx.ErrorConsumer
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class LoginByPolicyPresenter(
    private val profileManager: ProfileManager,
    private val debugManager: DebugManager
) : BasePresenter<LoginByPolicyView>() {

    /**
     * Holds only the current login request; it is disposed before a new one starts, so a repeated
     * click cancels the previous login.
     */
    private var disposable: Disposable? = null

    override fun attach(view: LoginByPolicyView) {
        super.attach(view)
        // Rebinds the stored policy on every attach, so a recreated view shows the text typed
        // earlier.
        view.bindPolicy(policy)
    }

    // ---------------------------------
    // State
    // ---------------------------------

    private var sessionId: String? = null
    private var policy: String? = null

    fun setSessionId(sessionId: String?) {
        this.sessionId = sessionId
    }

    // ---------------------------------
    // Events
    // ---------------------------------

    fun onPolicyChanged(policy: String?) {
        this.policy = policy
        // The button follows the raw text, so "  " enables it, but a click then does nothing
        // because the trimmed text is empty.
        view?.bindLoginButton(!policy.isNullOrEmpty())
    }

    fun onClickAuthorizeByPolicy() {
        policy?.run {
            val p = trim()
            if (p.isNotEmpty()) authorizeByPolicy(p)
        }
    }

    // ---------------------------------
    // Action
    // ---------------------------------

    private fun authorizeByPolicy(policy: String) {
        disposable?.dispose()
        // Both branches emit a Single whose value is ignored; each branch updates the view itself,
        // and only errors reach the subscriber.
        disposable = profileManager.loginByPolicy(sessionId, policy)
            .flatMap { session ->
                if (session.isOk()) loadAuthorizedData()
                else sendDebugAuthorizationPolicyDetails(policy, session)
            }
            .executeWithProgress()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { processLoginByPolicyError(policy, it) })
    }

    private fun loadAuthorizedData(): Single<Profile> {
        return profileManager.attachDevice()
            .flatMap { profileManager.getProfile() }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { profile ->
                view?.hideProgress()
                view?.notifyLoginByPolicySuccessful(profile)
            }
    }

    private fun sendDebugAuthorizationPolicyDetails(
        policy: String,
        session: Session
    ): Single<Boolean> {
        val details = AuthorizationPolicyDetails(
            policy = policy,
            session = session
        )
        // Mapping to true and falling back to false keeps a failed debug send from failing the
        // login chain; the API error with session.status is shown either way.
        return debugManager.sendDebugAuthorizationPolicyDetails(details)
            .map { true }
            .onErrorReturnItem(false)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { sent ->
                view?.hideProgress()
                view?.showLoginByPolicyApiError(session.status, details)
            }
            .map { false }
    }

    private fun processLoginByPolicyError(policy: String, throwable: Throwable) {
        throwable.printStackTrace()
        // Branch order matters. An API error is reported together with its throwable. Any other
        // error is reported with its stack trace only while hasConnection is true. With no
        // connection, the message is shown without any report.
        when {
            throwable is BaseApiThrowable -> sendAuthorizationPolicyDetails(
                details = AuthorizationPolicyDetails(
                    throwable = throwable,
                    policy = policy),
                message = throwable.getAnyMessage()
            )
            hasConnection -> sendAuthorizationPolicyDetails(
                details = AuthorizationPolicyDetails(
                    policy = policy,
                    error = throwable.getDetails()),
                message = throwable.getAnyMessage()
            )
            else -> view?.showLoginByPolicyCommonError(error = throwable.getAnyMessage())
        }
    }

    private fun sendAuthorizationPolicyDetails(
        details: AuthorizationPolicyDetails,
        message: String
    ) {
        // This is tracked by addDisposable rather than disposable, so a new login does not cancel
        // the report. doFinally shows the error whether the send succeeds or fails, and send
        // errors are swallowed.
        addDisposable(
            debugManager.sendDebugAuthorizationPolicyDetails(details)
                .executeWithProgress()
                .doFinally { view?.showLoginByPolicyCommonError(message, details) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, {})
        )
    }

    private fun Throwable.getAnyMessage(): String {
        return ErrorConsumer.getMessage(this, "").orEmpty()
    }

    private fun Throwable.getDetails(): String {
        return "$message\n${this.stackTraceToString()}"
    }
}
