/*
 * Turns an attachment's type and date into display strings, using string resources for the type
 * and Constant.USER_DATE_FORMAT for the date. The top-level wrappers accept a null attachment and
 * return an empty string for it.
 */
package io.torbenia.pandoratest.ui.fragment

import android.content.Context
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.api.Constant
import io.torbenia.pandoratest.model.profile.Attachment
import io.torbenia.pandoratest.model.profile.AttachmentType

fun AttachmentType?.title(context: Context) = when (this) {
    AttachmentType.BY_TERRITORY ->
        context.getString(R.string.attachment_type_by_territory)
    AttachmentType.BY_CLAIM ->
        context.getString(R.string.attachment_type_by_claim)
    AttachmentType.BY_ELECTRONIC_CLAIM ->
        context.getString(R.string.attachment_type_by_electronic_claim)
    null ->
        ""
}

/**
 * A missing date gives an empty string, and never null, despite the nullable return type.
 */
fun Attachment.getFormatDate(): String? {
    return when (date) {
        null ->
            ""
        else ->
            Constant.USER_DATE_FORMAT.format(date!!)
    }
}

fun formatDate(attachment: Attachment?): String {
    return attachment?.getFormatDate() ?: ""
}

fun getAttachmentTypeTitle(context: Context, attachment: Attachment?): String {
    return attachment?.type?.title(context) ?: ""
}
