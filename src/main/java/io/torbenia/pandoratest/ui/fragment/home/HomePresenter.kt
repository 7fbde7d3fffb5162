/*
 * Loads the home screen's data once and pushes it into a HomeView. A dispanserisation state,
 * today's meteo and allergy forecasts and the active vaccination items are fetched one after
 * another, and each is cached in a field as it arrives. After a full load, the initialized flag
 * lets later attaches rebind from those fields without fetching again. The bind methods read the
 * cached fields plus the stored profile and settings to choose which view calls to make. The click
 * handlers pass cached objects on to the view.
 */
package io.torbenia.pandoratest.ui.fragment.home

import io.torbenia.pandoratest.domain.manager.DispanserisationManager
import io.torbenia.pandoratest.domain.manager.ForecastManager
import io.torbenia.pandoratest.manager.DataStorage
import io.torbenia.pandoratest.manager.VaccinationManager
import io.torbenia.pandoratest.model.Settings
import io.torbenia.pandoratest.model.dispanserisation.DispanserisationState
import io.torbenia.pandoratest.model.dispanserisation.DispanserisationStatus
import io.torbenia.pandoratest.model.forecast.allergy.AllergyForecast
import io.torbenia.pandoratest.model.forecast.meteo.MeteoForecast
import io.torbenia.pandoratest.model.vaccination.VaccinationCalendarItem
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.reactivex.Single

