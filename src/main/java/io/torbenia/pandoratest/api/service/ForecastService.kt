/*
 * Fetches today's meteo and allergy forecasts; the session header is dropped when null.
 */
package io.torbenia.pandoratest.api.service

import io.torbenia.pandoratest.model.forecast.allergy.AllergyForecast
import io.torbenia.pandoratest.model.forecast.meteo.MeteoForecast
import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface ForecastService {
    /**
     * full is written into the query string as the literal true or false.
     */
    @GET("/sizl/forecast/meteo/today")
    fun getMeteoForecastToday(
            @Header("mgfoms_sessionid") sessionId: String?,
            @Query("full") full: Boolean
    ): Single<MeteoForecast>

    @GET("/sizl/forecast/allergy/today")
    fun getAllergyForecastToday(@Header("mgfoms_sessionid") sessionId: String?): Single<AllergyForecast>
}
