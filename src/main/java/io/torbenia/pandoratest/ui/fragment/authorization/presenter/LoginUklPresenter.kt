/*
 * Holds the typed code, enables the authorize button only for a non-blank code, and runs one
 * login-and-profile request at a time. The profile or an error message is passed to the attached
 * view.
 */
package io.torbenia.pandoratest.ui.fragment.authorization.presenter

import io.torbenia.pandoratest.manager.ProfileManager
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.torbenia.pandoratest.ui.fragment.authorization.view.LoginUklView
import io.torbenia.pandoratest.ui.rx.ErrorConsumer
import io.reactivex.disposables.Disposable

class LoginUklPresenter(private val profileManager: ProfileManager) : BasePresenter<LoginUklView>() {

    private var ukl: String? = null
    private var disposable: Disposable? = null

    override fun attach(view: LoginUklView) {
        super.attach(view)
        // Restores the last typed code, so a re-attached view shows it again.
        view.bindUkl(ukl)
    }

    private fun initTestUkl() {
        view?.bindUkl("30077622")
    }

    fun onUklChanged(ukl: String?) {
        this.ukl = ukl
        view?.run {
            hideError()
            // Trimming before the emptiness check keeps the button disabled for a code made only
            // of spaces, such as "  ".
            bindAuthorizeButton(!ukl?.trim().isNullOrEmpty())
        }
    }

    fun onClickAuthorizeButton() {
        // A null or blank code makes the click a no-op; the trimmed code is what gets sent.
        ukl?.trim()?.takeIf(String::isNotEmpty)?.let(::authorizeWithUkl)
    }

    private fun authorizeWithUkl(ukl: String) {
        // Cancels any earlier request, so only the latest click's result reaches the view.
        disposable?.dispose()
        disposable = profileManager.loginWithUklAndLoadProfile(ukl)
                .executeWithProgress()
                .subscribe({ profile ->
                    view?.hideProgress()
                    // A null profile only hides progress and makes no success call.
                    if (profile != null) {
                        view?.onAuthorizationSuccessful(profile)
                    }
                }, { e ->
                    e.printStackTrace()
                    view?.showError(ErrorConsumer.getMessage(e, ""))
                })
    }

}