class HomePresenter(
    private val dataStorage: DataStorage,
    private val dispanserisationManager: DispanserisationManager,
    private val forecastManager: ForecastManager,
    private val vaccinationManager: VaccinationManager,
) : BasePresenter<HomeView>() {

    /**
     * Set only after the whole load chain succeeds; while it is false, attaching the view starts a
     * fresh load.
     */
    private var initialized = false
    private var dispanserisationState: DispanserisationState? = null
    private var meteoForecast: MeteoForecast? = null
    private var allergyForecast: AllergyForecast? = null
    private val vaccinationCalendarItems: MutableList<VaccinationCalendarItem> = mutableListOf()

    /**
     * A missing profile counts as not a ward, so dispanserisation is then loaded and shown.
     */
    private val isWardProfile: Boolean
        get() = dataStorage.profile?.ward ?: false

    /**
     * Read from storage on each access, so each bind uses the current stored settings; null
     * settings hide both vaccination blocks.
     */
    private val settings: Settings?
        get() = dataStorage.settings

    override fun onAttached(view: HomeView) {
        if (initialized) {
            bindData()
        } else {
            loadData()
        }
    }

    private fun loadData() {
        // The four loads run in sequence, and each flatMap ignores the previous result because
        // every step stores its value in a field. If any step fails, the later steps don't run,
        // initialized stays false and the error goes to processException, while fields filled by
        // earlier steps keep their values.
        val disposable = loadDispanserisationState()
            .flatMap { loadMeteoForecast() }
            .flatMap { loadAllergyForecast() }
            .flatMap { loadVaccinationCalendarItems() }
            .executeWithProgress()
            .subscribe({
                initialized = true
                bindData()
            }, { exception ->
                processException(exception)
            })

        addDisposable(disposable)
    }

    /**
     * Ward profiles skip the request and leave dispanserisationState as it is; mapping to true
     * only gives the chain a common value to continue on.
     */
    private fun loadDispanserisationState(): Single<Boolean> {
        return if (isWardProfile) {
            Single.just(true)
        } else {
            dispanserisationManager.getDispanserisationState()
                .doOnSuccess { dispanserisationState = it }
                .map { true }
        }
    }

    private fun loadMeteoForecast(): Single<MeteoForecast> {
        return forecastManager.getMeteoForecastToday()
            .doOnSuccess { meteoForecast = it }
    }

    private fun loadAllergyForecast(): Single<AllergyForecast> {
        return forecastManager.getAllergyForecastToday()
            .doOnSuccess { allergyForecast = it }
    }

    private fun loadVaccinationCalendarItems(): Single<List<VaccinationCalendarItem>> {
        return vaccinationManager.getActiveVaccinationItems()
            .doOnSuccess {
                // Clearing first keeps a reload or retry from appending the same items twice.
                vaccinationCalendarItems.clear()
                vaccinationCalendarItems.addAll(it)
            }
    }

    /**
     * Binds every block from the cached fields, then reveals the content; without loaded data,
     * each block shows its empty or hidden form.
     */
    private fun bindData() {
        bindDispanserisationState()
        bindMeteoForecast()
        bindAllergyForecast()
        bindVaccinationItems()
        bindVaccinationArchive()

        view?.showContent()
    }

    private fun bindDispanserisationState() {
        val state = dispanserisationState
        val status = state?.status
        // A ward profile, an absent state or an absent status hides the whole block.
        if (isWardProfile || status == null) {
            view?.hideDispanserisationState()
        } else {
            when (status) {
                // state is non-null here because status was read through it and is not null.
                DispanserisationStatus.NONE -> bindNoneDispanserisationState(state!!)
                DispanserisationStatus.QUESTIONARY -> view?.showDispanserisationQuestionary()
                DispanserisationStatus.IN_PROGRESS -> view?.showDispanserisationInProgress()
                DispanserisationStatus.FINISHED -> view?.showDispanserisationFinished()
            }
            view?.showDispanserisationState()
        }
    }

    /**
     * No next year means paused; otherwise the preventive examination flag chooses which next-year
     * message gets the year.
     */
    private fun bindNoneDispanserisationState(state: DispanserisationState) {
        val nextYear = state.nextYear
        if (nextYear == null) {
            view?.showDispanserisationPaused()
        } else if (state.hasPreventiveExamination) {
            view?.showNextExaminationDispanserisation(nextYear)
        } else {
            view?.showNextDispanserisation(nextYear)
        }
    }

    private fun bindMeteoForecast() {
        val forecast = meteoForecast?.forecast
        if (forecast == null) {
            view?.showNoMeteoForecats()
        } else {
            view?.showMeteoForecast(forecast.totalScore)
        }
    }

    private fun bindAllergyForecast() {
        val forecast = allergyForecast?.forecast
        if (forecast == null) {
            view?.showNoAllergyForecast()
        } else {
            view?.showAllergyForecast(forecast.totalScore)
        }
    }

    private fun bindVaccinationItems() {
        if (settings?.vaccination == true) {
            // Counts vaccinations across all items, with null lists counted as zero: items holding
            // 2, null and 3 give 5.
            val vaccinationsCount = vaccinationCalendarItems.sumOf { it.vaccinations?.size ?: 0 }
            if (vaccinationsCount > 0) {
                view?.showVaccinations(vaccinationsCount)
            } else {
                view?.showNoVaccinations()
            }
        } else {
            view?.hideVaccination()
        }
    }

    private fun bindVaccinationArchive() {
        if (settings?.vaccinationArchive == true) {
            view?.showVaccinationArchive()
        } else {
            view?.hideVaccinationArchive()
        }
    }

    /**
     * Replaces the cached state and rebinds only that block; a null state hides it.
     */
    fun onDispanserisationStateChanged(dispanserisationState: DispanserisationState?) {
        this.dispanserisationState = dispanserisationState
        bindDispanserisationState()
    }

    /**
     * Does nothing until a state has been loaded or set, like the other click handlers that use
     * cached objects.
     */
    fun onClickDispanserisationState() {
        dispanserisationState?.let {
            view?.openDispanserisationState(it)
        }
    }

    fun onClickMeteoForecast() {
        meteoForecast?.let {
            view?.openMeteoForecast(it)
        }
    }

    fun onClickAllergyForecast() {
        allergyForecast?.let {
            view?.openAllergyForecast(it)
        }
    }

    fun onClickVaccinationCalendar() {
        view?.openVaccinationCalendar()
    }

    fun onClickVaccinationArchive() {
        view?.openVaccinationArchive()
    }

    /**
     * Reruns the full chain, including steps that already succeeded before the failure.
     */
    fun onClickRetry() {
        loadData()
    }
}
