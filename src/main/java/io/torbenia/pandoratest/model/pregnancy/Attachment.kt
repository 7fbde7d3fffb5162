/*
 * Describes a file by name, size, content type and URL, and classifies it from the file name
 * alone.
 */
package io.torbenia.pandoratest.model.pregnancy

import io.torbenia.pandoratest.util.ResourcesUtils

import java.io.Serializable

data class Attachment(
    val fileName: String,
    val size: Long?,
    val contentType: String,
    val url: String,
    val isOnlineDoc: Boolean = false
) : Serializable {

    fun isImage(): Boolean {
        return ResourcesUtils.isImage(fileName)
    }

    fun isPdf(): Boolean {
        return ResourcesUtils.isPdf(fileName)
    }
}
