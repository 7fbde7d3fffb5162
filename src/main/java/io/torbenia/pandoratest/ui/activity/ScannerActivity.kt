/*
 * Runs the barcode lookup as a screen that returns a result. The profile id from startForResult
 * rides on the activity intent until onRecognize hands it, with the scanned text and its format,
 * to the lookup fragment. Whichever fragment is showing reports back through these listener
 * methods. A cancel from either step finishes without setting a result, and retryScan swaps a
 * fresh scanner back in.
 */
package io.torbenia.pandoratest.ui.activity

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.google.zxing.BarcodeFormat

import io.torbenia.pandoratest.databinding.AcFragmentBinding
import io.torbenia.pandoratest.model.Drug
import io.torbenia.pandoratest.ui.fragment.ScannerFragment
import io.torbenia.pandoratest.ui.fragment.search_drug_by_code.SearchDrugByCodeFragment

/**
 * Host of the barcode scan: ScannerFragment reads a code, SearchDrugByCodeFragment looks it up.
 * Returns the found "drug", or "drugs" when the code matches several.
 */
class ScannerActivity : BaseActivity2(), ScannerFragment.Listener, SearchDrugByCodeFragment.Listener {

    companion object {
        private const val PROFILE_ID = "profile_id"

        @JvmStatic
        fun startForResult(fragment: Fragment, requestCode: Int, profileId: Long) {
            fragment.startActivityForResult(
                Intent(fragment.requireActivity(), ScannerActivity::class.java).putExtra(PROFILE_ID, profileId),
                requestCode
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AcFragmentBinding.inflate(layoutInflater).let {
            setContentView(it.root)
        }
        // Only on a fresh start; after recreation the fragment manager has already restored the
        // step that was showing.
        if (savedInstanceState == null) {
            replaceFragment(ScannerFragment.newInstance(), false)
        }
    }

    override fun onRecognize(data: String, format: BarcodeFormat) {
        // A missing profile id reads as 0.
        replaceFragment(SearchDrugByCodeFragment.newInstance(data, format, intent.getLongExtra(PROFILE_ID, 0)), false)
    }

    override fun onCancel() {
        finish()
    }

    override fun handleDrug(code: String, drug: Drug) {
        setResult(RESULT_OK, Intent().putExtra("drug", drug))
        finish()
    }

    override fun handleDrugs(code: String, drugs: List<Drug>) {
        // Copied into an ArrayList because the extra needs a Serializable list type, not the List
        // interface.
        setResult(RESULT_OK, Intent().putExtra("drugs", ArrayList(drugs)))
        finish()
    }

    override fun cancel() {
        finish()
    }

    override fun retryScan() {
        replaceFragment(ScannerFragment.newInstance(), false)
    }
}
