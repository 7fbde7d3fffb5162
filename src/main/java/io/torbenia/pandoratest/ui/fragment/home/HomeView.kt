/*
 * Declares the screen operations HomePresenter drives: show and hide calls for the
 * dispanserisation, forecast and vaccination blocks, open calls that navigate with a cached model,
 * and a final content reveal.
 */
package io.torbenia.pandoratest.ui.fragment.home

import io.torbenia.pandoratest.model.dispanserisation.DispanserisationState
import io.torbenia.pandoratest.model.forecast.allergy.AllergyForecast
import io.torbenia.pandoratest.model.forecast.meteo.MeteoForecast
import io.torbenia.pandoratest.ui.base.BaseView

interface HomeView : BaseView {

    fun showDispanserisationState()

    fun showDispanserisationQuestionary()

    fun showDispanserisationInProgress()

    fun showDispanserisationFinished()

    fun showDispanserisationPaused()

    /**
     * Receives the state's next year when no preventive examination is flagged.
     */
    fun showNextDispanserisation(nextYear: Int)

    fun showNextExaminationDispanserisation(nextYear: Int)

    fun hideDispanserisationState()

    /**
     * The presenter passes the forecast's totalScore as the level.
     */
    fun showMeteoForecast(level: Int)

    fun showNoMeteoForecats()

    fun showAllergyForecast(level: Int)

    fun showNoAllergyForecast()

    fun showVaccinations(count: Int)

    fun showNoVaccinations()

    fun hideVaccination()

    fun showVaccinationArchive()

    fun hideVaccinationArchive()

    fun openDispanserisationState(dispanserisationState: DispanserisationState)

    fun openMeteoForecast(meteoForecast: MeteoForecast)

    fun openAllergyForecast(allergyForecast: AllergyForecast)

    fun openVaccinationCalendar()

    fun openVaccinationArchive()

    /**
     * Called by the presenter after all blocks have been bound.
     */
    fun showContent()
}
