/*
 * View contract for a splash screen that answers launch, PIN and session queries and performs the
 * chosen navigation or forced restart.
 */
package io.torbenia.pandoratest.ui.activity.view

import io.torbenia.pandoratest.model.profile.Profile
import io.torbenia.pandoratest.ui.base.BaseView

interface SplashView : BaseView {
    fun isFirstLaunch(): Boolean
    fun hasPinCode(): Boolean
    fun isSessionExpired(): Boolean
    fun resetPinCode()
    fun openLogin()
    fun openInputPinCode()
    fun openLicense(profile: Profile)
    fun openApplication()
    fun openSplashForce()
    fun openApplicationForce()
    fun finishSplash()
}
