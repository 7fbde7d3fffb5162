package io.torbenia.pandoratest.model.forecast.meteo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Forecast detail item.
 */
data class ForecastDetailsItem(@SerializedName("state") val state: String? = null,
                               @SerializedName("comments") val comments: String? = null): Serializable
