/*
 * Actions the epidemic vaccination presenter asks of its screen: show the list or empty state, and
 * navigate to add or open an entry.
 */
package io.torbenia.pandoratest.ui.fragment.vaccination.epidemic

import io.torbenia.pandoratest.model.vaccination.Vaccination
import io.torbenia.pandoratest.ui.base.BaseView

interface VaccinationEpidemicView : BaseView {

    fun bindVaccinations(vaccinations: List<Vaccination>)
    fun showVaccinations()
    fun showEmpty()

    fun addVaccination()
    fun openVaccination(vaccination: Vaccination)

}
