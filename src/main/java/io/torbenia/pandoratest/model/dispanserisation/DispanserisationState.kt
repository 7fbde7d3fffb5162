/*
 * Carries the dispanserisation state as Gson reads it: status, next age and year, events,
 * questions, questionary and links, each nullable with a null default. Its one derived value,
 * hasPreventiveExamination, checks nextAge against a fixed age range kept in the companion object,
 * so every instance shares that range.
 */
package io.torbenia.pandoratest.model.dispanserisation

import com.google.gson.annotations.SerializedName

import io.torbenia.pandoratest.model.healthbook.HealthBookType

import java.io.Serializable

/**
 * Модель данных с информацией о диспансеризации.
 */
data class DispanserisationState(
	@SerializedName("status") val status: DispanserisationStatus? = null,

	@SerializedName("nextAge") val nextAge: Int? = null,

	@SerializedName("nextYear") val nextYear: Int? = null,

	@SerializedName("nextMessage") val nextMessage: String? = null,

	@SerializedName("events") val events: List<Event>? = null,

	@SerializedName("healthBookIndicators") val healthBookIndicators: List<HealthBookType>? = null,

	@SerializedName("serviceResult") val serviceResult: ServiceResult? = null,

	@SerializedName("questions") val questions: List<Question>? = null,

	@SerializedName("questionary") val questionary: Questionary? = null,

	@SerializedName("questionaryMessage") val questionaryMessage: String? = null,

	@SerializedName("links") val links: List<Link>? = null
) : Serializable {

	/**
	 * The range includes both ends, so a nextAge of 18 or 39 gives true. A nextAge of 17, 40 or
	 * null gives false.
	 */
	companion object {

		/**
		 * Диапазон возрастов, для которых возможно прохождение профилактического осмотра.
		 */
		private val preventiveExaminationRange = 18..39
	}

	/**
	 * Попадает ли следующий возраст в диапазон профилактического осмотра.
	 */
	val hasPreventiveExamination: Boolean
		get() = nextAge != null && nextAge in preventiveExaminationRange

}
