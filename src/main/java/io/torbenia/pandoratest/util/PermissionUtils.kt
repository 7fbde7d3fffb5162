/*
 * Checks and requests the WRITE_EXTERNAL_STORAGE runtime permission from either an Activity or a
 * Fragment. The check properties accept null receivers and report false for them. The request
 * functions pass the given request code, so the host can match the answer in its own
 * permission-result callback.
 */
package io.torbenia.pandoratest.util

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

val Activity?.hasWriteExternalStoragePermission: Boolean
    get() = this != null && ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

fun Activity.requestWriteExternalStoragePermission(requestCode: Int) {
    requestPermissions(arrayOf(WRITE_EXTERNAL_STORAGE), requestCode)
}

val Fragment?.hasWriteExternalStoragePermission: Boolean
    get() = this != null && ContextCompat.checkSelfPermission(requireContext(), WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

fun Fragment.requestWriteExternalStoragePermission(requestCode: Int) {
    requestPermissions(arrayOf(WRITE_EXTERNAL_STORAGE), requestCode)
}
