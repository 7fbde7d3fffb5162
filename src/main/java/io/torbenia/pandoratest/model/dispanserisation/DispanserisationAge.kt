/*
 * Holds one dispanserisation age bracket read by Gson, with optional start and end bounds and a
 * display position.
 */
package io.torbenia.pandoratest.model.dispanserisation

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * isActive is declared outside the constructor, so copy() resets it to false.
 */
data class DispanserisationAge(

	@SerializedName("id")       val id       : Long,
	@SerializedName("title")    val title    : String?,
	@SerializedName("position") val position : Int,
	@SerializedName("start")    val start    : AgeBound?,
	@SerializedName("end")      val end      : AgeBound?

) : Serializable {
	// Не сериализуется и не участвует в equals/hashCode
	@Transient
	var isActive: Boolean = false

}
