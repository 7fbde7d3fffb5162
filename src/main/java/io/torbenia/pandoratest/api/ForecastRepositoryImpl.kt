/*
 * Forwards today's weather and allergy forecast requests to ForecastService through send. This
 * class is public, unlike the internal repository implementations beside it.
 */
package io.torbenia.pandoratest.api

import io.torbenia.pandoratest.api.service.ForecastService
import io.torbenia.pandoratest.domain.repository.ForecastRepository
import io.torbenia.pandoratest.model.forecast.allergy.AllergyForecast
import io.torbenia.pandoratest.model.forecast.meteo.MeteoForecast
import io.reactivex.Single

class ForecastRepositoryImpl : BaseApi<ForecastService>(ForecastService::class.java), ForecastRepository {
    /**
     * The full flag goes to the service unchanged; the shown code does not interpret it.
     */
    override fun getMeteoForecastToday(sessionId: String?, full: Boolean): Single<MeteoForecast>
            = send(mService.getMeteoForecastToday(sessionId, full))

    override fun getAllergyForecastToday(sessionId: String?): Single<AllergyForecast>
            = send(mService.getAllergyForecastToday(sessionId))
}
