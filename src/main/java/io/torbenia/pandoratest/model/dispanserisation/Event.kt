package io.torbenia.pandoratest.model.dispanserisation

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Модель события диспансеризации
 */
data class Event(

	@SerializedName("id") val id: Int = 0,
	@SerializedName("position") val position: Int = 0,
	@SerializedName("title") val title: String? = null,
	@SerializedName("description") val description: String? = null,
	@SerializedName("ageId") val ageId: Long = 0
) : Serializable
