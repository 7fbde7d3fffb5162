package io.torbenia.pandoratest.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import io.torbenia.pandoratest.App
import io.torbenia.pandoratest.model.profile.Profile
import io.torbenia.pandoratest.ui.activity.main.MainActivity
import io.torbenia.pandoratest.ui.activity.presenter.SplashPresenter
import io.torbenia.pandoratest.ui.activity.view.SplashView

/**
 * Launcher. The first start in a process (or a forced restart) asks for the PIN or the login;
 * a later start (a push, an ended session) resumes the running app or restarts the splash.
 */
class SplashActivity : BaseActivity2(), SplashView {

    private val presenter = SplashPresenter(App.getInstance().profileManager, App.getInstance().dataStorage)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.attach(this)
        launchedIn = application
    }

    override fun onDestroy() {
        presenter.detach()
        super.onDestroy()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_UNLOCK_PIN -> if (resultCode == RESULT_OK) presenter.onUnlockSuccessful() else finish()
            // Result of the personal data license screen; a rejection goes back to login
            REQUEST_LICENSE -> if (resultCode == RESULT_OK) openApplication() else openLogin()
        }
    }

    // The splash itself decides what an expired session means
    override val isTrackUserActivity: Boolean
        get() = false

    override fun isFirstLaunch() = launchedIn !== application || intent.getBooleanExtra(EXTRA_FORCE, false)

    override fun hasPinCode() = App.getInstance().hasPinCode()

    override fun isSessionExpired() = intent.getBooleanExtra("session_expired", false) || presenter.sessionExpired

    override fun resetPinCode() {
        App.getInstance().resetPinCode()
    }

    override fun openLogin() {
        LoginActivity.start(this)
        finish()
    }

    override fun openInputPinCode() {
        LockActivity.startForResult(this, REQUEST_UNLOCK_PIN)
    }

    override fun openLicense(profile: Profile) {
        LicenseActivity.startForResult(this, REQUEST_LICENSE, profile)
    }

    override fun openApplication() {
        // The extras, push "type" included, are passed on to the main screen
        MainActivity.start(this, intent)
        finish()
    }

    override fun openSplashForce() {
        startActivity(Intent(this, SplashActivity::class.java)
            .putExtras(intent)
            .putExtra(EXTRA_FORCE, true)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }

    override fun openApplicationForce() {
        // A running main screen receives the intent in onNewIntent
        startActivity(Intent(this, MainActivity::class.java)
            .putExtras(intent)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
        finish()
    }

    override fun finishSplash() {
        finish()
    }

    companion object {
        private const val REQUEST_UNLOCK_PIN = 1002
        private const val REQUEST_LICENSE = 1005
        private const val EXTRA_FORCE = "force"

        // The application instance the splash last ran in: a new process (a new App) is a first launch
        private var launchedIn: android.app.Application? = null

        @JvmStatic
        fun start(activity: Activity, extras: Bundle?) {
            val intent = Intent(activity, SplashActivity::class.java)
            extras?.let { intent.putExtras(it) }
            activity.startActivity(intent)
        }
    }
}
