/*
 * Contract for authorization through a loaded web page: the presenter opens a URL, tracks state
 * per session, then ends with an error, a close or a hidden web view.
 */
package io.torbenia.pandoratest.ui.fragment.authorization.view

import io.torbenia.pandoratest.api.model.debug.AuthorizationDetails
import io.torbenia.pandoratest.ui.base.BaseView
import io.torbenia.pandoratest.ui.fragment.authorization.EsiaAuthorizationState

interface LoginEsiaView : BaseView {

    fun loadAuthorizationPage(url: String)

    /**
     * The details default to null, so plain state changes need not pass them.
     */
    fun setAuthorizationState(
            sessionId: String?,
            state: EsiaAuthorizationState,
            authorizationDetails: AuthorizationDetails? = null
    )

    fun showAuthorizationError(authorizationDetails: AuthorizationDetails)

    fun closeEsiaAuthorization(authorizationDetails: AuthorizationDetails)

    fun hideWebView()

    fun sendEmail(address: String)

}
