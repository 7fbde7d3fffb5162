/*
 * Contract through which the presenter drives the forecast screen. Each section bind method pairs
 * a text with a visibility flag the presenter computes, and that flag is true only when the text
 * is non-empty.
 */
package io.torbenia.pandoratest.ui.fragment.meteo_forecast

import io.torbenia.pandoratest.model.forecast.meteo.ForecastItem
import io.torbenia.pandoratest.ui.base.BaseView
import java.util.Date

interface MeteoForecastView : BaseView {
    fun showMeteoForecast()
    /**
     * Called when the forecast has no data; bindMeteoForecast shows the score instead.
     */
    fun showNoMeteoForecast()
    fun bindMeteoForecast(date: Date?, totalScore: Int)

    /**
     * Called only with a non-empty list; the presenter calls hideForecastItems otherwise.
     */
    fun showForecastItems(forecastItems: List<ForecastItem>)
    fun hideForecastItems()

    fun bindForecastCommonState(state: String?, isVisible: Boolean)
    fun bindForecastCommonComments(comments: String?, isVisible: Boolean)

    fun bindForecastSensitiveState(state: String?, isVisible: Boolean)
    fun bindForecastSensitiveComments(comments: String?, isVisible: Boolean)

    fun bindForecastDependentState(state: String?, isVisible: Boolean)
    fun bindForecastDependentComments(comments: String?, isVisible: Boolean)

    fun hideError()
}
