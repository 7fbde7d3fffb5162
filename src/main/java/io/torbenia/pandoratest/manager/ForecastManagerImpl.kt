/*
 * Gets today's meteorological and allergy forecasts from ForecastRepositoryImpl for the current
 * session. It extends BaseManager with a nullable storage rather than BaseManager2, so sessionId
 * comes from that class. Both calls subscribe on io only.
 */
package io.torbenia.pandoratest.manager

import io.torbenia.pandoratest.api.ForecastRepositoryImpl
import io.torbenia.pandoratest.domain.manager.ForecastManager
import io.torbenia.pandoratest.model.forecast.allergy.AllergyForecast
import io.torbenia.pandoratest.model.forecast.meteo.MeteoForecast
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class ForecastManagerImpl(private val forecastRepository: ForecastRepositoryImpl,
                          storage: DataStorage?) : BaseManager(storage), ForecastManager {
    override fun getMeteoForecastToday(): Single<MeteoForecast> {
        return forecastRepository.getMeteoForecastToday(
            sessionId,
            true
        ).subscribeOn(Schedulers.io())
    }

    override fun getAllergyForecastToday(): Single<AllergyForecast> {
        return forecastRepository.getAllergyForecastToday(sessionId).subscribeOn(Schedulers.io())
    }
}
