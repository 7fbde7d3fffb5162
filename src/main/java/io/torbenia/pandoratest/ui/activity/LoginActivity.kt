/*
 * Sign-in screen. On first creation it resets the PIN code, clears stored data and shows
 * LoginFragment. After a successful login, a profile with confirmed personal data goes straight to
 * MainActivity. Any other profile opens LicenseActivity with request code 1005, and that result
 * either starts the app or clears the stored data again. A null profile does nothing.
 */
package io.torbenia.pandoratest.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import io.torbenia.pandoratest.App
import io.torbenia.pandoratest.databinding.AcFragmentBinding
import io.torbenia.pandoratest.model.profile.Profile
import io.torbenia.pandoratest.ui.activity.main.MainActivity
import io.torbenia.pandoratest.ui.fragment.authorization.LoginFragment

class LoginActivity: BaseActivity2(), LoginFragment.LoginListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AcFragmentBinding.inflate(layoutInflater).let {
            setContentView(it.root)
        }
        if (savedInstanceState == null) {
            // Clearing only on first creation keeps data saved by a login from being wiped when
            // the activity is recreated.
            clearProfileData()
            replaceFragment(LoginFragment.newInstance(), false)
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the personal data license screen
        if (requestCode == 1005) {
            when (resultCode) {
                RESULT_OK -> startApp()
                else -> clearProfileData()
            }
        }
    }

    override fun onLoginSuccessful(profile: Profile?) {
        profile?.let {
            // A null confirmations object or a personalData value that is not true both lead to
            // the license screen.
            it.confirmations?.let { confirmations ->
                if (confirmations.personalData == true) {
                    startApp()
                    return
                }
            }
            LicenseActivity.startForResult(this, 1005, profile)
        }
    }

    private fun startApp() {
        // Finishing right after the start removes the login screen, so back from MainActivity does
        // not return here.
        MainActivity.start(this, Intent())
        finish()
    }

    private fun clearProfileData() {
        App.getInstance().resetPinCode()
        dataStorage.clear()
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, LoginActivity::class.java))
        }
    }
}
