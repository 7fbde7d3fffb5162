/*
 * Contract for the policy login screen: a presenter binds the policy text and login button state,
 * then reports success or one of two error kinds.
 */
package io.torbenia.pandoratest.ui.fragment.authorization.view

import io.torbenia.pandoratest.api.model.debug.AuthorizationPolicyDetails
import io.torbenia.pandoratest.model.Status
import io.torbenia.pandoratest.model.profile.Profile
import io.torbenia.pandoratest.ui.base.BaseView

interface LoginByPolicyView : BaseView {

    fun bindPolicy(policy: String?)

    fun bindLoginButton(enabled: Boolean)

    fun showLoginByPolicyCommonError(error: String)

    fun showLoginByPolicyCommonError(error: String, authorizationPolicyDetails: AuthorizationPolicyDetails)

    /**
     * The API error carries a nullable status, while common errors carry only text.
     */
    fun showLoginByPolicyApiError(status: Status?, authorizationPolicyDetails: AuthorizationPolicyDetails)

    fun notifyLoginByPolicySuccessful(profile: Profile?)

}
