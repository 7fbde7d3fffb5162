/*
 * Resolves the app-specific external downloads folder, or null when it is unavailable.
 */
package io.torbenia.pandoratest.util

import android.content.Context
import android.os.Environment
import java.io.File

val Context.externalDownloadDirectory: File?
    get() = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
