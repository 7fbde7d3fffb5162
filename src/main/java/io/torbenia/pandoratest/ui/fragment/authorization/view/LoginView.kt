/*
 * Contract for the login start screen: the presenter picks which login path to open, toggles two
 * optional entries, and reports an unlock or an active error.
 */
package io.torbenia.pandoratest.ui.fragment.authorization.view

import io.torbenia.pandoratest.api.model.debug.AuthorizationDetails
import io.torbenia.pandoratest.model.profile.Profile
import io.torbenia.pandoratest.ui.base.BaseView

interface LoginView : BaseView {

    fun notifyUnlockSuccessful(profile: Profile?)

    fun openUklAuthorization()

    fun openEsiaAuthorization()

    fun openUnlockScreen()

    fun openPolicyAuthorization(sessionId: String?)

    fun requestInputPolicy()

    fun bindLoginByUkl(visible: Boolean)

    fun bindLoginAsTestUser(visible: Boolean)

    fun showActiveError(authorizationDetails: AuthorizationDetails?)

}
