/*
 * Base activity that hosts one fragment container, R.id.fragment. It passes back presses and
 * fragment resumes to a BaseFragment there and keeps the action bar up button in sync with the
 * back stack. While resumed, it reacts to local "unauthorized" broadcasts through an empty hook
 * for subclasses and to "server_error" broadcasts by opening ServerErrorActivity. From onStart to
 * onStop it tracks the user's last activity time in DataStorage. If more than 30 minutes have
 * passed since that time, it restarts at SplashActivity.
 */
package io.torbenia.pandoratest.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.material.snackbar.Snackbar

import io.torbenia.pandoratest.App
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.manager.DataStorage
import io.torbenia.pandoratest.ui.NotifiedView
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

open class BaseActivity2 : AppCompatActivity(), NotifiedView {
    private var trackActivityDisposable: Disposable? = null
    /**
     * Set only while an unexpired session is being tracked. onStop saves the activity time only
     * when this is true, so an expired session never refreshes its timestamp.
     */
    private var updateActivityTime = false
    val fragment: Fragment?
        get() = supportFragmentManager.findFragmentById(R.id.fragment)

    /**
     * The up button shows whenever the back stack has at least one entry. Subclasses may override
     * this.
     */
    open val isHomeButtonVisible: Boolean
        get() = !isBackStackEmpty

    private val localBroadcastManager: LocalBroadcastManager
        get() = LocalBroadcastManager.getInstance(this)

    private val intentFilter = IntentFilter().apply {
        addAction("unauthorized")
        addAction("server_error")
    }

    private val broadcastReceiver: BroadcastReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context, data: Intent?) {
            when (data?.action) {
                "unauthorized" -> onUnauthorized()
                "server_error" -> onServerError()
            }
        }
    }

    val isBackStackEmpty: Boolean
        get() = supportFragmentManager.backStackEntryCount <= 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every back stack change rebinds the up button and its indicator for the current
        // fragment.
        supportFragmentManager.addOnBackStackChangedListener {
            onBackStackChanged()
        }
    }

    override fun onStart() {
        if (isTrackUserActivity) {
            updateActivityTime = true
            // The session expires after 30 minutes of inactivity; while visible, activity is refreshed every 15 minutes
            val delta = System.currentTimeMillis() - dataStorage.lastUserActivityTime
            // Example: a last activity 31 minutes ago gives a delta of 1,860,000 ms, which exceeds
            // 1,800,000, so the session expires. At 29 minutes the 15-minute refresh timer starts
            // instead.
            if (delta > 30 * 60 * 1000) {
                updateActivityTime = false
                onSessionExpired()
            } else {
                // Any earlier timer is disposed first, so repeated starts never leave two timers
                // running.
                trackActivityDisposable?.dispose()
                trackActivityDisposable = Observable.interval(15, TimeUnit.MINUTES)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        dataStorage.updateLastUserActivityTime()
                    }, {})
            }
        }
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        // The receiver is registered here and unregistered in onPause, so broadcasts are handled
        // only while in the foreground. The two calls must stay paired.
        localBroadcastManager.registerReceiver(broadcastReceiver, intentFilter)
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        (fragment as? BaseFragment)?.onResumeFragments()
    }

    override fun onPause() {
        localBroadcastManager.unregisterReceiver(broadcastReceiver)
        super.onPause()
    }

    override fun onStop() {
        if (isTrackUserActivity && updateActivityTime) {
            dataStorage.updateLastUserActivityTime()
        }
        // The timer stops on every onStop, even when tracking is off.
        trackActivityDisposable?.dispose()
        trackActivityDisposable = null
        super.onStop()
    }

    open fun onBackStackChanged() {
        bindHomeButton(fragment)
    }

    open fun onUnauthorized() {
    }

    open fun onServerError() {
        startActivity(Intent(this, ServerErrorActivity::class.java))
    }

    override fun onBackPressed() {
        val fragment = fragment
        if (fragment is BaseFragment) {
            // A true result from the fragment means it did not consume the press, so default back
            // handling runs. A false result means the fragment handled the press itself.
            if (fragment.onBackPressed()) {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    open fun replaceFragment(fragment: Fragment, addToBackStack: Boolean) {
        // Once state is saved, the transaction is dropped instead of committed, which avoids the
        // IllegalStateException that commit throws after onSaveInstanceState.
        if (!supportFragmentManager.isStateSaved) {
            // The class simple name is used both as the fragment tag and as the back stack entry
            // name.
            val tag = fragment.javaClass.simpleName
            val transaction = supportFragmentManager.beginTransaction()
                .replace(R.id.fragment, fragment, tag)
            if (addToBackStack) {
                transaction.addToBackStack(tag)
            }
            transaction.commit()
        }
    }

    fun clearBackStack() {
        if (!supportFragmentManager.isStateSaved) {
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry synchronously, back to
            // the first fragment.
            supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    fun bindHomeButton(fragment: Fragment?) {
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(isHomeButtonVisible)
            // This falls back to the back arrow when the fragment is not a BaseFragment or gives
            // no indicator.
            actionBar.setHomeAsUpIndicator((fragment as? BaseFragment)?.homeAsUpIndicator ?: R.drawable.ic_arrow_back)
        }
    }

    override fun showProgress() {
    }

    override fun hideProgress() {
    }

    override fun showError(error: CharSequence?) {
        // Null or blank errors show nothing.
        if (error.isNullOrBlank()) return
        findViewById<View>(android.R.id.content)?.let { content ->
            val snackbar = Snackbar.make(content, error.toString(), Snackbar.LENGTH_LONG)
            snackbar.view.setBackgroundColor(ContextCompat.getColor(this, R.color.red))
            // Raising the snackbar's default line limit to 5 lets long server messages stay
            // readable.
            snackbar.view.findViewById<TextView>(R.id.snackbar_text)?.let {
                it.setTextColor(ContextCompat.getColor(this, R.color.white))
                it.maxLines = 5
            }
            snackbar.show()
        }
    }

    open fun setSubtitle(title: CharSequence?) {
        supportActionBar?.subtitle = title
    }

    open val isTrackUserActivity: Boolean
        get() = true

    val dataStorage: DataStorage
        get() = App.getInstance().dataStorage

    /**
     * Opens SplashActivity with a "session_expired" flag and finishes this screen, so back
     * navigation cannot return to it.
     */
    private fun onSessionExpired() {
        val intent = Intent(this, SplashActivity::class.java).apply {
            val bundle = Bundle().apply {
                putBoolean("session_expired", true)
            }
            putExtras(bundle)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        startActivity(intent)
        finish()
    }
}
