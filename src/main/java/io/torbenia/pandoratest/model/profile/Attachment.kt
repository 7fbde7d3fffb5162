/*
 * Holds an attachment's date and type, both of which may be null, and a scan-possibility flag.
 */
package io.torbenia.pandoratest.model.profile

import java.io.Serializable
import java.util.Date

data class Attachment(
        val date: Date?, // Дата прикрепления
        val type: AttachmentType?, // Тип прикрепления
        val scanPossibility: Boolean
) : Serializable
