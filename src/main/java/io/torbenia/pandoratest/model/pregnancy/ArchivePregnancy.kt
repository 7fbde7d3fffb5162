/*
 * Describes a finished pregnancy as Gson reads it from JSON, with nullable text and dates but a
 * non-null resultId.
 */
package io.torbenia.pandoratest.model.pregnancy

import com.google.gson.annotations.SerializedName

import java.util.Date

data class ArchivePregnancy(
    @SerializedName("ukl")
    val ukl: String?,
    @SerializedName("initializationDate")
    val initializationDate: Date?,
    @SerializedName("archivationDate")
    val archivationDate: Date?,
    @SerializedName("actualEndDate")
    val actualEndDate: Date?,
    @SerializedName("resultId")
    val resultId: Int
) : Pregnancy()
