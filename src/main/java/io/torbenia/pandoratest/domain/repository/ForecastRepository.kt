/*
 * Declares today's allergy and weather forecasts for a session, each delivered once through an
 * RxJava Single.
 */
package io.torbenia.pandoratest.domain.repository

import io.torbenia.pandoratest.model.forecast.allergy.AllergyForecast
import io.torbenia.pandoratest.model.forecast.meteo.MeteoForecast
import io.reactivex.Single

interface ForecastRepository {
    fun getAllergyForecastToday(sessionId: String?): Single<AllergyForecast>

    fun getMeteoForecastToday(sessionId: String?, full: Boolean): Single<MeteoForecast>
}
