/*
 * Drives the edit-email screen. It keeps the saved address and the edited one, decides which
 * confirmation status the view shows, and runs save, send-code and status-check requests through
 * ProfileManager. The host calls setEmail and optionally setEmailState, then attaches. Attaching
 * creates the disposable container and either binds the known state or loads it; onDetached
 * disposes both the requests and the countdown. Every status change goes through bindEmailState,
 * which also stops the one-second resend countdown and restarts it when time is left.
 */
package io.torbenia.pandoratest.ui.fragment.account.presenter

import android.text.TextUtils
import io.torbenia.pandoratest.manager.ProfileManager
import io.torbenia.pandoratest.model.EmailState
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.torbenia.pandoratest.ui.fragment.account.view.EditEmailView
import io.torbenia.pandoratest.util.isValidEmail
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class EditEmailPresenter(
    val profileManager: ProfileManager
) : BasePresenter<EditEmailView>() {

    /**
     * Created anew in onPreAttached. Until then the safe-call add is skipped, and its argument is
     * not evaluated, so requests are not even subscribed.
     */
    private var disposables: CompositeDisposable? = null
    /**
     * Holds only the current countdown. bindEmailState disposes it first, so two timers never
     * update the view at once.
     */
    private var timerDisposable: Disposable? = null
    private var email: String? = null
    private var newEmail: String? = null
    private var emailState: EmailState? = null
    private var resendAt: Date? = null
    private val resendTimeoutMilliseconds: Int = 60000

    private val isValidEmail: Boolean
        get() = newEmail.isValidEmail()

    fun setEmail(email: String?) {
        this.email = email
        this.newEmail = email
        bindEmail()
    }

    fun setEmailState(emailState: EmailState?) {
        this.emailState = emailState
        // resendAt is the code's send time plus 60,000 ms, so a code sent at time t can be resent
        // from t + 60 s. A null state or null date leaves it null, which getResendTimeoutInSeconds
        // reads as 0.
        this.resendAt = emailState?.codeDateInMoscowUTC?.let { date -> Calendar
            .getInstance()
            .apply { time = date }
            .apply { add(Calendar.MILLISECOND, resendTimeoutMilliseconds) }
            .let { calendar -> calendar.time }
        }
    }

    override fun onPreAttached(view: EditEmailView) {
        this.disposables = CompositeDisposable()
    }

    override fun onAttached(view: EditEmailView) {
        // A state passed in earlier is reused and only bound. Only when none exists is it fetched,
        // and that fetch needs an attached view and a valid newEmail.
        bindEmail()
        emailState?.apply {
            bindEmailState()
        } ?: loadEmailState()
    }

    override fun onDetached() {
        disposables?.dispose()
        timerDisposable?.dispose()
    }

    fun onEmailChanged(email: String?) {
        this.newEmail = email
        bindEmailState()
    }

    private fun bindEmail() {
        view?.bindEmail(newEmail)
    }

    private fun loadEmailState() {
        view ?: return
        val newEmail = this.newEmail ?: return
        if (!isValidEmail) return

        // On success the state is stored before rebinding, so resendAt is already recomputed when
        // bindEmailState checks it.
        disposables?.add(profileManager.checkEmailConfirmation(newEmail)
            .executeWithProgress()
            .subscribe(
                { emailState -> setEmailState(emailState); bindEmailState() },
                { e -> processException(e) }
            )
        )
    }

    private fun bindEmailState() {
        // Any running countdown is stopped up front; only the resend branch starts a new one.
        timerDisposable?.dispose()
        when {
            // With no saved address, or an edit that differs from it, no confirmation status is
            // shown and Save simply follows validity.
            TextUtils.isEmpty(email)
                || email != newEmail -> bindEmptyEmail()

            else -> when {
                emailState?.isConfirmed ?: false -> bindEmailConfirmed()
                // A known state whose sent flag is false or null means no code has gone out yet. A
                // null state falls through to the resend check, where a null resendAt gives 0
                // seconds and the retry option.
                emailState != null
                    && emailState?.isConfirmationSent?.not() ?: true
                -> view?.bindEmailNonConfirmationCodeSent()

                else -> when {
                    getResendTimeoutInSeconds(resendAt) > 0 ->
                        showConfirmationResendTimer()
                    else ->
                        view?.bindEmailConfirmationCodeSentRetry()
                }
            }
        }
    }

    private fun bindEmptyEmail() {
        view?.apply {
            bindEmailEmpty()
            bindSaveButton(isValidEmail)
        }
    }

    private fun bindEmailConfirmed() {
        view?.apply {
            bindEmailConfirmed()
            bindSaveButton(false)
        }
    }

    private fun showConfirmationResendTimer() {
        // Read from the clock once; the countdown then counts down from this value without
        // rereading it.
        val timeoutInSeconds = getResendTimeoutInSeconds(resendAt)

        // With 3 s left, the ticks are 3, 4 and 5, shown as 3, 2 and 1. Completion calls
        // bindEmailState, which rechecks the clock and either restarts with what is left or shows
        // the retry option.
        timerDisposable?.dispose()
        // Ticks run from timeout up to 2 * timeout - 1 and are mapped to the remaining seconds
        timerDisposable = Observable
            .intervalRange(
                timeoutInSeconds,
                timeoutInSeconds,
                0,
                1,
                TimeUnit.SECONDS,
                AndroidSchedulers.mainThread()
            )
            .subscribe(
                { tick ->
                    view?.bindEmailConfirmationCodeSent(
                        (timeoutInSeconds - (tick - timeoutInSeconds)).toInt()
                    )
                },
                {},
                { bindEmailState() }
            )
    }

    fun onClickSave() {
        val newEmail = this.newEmail ?: return
        if (!this.isValidEmail) return

        // Save, then read the last confirmation state (lastOrError turns an empty stream into an
        // error), then send a code unless already confirmed. Any failure along the chain ends in
        // notifySaveEmailFailed.
        disposables?.add(profileManager.saveEmail(newEmail)
            .executeWithProgress()
            .flatMap { _ ->
                profileManager
                    .checkEmailConfirmation(newEmail)
                    .lastOrError()
            }
            .flatMap { emailState ->
                if (emailState.isConfirmed)
                    // An already confirmed address skips sending a code, and the view gets the
                    // success notice.
                    Single.just(emailState)
                else
                    profileManager
                        .sendEmailCodeConfirmation(newEmail)
                        .lastOrError()
            }
            .subscribe(
                { emailState ->
                        if (emailState.isConfirmed) {
                            view?.notifySaveEmailSuccessful(newEmail, emailState)
                        } else {
                            view?.notifyEmailConfirmationCodeSent(newEmail, emailState)
                        }
                },
                { e ->
                        view?.notifySaveEmailFailed()
                }
            )
        )
    }

    fun onClickConfirm() {
        val newEmail = this.newEmail ?: return
        if (!this.isValidEmail) return

        disposables?.add(profileManager.sendEmailCodeConfirmation(newEmail)
            .executeWithProgress()
            .subscribe(
                { emailState -> view?.notifyEmailConfirmationCodeSent(newEmail, emailState) },
                { e -> view?.notifyEmailConfirmationCodeSendFailed() }
            )
        )
    }

    /**
     * Resending takes the same validity guard, request and notifications as the first send.
     */
    fun onClickResendCode() =
            onClickConfirm()

    /**
     * Whole seconds left until resendAt, truncated: 59,500 ms left gives 59. The value turns
     * negative once the time has passed, and is 0 when resendAt is null.
     */
    private fun getResendTimeoutInSeconds(date: Date?): Long =
        resendAt?.let { date ->
            TimeUnit.MILLISECONDS.toSeconds(date.time - System.currentTimeMillis())
        } ?: 0

}
