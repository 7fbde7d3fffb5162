/*
 * Declares fetching today's allergy forecast and today's weather forecast as two independent
 * Singles.
 */
package io.torbenia.pandoratest.domain.manager

import io.torbenia.pandoratest.model.forecast.allergy.AllergyForecast
import io.torbenia.pandoratest.model.forecast.meteo.MeteoForecast
import io.reactivex.Single

interface ForecastManager {

    fun getAllergyForecastToday(): Single<AllergyForecast>

    fun getMeteoForecastToday(): Single<MeteoForecast>
}
