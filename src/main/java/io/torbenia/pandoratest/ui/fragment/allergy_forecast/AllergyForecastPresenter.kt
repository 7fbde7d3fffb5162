/*
 * Keeps at most one AllergyForecast and pushes it to the view. On attach it binds the stored
 * forecast or, if none is set, loads one from ForecastManager. A loaded forecast goes through
 * setAllergyForecast, just like one from the fragment arguments. Load errors go to
 * processException, and onClickRetry hides the error and loads again.
 */
package io.torbenia.pandoratest.ui.fragment.allergy_forecast

import io.torbenia.pandoratest.domain.manager.ForecastManager
import io.torbenia.pandoratest.model.forecast.allergy.AllergyForecast
import io.torbenia.pandoratest.model.forecast.allergy.ForecastData
import io.torbenia.pandoratest.model.forecast.allergy.ForecastItem
import io.torbenia.pandoratest.ui.base.BasePresenter

class AllergyForecastPresenter(private val forecastManager: ForecastManager)
    : BasePresenter<AllergyForecastView>() {

    private var allergyForecast: AllergyForecast? = null

    override fun onAttached(view: AllergyForecastView) {
        // A stored forecast is reused, so recreating the view does not trigger a new load.
        if (null == allergyForecast) {
            loadAllergyForecast()
        } else {
            bindAllergyForecast()
        }
    }

    fun setAllergyForecast(allergyForecast: AllergyForecast?) {
        this.allergyForecast = allergyForecast
        bindAllergyForecast()
    }

    private fun bindAllergyForecast() {
        // Does nothing while no forecast is stored. Otherwise the forecast section is shown even
        // when its data part is null.
        allergyForecast?.let { allergyForecast ->
            bindForecastData(allergyForecast.forecast)
            bindForecastItems(allergyForecast.items)

            view?.showAllergyForecast()
        }
    }

    private fun bindForecastData(data: ForecastData?) {
        if (null == data) {
            view?.showNoAllergyForecast()

            return
        }

        view?.bindAllergyForecast(data.date, data.totalScore)
    }

    private fun bindForecastItems(items: List<ForecastItem>?) {
        if (items.isNullOrEmpty()) {
            view?.hideForecastItems()

            return
        }

        view?.showForecastItems(items)
    }

    private fun loadAllergyForecast() {
        addDisposable(
            executeWithProgress(forecastManager.getAllergyForecastToday())
                .subscribe(
                    { allergyForecast -> setAllergyForecast(allergyForecast) },
                    { e -> processException(e) }
                )
        )
    }

    fun onClickRetry() {
        view?.hideError()

        loadAllergyForecast()
    }
}
