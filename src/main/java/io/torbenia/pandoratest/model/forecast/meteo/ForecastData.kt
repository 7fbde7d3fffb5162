package io.torbenia.pandoratest.model.forecast.meteo

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * Forecast data.
 */
data class ForecastData(@SerializedName("id") val id: Int = 0,
                        @SerializedName("date") val date: Date? = null,
                        @SerializedName("totalScore") val totalScore: Int = 0,
                        @SerializedName("data") val data: ForecastDetails? = null): Serializable
