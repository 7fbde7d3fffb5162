/*
 * Response body holding a single flag, exists, and no other fields.
 */
package io.torbenia.pandoratest.api.model

data class CheckAttachmentClaimScanResponse (val exists: Boolean)
