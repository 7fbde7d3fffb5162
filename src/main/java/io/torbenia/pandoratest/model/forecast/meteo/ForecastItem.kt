package io.torbenia.pandoratest.model.forecast.meteo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Forecast item.
 */
data class ForecastItem(@SerializedName("id") val id: Int = 0,
                        @SerializedName("forecastId") val forecastId: Int = 0,
                        @SerializedName("title") val title: String? = null,
                        @SerializedName("score") val score: Int = 0,
                        @SerializedName("data") val data: ForecastDetails? = null): Serializable
