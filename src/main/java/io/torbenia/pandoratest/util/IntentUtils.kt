package io.torbenia.pandoratest.util

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import io.torbenia.pandoratest.DataProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Opens URLs, maps, the dialer, mail and files with Intents (files go out through [DataProvider]),
 * and checks the storage and camera permissions. A null activity does nothing.
 */
object IntentUtils {

    @JvmStatic
    fun openUrl(activity: Activity?, url: String) = start(activity, Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    @JvmStatic
    fun openDialer(activity: Activity?, phone: String) = start(activity, Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))

    @JvmStatic
    fun openMap(activity: Activity?, address: String) =
        start(activity, Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address))))

    /**
     * Route to the address in a navigation app.
     */
    @JvmStatic
    fun openNavigation(activity: Activity?, address: String?) =
        start(activity, Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + Uri.encode(address.orEmpty()))))

    @JvmStatic
    fun sendEmail(activity: Activity?, to: String, subject: String, body: String) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + Uri.encode(to)))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, body)
        start(activity, intent)
    }

    /**
     * Null or empty address, subject and body are left out of the mail.
     */
    @JvmStatic
    fun sendEmailWithAttachment(activity: Activity?, to: String?, subject: String?, body: String?, file: File) {
        if (activity == null) return
        val intent = Intent(Intent.ACTION_SEND)
            .setType(mimeType(file))
            .putExtra(Intent.EXTRA_STREAM, uriOf(activity, file))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (!to.isNullOrEmpty()) intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
        if (!subject.isNullOrEmpty()) intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        if (!body.isNullOrEmpty()) intent.putExtra(Intent.EXTRA_TEXT, body)
        start(activity, Intent.createChooser(intent, null))
    }

    @JvmStatic
    fun openPdf(activity: Activity?, file: File) {
        if (activity != null) openFile(activity, file, "application/pdf")
    }

    @JvmStatic
    fun openFile(activity: Activity, file: File, mimeType: String) {
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uriOf(activity, file), mimeType)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        start(activity, intent)
    }

    @JvmStatic
    fun shareFile(activity: Activity?, file: File) {
        if (activity == null) return
        val intent = Intent(Intent.ACTION_SEND)
            .setType(mimeType(file))
            .putExtra(Intent.EXTRA_STREAM, uriOf(activity, file))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        start(activity, Intent.createChooser(intent, null))
    }

    @JvmStatic
    fun hasWriteExternalPermission(activity: Activity?): Boolean = activity.hasWriteExternalStoragePermission

    @JvmStatic
    fun requestWriteExternalPermission(fragment: Fragment, requestCode: Int) =
        fragment.requestWriteExternalStoragePermission(requestCode)

    @JvmStatic
    fun hasCameraPermission(activity: Activity?): Boolean =
        activity != null && ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    /**
     * True when there are results and all of them are granted.
     */
    @JvmStatic
    fun isPermissionGranted(grantResults: IntArray): Boolean =
        grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }

    /**
     * Picks one or more JPEG images or PDF files, the kinds a survey attachment can be.
     */
    @JvmStatic
    fun pickSurveyFiles(): Intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        .addCategory(Intent.CATEGORY_OPENABLE)
        .setType("*/*")
        .putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "application/pdf"))
        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)

    /**
     * The picked documents, each once, in the picked order. Read access to each is kept, so the
     * files can still be read when they are uploaded later.
     */
    @JvmStatic
    fun extractSurveyFiles(resolver: ContentResolver, data: Intent?): MutableCollection<Uri> {
        val uris = LinkedHashSet<Uri>()
        val clipData = data?.clipData
        if (clipData != null) {
            for (i in 0 until clipData.itemCount) {
                clipData.getItemAt(i).uri?.let { uris.add(it) }
            }
        } else {
            data?.data?.let { uris.add(it) }
        }
        uris.forEach { resolver.takePersistableUriPermission(it, Intent.FLAG_GRANT_READ_URI_PERMISSION) }
        return uris
    }

    /**
     * Writes the bytes over the file. False when writing fails.
     */
    @JvmStatic
    fun saveToFile(file: File, bytes: ByteArray): Boolean = try {
        FileOutputStream(file).use { it.write(bytes) }
        true
    } catch (e: IOException) {
        e.printStackTrace()
        false
    }

    private fun uriOf(context: Context, file: File): Uri = FileProvider.getUriForFile(context, DataProvider.AUTHORITY, file)

    private fun mimeType(file: File): String = ResourcesUtils.getMimeType(file.name) ?: "*/*"

    /**
     * Nothing happens when no app on the device handles the intent.
     */
    private fun start(activity: Activity?, intent: Intent) {
        try {
            activity?.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}

fun Context?.copyTextToClipboard(text: String) {
    val clipboard = this?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
    clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
}

fun Activity?.hasWriteExternalPermission(): Boolean = IntentUtils.hasWriteExternalPermission(this)

fun Fragment.requestWriteExternalPermission(requestCode: Int) = IntentUtils.requestWriteExternalPermission(this, requestCode)

fun Activity?.shareFile(file: File) = IntentUtils.shareFile(this, file)
