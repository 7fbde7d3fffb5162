/*
 * Holds one survey file's metadata, which Gson maps from JSON, plus an optional local Uri;
 * newInstance builds one with a Uri but no id.
 */
package io.torbenia.pandoratest.model.survey

import android.net.Uri
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

data class Attachment(
    @SerializedName("id") var id: Long? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("size") var size: Long = 0L,
    @SerializedName("uploadDate") val uploadDate: Date? = null
): Serializable {

    /**
     * Transient, so Java serialization skips it, and Gson skips it by default; it is lost when the
     * object is serialized.
     */
    @Transient var uri: Uri? = null

    fun getHasId(): Boolean = (id != null);

    fun getHasUri(): Boolean = (uri != null);

    companion object {

        @JvmStatic
        fun newInstance(uri: Uri?, name: String?, size: Long): Attachment {
            // The id is passed as null, so getHasId is false until an id is set.
            return Attachment(null, name, size).apply {
                this.uri = uri
            }
        }
    }
}
