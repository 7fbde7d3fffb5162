/*
 * Shows a LicenseFragment for the profile passed in the intent and reports the user's decision to
 * the caller as an activity result. Accepting gives RESULT_OK. Rejecting, or pressing the close
 * icon used as the up button, gives RESULT_CANCELED. Every one of these ends the activity. Callers
 * launch it through startForResult, which stores the profile in the "profile" extra.
 */
package io.torbenia.pandoratest.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.AcPersonalDataLicenseBinding
import io.torbenia.pandoratest.model.profile.Profile
import io.torbenia.pandoratest.ui.fragment.LicenseFragment
import io.torbenia.pandoratest.util.DrawableUtils

class LicenseActivity : BaseActivity2(), LicenseFragment.Listener {
    /**
     * This is read from the intent on each access. It is null when the extra is missing or is not
     * a Profile.
     */
    private val profile get() = intent.getSerializableExtra("profile") as? Profile
    private var binding: AcPersonalDataLicenseBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AcPersonalDataLicenseBinding.inflate(layoutInflater).also {
            setContentView(it.root)
            setSupportActionBar(it.toolbar)
        }
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(DrawableUtils.getDrawable(this, R.drawable.ic_close, R.color.greyIcon))
        }
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores it, and replacing it would discard its restored state.
        if (savedInstanceState == null) {
            replaceFragment(LicenseFragment.newInstance(profile), false)
        }
    }

    override fun onDestroy() {
        // Releases the binding's view references once the activity is destroyed.
        binding = null
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Closing through the toolbar counts as a rejection for the caller.
                setResult(RESULT_CANCELED)
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onAcceptPersonalDataLicense() {
        setResult(RESULT_OK)
        finish()
    }

    override fun onRejectPersonalDataLicense() {
        setResult(RESULT_CANCELED)
        finish()
    }

    companion object {
        @JvmStatic
        fun startForResult(activity: Activity, requestCode: Int, profile: Profile?) {
            activity.startActivityForResult(
                Intent(activity, LicenseActivity::class.java).putExtra("profile", profile),
                requestCode
            )
        }
    }
}
