/*
 * Shows version details and several identifiers, lets the user copy the last three to the
 * clipboard, and shares the app's logs from a menu action. onViewCreated fills the rows once, and
 * each click handler copies back the value the row currently shows. Sharing goes from the menu
 * item to a permission check, an optional permission request, and then shareLogs, which checks
 * again before starting the read. The one running read is held in shareLogsDisposable, so a new
 * share or onDestroyView can cancel it.
 */
package io.torbenia.pandoratest.ui.fragment

import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.widget.NestedScrollView

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FmtSystemDataBinding
import io.torbenia.pandoratest.util.copyTextToClipboard
import io.torbenia.pandoratest.util.hasWriteExternalPermission
import io.torbenia.pandoratest.util.readLogs
import io.torbenia.pandoratest.util.requestWriteExternalPermission
import io.torbenia.pandoratest.util.shareFile
import io.reactivex.disposables.Disposable

class SystemDataFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance() = SystemDataFragment()

        /**
         * Request code sent with the permission request and matched in onRequestPermissionsResult
         * to resume sharing.
         */
        private const val REQUEST_SHARE_LOGS = 1103
    }

    /**
     * Set only between onCreateView and onDestroyView, and every use goes through ?., so calls
     * outside that window do nothing.
     */
    private var binding: FmtSystemDataBinding? = null
    private var shareLogsDisposable: Disposable? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): NestedScrollView {
        return FmtSystemDataBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            viewVersionName.value = "1.1.12"
            viewVersionCode.value = "1147"
            viewAndroidVersion.value = Build.VERSION.RELEASE
            viewPushToken.apply {
                setValue(storage.firebaseToken)
                setOnClickListener { clickPushToken() }
            }
            viewDeviceId.apply {
                value = profileManager.deviceId
                setOnClickListener { clickDeviceId() }
            }
            viewRefreshToken.apply {
                value = profileManager.refreshToken
                setOnClickListener { clickRefreshToken() }
            }
        }
    }

    override fun onDestroyView() {
        // Cancelled before the binding is dropped, so a pending log read does not go on to share a
        // file or report an error after the view is gone.
        shareLogsDisposable?.dispose()
        binding = null
        super.onDestroyView()
    }

    override fun getTitle(resources: Resources): String = resources.getString(R.string.ttl_system_data)

    private fun clickPushToken() {
        // Copies what the row shows rather than reading the source again; a null value becomes an
        // empty string, so the clipboard is still written and the snackbar still appears.
        context.copyTextToClipboard(binding?.viewPushToken?.value?.toString().orEmpty())
        showSnackbar(getString(R.string.msg_data_copied))
    }

    private fun clickDeviceId() {
        context.copyTextToClipboard(binding?.viewDeviceId?.value?.toString().orEmpty())
        showSnackbar(getString(R.string.msg_data_copied))
    }

    private fun clickRefreshToken() {
        context.copyTextToClipboard(binding?.viewRefreshToken?.value?.toString().orEmpty())
        showSnackbar(getString(R.string.msg_data_copied))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first removes items already in the menu, so only the system_data entries are
        // shown.
        menu.clear()
        inflater.inflate(R.menu.system_data, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.actionShareLogs -> {
                onClickShareLogs()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun getHomeAsUpIndicator(): Int = R.drawable.ic_close

    private fun onClickShareLogs() {
        // Without the permission this only asks for it, and sharing resumes from
        // onRequestPermissionsResult.
        if (hasWriteExternalStoragePermission) shareLogs() else requestWriteExternalStoragePermission()
    }

    val hasWriteExternalStoragePermission: Boolean
        get() = activity.hasWriteExternalPermission()

    private fun requestWriteExternalStoragePermission() = requestWriteExternalPermission(REQUEST_SHARE_LOGS)

    /**
     * Calls shareLogs for this request code whether or not the permission was granted; shareLogs
     * checks again, so a refusal ends silently.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST_SHARE_LOGS -> shareLogs()
        }
    }

    private fun shareLogs() {
        if (hasWriteExternalStoragePermission) {
            // Dropping any earlier read means a repeated tap restarts the read instead of sharing
            // twice.
            shareLogsDisposable?.dispose()
            // Progress appears on subscribe, and doFinally hides it after success, error or
            // disposal; the emitted file goes to the share sheet, and a failure shows an error
            // message.
            shareLogsDisposable = readLogs(activity)
                    .doOnSubscribe { showProgress() }
                    .doFinally { hideProgress() }
                    .subscribe(
                            { file -> activity.shareFile(file) },
                            {
                                it.printStackTrace()
                                showError(getString(R.string.error_read_logs))
                            }
                    )
        }
    }
}
