package io.torbenia.pandoratest.model.dispanserisation

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Модель диагноза.
 * Каждый диагноз имеет свой код и раскрывающий его тайтл
 *
 * @param code  код диагноза
 * @param title  название диагноза
 */
data class Diagnosis(
	@SerializedName("code")  val code  : String? = null,
	@SerializedName("title") val title : String? = null
) : Serializable
