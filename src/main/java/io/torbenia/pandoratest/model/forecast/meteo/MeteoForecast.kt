/*
 * Gson-mapped container for a weather forecast payload, holding optional forecast data and an
 * optional item list, both null by default.
 */
package io.torbenia.pandoratest.model.forecast.meteo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MeteoForecast(
    @SerializedName("forecast") val forecast: ForecastData? = null,
    @SerializedName("items") val items: List<ForecastItem>? = null
) : Serializable
