package io.torbenia.pandoratest.model.forecast.allergy

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Allergy forecast.
 */
data class AllergyForecast(
        @SerializedName("forecast") val forecast: ForecastData? = null,
        @SerializedName("items") val items: List<ForecastItem>? = null): Serializable
