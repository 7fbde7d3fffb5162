/*
 * Shared helpers for the API layer: a Gson instance with a fixed date pattern, null-tolerant date
 * formatters, a connectivity check, and two writers that save a Retrofit response body into a
 * folder. Both writers prefer the Content-Disposition file name and otherwise use the default name
 * plus an extension taken from the content type. They return null when the body is missing or
 * saving fails.
 */
package io.torbenia.pandoratest.api

import android.content.Context
import android.net.ConnectivityManager
import android.util.Base64
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.torbenia.pandoratest.App
import io.torbenia.pandoratest.util.IntentUtils
import java.io.File
import java.nio.charset.Charset
import java.util.Date
import okhttp3.ResponseBody
import retrofit2.Response

const val HEADER_CONTENT_TYPE = "Content-Type"
const val HEADER_CONTENT_DISPOSITION = "Content-Disposition"

const val FIELD_FILENAME = "filename"

val GSON: Gson = GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()

/**
 * A null date becomes an empty string, so an optional bound can go straight into a query
 * parameter.
 */
fun formatDate(date: Date?) = if (date != null) Constant.API_DATE_FORMAT.format(date) ?: "" else ""
fun formatDateTime(date: Date?) = if (date != null) Constant.API_DATE_TIME_FORMAT.format(date) ?: "" else ""

fun Date.getUserFormat(): String = Constant.USER_DATE_FORMAT.format(this)

/**
 * This is recomputed on every read. It is false when there is no active network, and true while it
 * is connected or still connecting.
 */
val hasConnection: Boolean
    get() {
        val connectivityManager =
            App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting
    }

fun writeFile(response: Response<ResponseBody>, folder: File, defaultFilename: String): File? {
    val body = response.body()
    if (body != null) {
        // Without a header name, defaultFilename "report" and a body typed application/pdf give
        // "report.pdf". With no content type the name ends in a bare dot.
        val filename = response.getFilename() ?: defaultFilename + "." + (body.contentType()?.subtype ?: "")
        // Keep only the name part so a server-supplied filename cannot leave the folder
        val file = File(folder, File(filename).name)
        if (IntentUtils.saveToFile(file, body.bytes())) {
            return file
        }
    }
    return null
}

fun writeFileFromBase64(response: Response<ResponseBody>, folder: File, defaultFilename: String): File? {
    val body = response.body()
    if (body != null) {
        // The extension comes from the raw Content-Type header through getExtension, not from the
        // body's media type.
        val filename = response.getFilename() ?: defaultFilename + "." + (response.getExtension() ?: "")
        // Keep only the name part so a server-supplied filename cannot leave the folder
        val file = File(folder, File(filename).name)
        // The body is read as text and decoded from Base64, so the saved file holds the decoded
        // bytes.
        if (IntentUtils.saveToFile(file, Base64.decode(body.string().toByteArray(Charset.forName("utf-8")), Base64.DEFAULT))) {
            return file
        }
    }
    return null
}

fun Response<ResponseBody>.getFilename(): String? {
    val contentDisposition = getContentDisposition()
    if (contentDisposition != null) {
        // For attachment; filename="a.pdf", the second part splits into key and value. The first
        // key containing filename wins, and its quotes are stripped, giving a.pdf.
        val parts = contentDisposition.split(";")
        return parts.asSequence().map { it.split("=") }
            .filter { it.size > 1 && it[0].contains(FIELD_FILENAME) }
            .map { it[1].replace("\"".toRegex(), "") }.firstOrNull()
    }
    return null
}

private fun Response<ResponseBody>.getContentDisposition(): String? {
    return headers()[HEADER_CONTENT_DISPOSITION]
}

private fun Response<ResponseBody>.getExtension(): String? {
    val contentType = getContentType()
    if (contentType != null) {
        val parts = contentType.split(";")
        // For application/pdf; charset=utf-8, the first part containing a slash yields pdf.
        return parts.asSequence().map { it.split("/") }
            .filter { it.size > 1 }
            .map { it[1] }.firstOrNull()
    }
    return null
}

private fun Response<ResponseBody>.getContentType(): String? {
    return headers()[HEADER_CONTENT_TYPE]
}
