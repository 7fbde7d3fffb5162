/*
 * Bundles an appeal's type, date and text into one non-null, Serializable value.
 */
package io.torbenia.pandoratest.model.appeal

import java.io.Serializable
import java.util.Date

data class Appeal(
    val type: AppealType,
    val date: Date,
    val text: String,
): Serializable
