/*
 * Holds one MeteoForecast and pushes it into MeteoForecastView piece by piece. A forecast arrives
 * either from the fragment through setMeteoForecast or from forecastManager, whose success result
 * takes the same path. onAttached loads a forecast only when none is held. Binding runs in a fixed
 * order: level, the three detail sections, index items, and then showMeteoForecast. Load errors go
 * to processException, and onClickRetry hides the error and loads again.
 */
package io.torbenia.pandoratest.ui.fragment.meteo_forecast

import io.torbenia.pandoratest.domain.manager.ForecastManager
import io.torbenia.pandoratest.model.forecast.meteo.ForecastData
import io.torbenia.pandoratest.model.forecast.meteo.ForecastDetails
import io.torbenia.pandoratest.model.forecast.meteo.ForecastDetailsItem
import io.torbenia.pandoratest.model.forecast.meteo.ForecastItem
import io.torbenia.pandoratest.model.forecast.meteo.MeteoForecast
import io.torbenia.pandoratest.ui.base.BasePresenter

class MeteoForecastPresenter(
    private val forecastManager: ForecastManager
) : BasePresenter<MeteoForecastView>() {

    /**
     * Kept across detach and attach, so a reattached view is rebound without another request.
     */
    private var meteoForecast: MeteoForecast? = null

    override fun onAttached(view: MeteoForecastView) {
        if (meteoForecast == null) {
            loadMeteoForecast()
        } else {
            bindMeteoForecast()
        }
    }

    fun setMeteoForecast(meteoForecast: MeteoForecast?) {
        this.meteoForecast = meteoForecast
        bindMeteoForecast()
    }

    private fun bindMeteoForecast() {
        // A null forecast binds nothing, so the screen stays unchanged until a load succeeds.
        this.meteoForecast?.also {
            bindForecastLevel(it.forecast)
            bindForecastDetails(it.forecast?.data)
            bindForecastItems(it.items)
            view?.showMeteoForecast()
        }
    }

    private fun bindForecastLevel(forecastData: ForecastData?) {
        // A forecast whose forecast field is null still reaches bindForecastDetails with null,
        // which hides all six detail texts, while its items can still be shown.
        if (forecastData == null) {
            view?.showNoMeteoForecast()
        } else {
            view?.bindMeteoForecast(forecastData.date, forecastData.totalScore)
        }
    }

    private fun bindForecastDetails(forecastDetails: ForecastDetails?) {
        bindForecastCommon(forecastDetails?.common)
        bindForecastSensitive(forecastDetails?.sensitive)
        bindForecastDependent(forecastDetails?.dependent)
    }

    private fun bindForecastCommon(item: ForecastDetailsItem?) {
        // The also runs on the nullable result, so a null item still calls the view with null and
        // false, which hides that text.
        item?.state.also { state ->
            view?.bindForecastCommonState(state, !(state.isNullOrEmpty()))
        }

        item?.comments.also { comments ->
            view?.bindForecastCommonComments(comments, !(comments.isNullOrEmpty()))
        }
    }

    private fun bindForecastSensitive(item: ForecastDetailsItem?) {
        item?.state.also { state ->
            view?.bindForecastSensitiveState(state, !(state.isNullOrEmpty()))
        }

        item?.comments.also { comments ->
            view?.bindForecastSensitiveComments(comments, !(comments.isNullOrEmpty()))
        }
    }

    private fun bindForecastDependent(item: ForecastDetailsItem?) {
        item?.state.also { state ->
            view?.bindForecastDependentState(state, !(state.isNullOrEmpty()))
        }

        item?.comments.also { comments ->
            view?.bindForecastDependentComments(comments, !(comments.isNullOrEmpty()))
        }
    }

    private fun bindForecastItems(forecastItems: List<ForecastItem>?) {
        // Null and empty lists are treated alike: the index block is hidden and its rows cleared.
        if (forecastItems.isNullOrEmpty()) {
            view?.hideForecastItems()
        } else {
            view?.showForecastItems(forecastItems)
        }
    }

    private fun loadMeteoForecast() {
        // The subscription is handed to addDisposable; success reuses setMeteoForecast, so loaded
        // and passed-in forecasts bind the same way.
        addDisposable(
            forecastManager.getMeteoForecastToday()
                .executeWithProgress()
                .subscribe({ forecast ->
                    setMeteoForecast(forecast)
                }, {
                    processException(it)
                })
        )
    }

    /**
     * Each tap starts a new request.
     */
    fun onClickRetry() {
        view?.hideError()
        loadMeteoForecast()
    }
}
