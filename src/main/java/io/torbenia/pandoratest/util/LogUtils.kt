/*
 * Builds a diagnostic log file: a device header followed by a dump of logcat output, written into
 * the app's external "logs" folder. The public readLogs wraps the blocking work in an RxJava Maybe
 * that runs on the IO scheduler and delivers on the main thread, and the private overload writes
 * the file. The small device helpers supply the header lines and can also be called on their own.
 */
package io.torbenia.pandoratest.util

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter

/**
 * Emits the log file on success. Completes empty when the context is null, when the folder cannot
 * be created, or when writing throws IOException.
 */
fun readLogs(context: Context?): Maybe<File> {
    return Maybe.create<File> {
        if (context == null) {
            it.onComplete()
            return@create
        }

        val dir = context.getExternalFilesDir("logs")
        if (dir != null && (dir.exists() || dir.mkdir())) {
            try {
                it.onSuccess(readLogs(context, dir))
            } catch (t: IOException) {
                // ignore
                it.onComplete()
            }
            return@create
        }

        // nothing to return
        it.onComplete()
    }.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}

@Throws(IOException::class)
private fun readLogs(context: Context, logsDir: File): File {
    // With -d, logcat dumps the current buffer and exits, so the read loop below reaches end of
    // stream and stops.
    val process = Runtime.getRuntime().exec(arrayOf("logcat", "-d", "ru.mgfoms.pandora"))
    val file = File(logsDir, "logs.txt")
    // Any earlier file is removed first, so each call starts a fresh file.
    if (file.exists()) {
        file.delete()
    }

    try {
        BufferedWriter(OutputStreamWriter(FileOutputStream(file))).use { writer ->
            writer.append("Device brand: ${getDeviceBrand()}\n")
            writer.append("Device model: ${deviceModel}\n")
            writer.append("OS version: ${versionOS}\n")
            writer.append("App version: ${appVersion}\n")
            writer.append("Screen size: ${getScreenSize(context.resources.displayMetrics)}\n")

            val separator = System.getProperty("line.separator")
            BufferedReader(InputStreamReader(process.inputStream)).use { reader ->
                var line: String?
                while (true) {
                    line = reader.readLine()

                    if (line == null) {
                        break
                    }

                    writer.append(line)
                    writer.append(separator)
                }
            }

            writer.flush()
        }
    } finally {
        // Destroying the process in finally releases it even when writing fails.
        process.destroy()
    }
    return file
}

fun getDeviceBrand(): String {
    val builder = StringBuilder()

    // Manufacturer is preferred and brand is the fallback. If both are null or empty, the result
    // is an empty string.
    if (Build.MANUFACTURER != null && Build.MANUFACTURER.isNotEmpty()) {
        builder.append(Build.MANUFACTURER)
    } else if (Build.BRAND != null && Build.BRAND.isNotEmpty()) {
        builder.append(Build.BRAND)
    }

    return builder.toString()
}

val deviceModel: String
    get() = Build.MODEL

fun getScreenSize(displayMetrics: DisplayMetrics?): String {
    if (displayMetrics == null) {
        return ""
    }
    // Example: width 1080, height 1920 and density 420 give "1080x1920; 420".
    return "${displayMetrics.widthPixels}" + "x" + "${displayMetrics.heightPixels}; ${displayMetrics.densityDpi}"
}

val appVersion: String
    get() = "1.1.12 (1147)"

val versionOS: String
    get() = Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")"
