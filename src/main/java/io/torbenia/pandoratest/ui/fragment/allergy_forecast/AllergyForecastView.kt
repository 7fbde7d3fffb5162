/*
 * Contract for a view that shows or hides allergy forecast items, binds a forecast date with its
 * total score, and switches between forecast, no-forecast and error display.
 */
package io.torbenia.pandoratest.ui.fragment.allergy_forecast

import io.torbenia.pandoratest.model.forecast.allergy.ForecastItem
import io.torbenia.pandoratest.ui.base.BaseView
import java.util.Date

interface AllergyForecastView : BaseView {

    fun showForecastItems(items: List<ForecastItem>?)

    fun hideForecastItems()

    fun bindAllergyForecast(
            date: Date?,
            totalScore: Int
    )

    fun showAllergyForecast()

    fun showNoAllergyForecast()

    fun hideError()
}
