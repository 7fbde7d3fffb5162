/*
 * Loads the epidemic vaccinations once from the vaccination manager, keeps them in its own list
 * and shows either that list or the empty state. Later attaches, such as after the view is
 * recreated, only rebind the cached list. The fragment can replace the cache through
 * setEpidemicVaccinations, and the click handlers only forward to the view.
 */
package io.torbenia.pandoratest.ui.fragment.vaccination.epidemic

import io.torbenia.pandoratest.manager.VaccinationManager
import io.torbenia.pandoratest.model.vaccination.Vaccination
import io.torbenia.pandoratest.ui.base.BasePresenter

class VaccinationEpidemicPresenter(
    private val vaccinationManager: VaccinationManager
) : BasePresenter<VaccinationEpidemicView>() {

    private val vaccinations: MutableList<Vaccination> = mutableListOf()
    /**
     * Set only on a successful load, so after a failure the next attach loads again.
     */
    private var initialized: Boolean = false

    override fun onAttached(view: VaccinationEpidemicView) {
        if (initialized) {
            bindEpidemicVaccinations()
        } else {
            loadEpidemicVaccinations()
        }
    }

    private fun loadEpidemicVaccinations() {
        addDisposable(executeWithProgress(vaccinationManager.epidemicVaccinations)
            .subscribe({
                initialized = true
                setEpidemicVaccinations(it)
            }, {
                processException(it)
            }))
    }

    fun setEpidemicVaccinations(vaccinations: List<Vaccination>?) {
        // Clearing first means the list passed in replaces the cache. Null counts as empty: given
        // null, the cache ends with 0 items and the view shows its empty state.
        this.vaccinations.clear()
        if (vaccinations != null) this.vaccinations += vaccinations
        bindEpidemicVaccinations()
    }

    private fun bindEpidemicVaccinations() {
        view?.bindVaccinations(vaccinations)
        if (vaccinations.isNotEmpty()) {
            view?.showVaccinations()
        } else {
            view?.showEmpty()
        }
    }

    fun onClickRetry() {
        loadEpidemicVaccinations()
    }

    fun onClickAddVaccination() {
        view?.addVaccination()
    }

    fun onClickVaccination(vaccination: Vaccination) {
        view?.openVaccination(vaccination)
    }

}
