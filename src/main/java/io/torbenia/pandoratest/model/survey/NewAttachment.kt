/*
 * Carries a file chosen for upload, with optional MIME type and bytes.
 */
package io.torbenia.pandoratest.model.survey

import android.net.Uri

class NewAttachment(val filename: String, val uri: Uri, val size: Long, val mimeType: String?, val byteArray: ByteArray?)
