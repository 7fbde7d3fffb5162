package io.torbenia.pandoratest.model.dispanserisation

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Модель этапа диспансеризации
 */
data class DispanserisationStage(
	@SerializedName("age") val age : DispanserisationAge?,
	@SerializedName("doctors") val doctors : List<Event>?,
	@SerializedName("events") val events : List<Event>?,
	@SerializedName("active") val active : Boolean?,
	@SerializedName("result") val result: ServiceResult?
) : Serializable
