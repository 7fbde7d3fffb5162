/*
 * Chat attachment read from JSON, with display helpers derived from its MIME type and byte size.
 */
package io.torbenia.pandoratest.model.online_doc.chat

import android.content.Context
import android.text.format.Formatter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ChatAttachment(
    @SerializedName("contentType")
    val contentType: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("size")
    val size: Int? = null,
    @SerializedName("title")
    val title: String? = null
) : Serializable {

    /**
     * Last segment after a slash, e.g. "application/pdf" gives "pdf"; a type without a slash comes
     * back whole.
     */
    val contentTypeShort: String?
        get() = contentType?.split("/")?.lastOrNull()

    /**
     * Null size gives null; otherwise Android's Formatter builds a short localized file size
     * string.
     */
    fun formattedSize(context: Context): String? {
        return size?.let {
            Formatter.formatShortFileSize(context, it.toLong())
        }
    }

    /**
     * A null contentType counts as not an image.
     */
    fun isImage() =
        contentType ?.startsWith("image/") ?: false

    fun isPdf() =
        contentTypeShort == "pdf"
}
