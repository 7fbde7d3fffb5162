/*
 * Contract that LoginUklPresenter drives: it binds the code and button, clears errors and receives
 * the profile.
 */
package io.torbenia.pandoratest.ui.fragment.authorization.view

import io.torbenia.pandoratest.model.profile.Profile
import io.torbenia.pandoratest.ui.base.BaseView

interface LoginUklView : BaseView {

    fun bindUkl(ukl: String?)

    fun hideError()

    fun onAuthorizationSuccessful(profile: Profile)

    fun bindAuthorizeButton(enabled: Boolean)

}
