/*
 * Pairs an archived pregnancy with a result, each nullable and defaulting to null, as one
 * Serializable record.
 */
package io.torbenia.pandoratest.model.pregnancy

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ArchiveItem(
    @SerializedName("pregnancy")
    val pregnancy: ArchivePregnancy? = null,
    @SerializedName("result")
    val result: Result? = null
) : Serializable
