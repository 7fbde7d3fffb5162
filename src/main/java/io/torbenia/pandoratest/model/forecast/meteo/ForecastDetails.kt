package io.torbenia.pandoratest.model.forecast.meteo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Forecast details.
 */
data class ForecastDetails(@SerializedName("common") val common: ForecastDetailsItem? = null,
                           @SerializedName("sensitive") val sensitive: ForecastDetailsItem? = null,
                           @SerializedName("dependent") val dependent: ForecastDetailsItem? = null): Serializable
