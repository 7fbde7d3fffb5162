/*
 * Implements the home screen as the HomeView side of HomePresenter: the fragment builds the
 * presenter from shared managers, wires every button to a presenter call, and attaches the
 * presenter only after the view is set up. The presenter then calls back through the HomeView
 * methods to switch between the progress, error and content layouts, fill the dispanserisation,
 * weather, allergy and vaccination cards, or move to a detail screen through replaceFragment. A
 * fragment result listener receives the dispanserisation state sent back by the common
 * dispanserisation screen and passes it to the presenter. Widgets are touched only through the
 * nullable binding, so view calls made while no view exists do nothing.
 */
package io.torbenia.pandoratest.ui.fragment.home

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar

import io.torbenia.pandoratest.App
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentHomeBinding
import io.torbenia.pandoratest.manager.ManagersLayer
import io.torbenia.pandoratest.model.dispanserisation.DispanserisationState
import io.torbenia.pandoratest.model.forecast.allergy.AllergyForecast
import io.torbenia.pandoratest.model.forecast.meteo.MeteoForecast
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.allergy_forecast.AllergyForecastFragment
import io.torbenia.pandoratest.ui.fragment.dispanserisation.child_dispanserisation.ChildDispanserisationFragment
import io.torbenia.pandoratest.ui.fragment.dispanserisation.common.CommonDispanserisationFragment
import io.torbenia.pandoratest.ui.fragment.meteo_forecast.MeteoForecastFragment
import io.torbenia.pandoratest.ui.fragment.vaccination.VaccinationsFragment
import io.torbenia.pandoratest.util.StringUtils

import java.util.Date

class HomeFragment : BaseFragment(), HomeView {

    /**
     * Matches the four meteo colors given to the segment view in onViewCreated, just as the
     * allergy count below matches its six colors.
     */
    private val meteoSegmentsCount = 4
    private val allergySegmentsCount = 6

    /**
     * Built once per fragment instance, so it outlives view recreation; it is attached in
     * onViewCreated and detached in onDestroyView each time the view is rebuilt.
     */
    private val presenter =
        HomePresenter(
            ManagersLayer.dataStorage,
            ManagersLayer.dispanserisationManager,
            ManagersLayer.forecastManager,
            App.getInstance().vaccinationManager
        )
    /**
     * Non-null only between onCreateView and onDestroyView, which is why every widget access goes
     * through a safe call.
     */
    private var binding: FragmentHomeBinding? = null

    override fun getTitle(resources: Resources): String = resources.getString(R.string.ttl_home)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The request key must equal the one handed to CommonDispanserisationFragment.newInstance
        // in openDispanserisationState. Because this fragment is the lifecycle owner, a result set
        // while the home screen sits under the dispanserisation screen is delivered once the home
        // screen is started again.
        parentFragmentManager.setFragmentResultListener(
                "CommonDispanserisationFragment", this
        ) { _, bundle ->
            presenter.onDispanserisationStateChanged(CommonDispanserisationFragment.getState(bundle))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): FrameLayout {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        return FragmentHomeBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        App.getInstance().statisticsManager.logHomeOpened()
        binding?.run {
            // The header date is taken from the device clock when the view is created, so it is
            // not refreshed while the view stays alive.
            viewDate.text = getString(R.string.pattern_home_forecast_header, StringUtils.formatDate(Date()))
            viewMeteoSegments.colors = intArrayOf(
                ContextCompat.getColor(viewMeteoSegments.context, R.color.meteoLevel0),
                ContextCompat.getColor(viewMeteoSegments.context, R.color.meteoLevel1),
                ContextCompat.getColor(viewMeteoSegments.context, R.color.meteoLevel2),
                ContextCompat.getColor(viewMeteoSegments.context, R.color.meteoLevel3)
            )
            viewMeteoSegments.segmentsCount = meteoSegmentsCount

            viewAllergySegments.colors = intArrayOf(
                ContextCompat.getColor(viewAllergySegments.context, R.color.allergyLevel0),
                ContextCompat.getColor(viewAllergySegments.context, R.color.allergyLevel1),
                ContextCompat.getColor(viewAllergySegments.context, R.color.allergyLevel2),
                ContextCompat.getColor(viewAllergySegments.context, R.color.allergyLevel3),
                ContextCompat.getColor(viewAllergySegments.context, R.color.allergyLevel4),
                ContextCompat.getColor(viewAllergySegments.context, R.color.allergyLevel5)
            )
            viewAllergySegments.segmentsCount = allergySegmentsCount

            btnDispensarisation.setOnClickListener { presenter.onClickDispanserisationState() }
            btnMoreChildDispanseriation.setOnClickListener { openChildDispanserisation() }
            retryButton.setOnClickListener { presenter.onClickRetry() }
            btnMoreMeteoForecast.setOnClickListener { presenter.onClickMeteoForecast() }
            btnMoreAllergyForecast.setOnClickListener { presenter.onClickAllergyForecast() }
            btnMoreVaccination.setOnClickListener { presenter.onClickVaccinationCalendar() }
            buttonVaccinationArchiveMore.setOnClickListener { presenter.onClickVaccinationArchive() }
        }
        // Attaching last means the segment views and click listeners are ready before the
        // presenter pushes its first state.
        presenter.attach(this)
    }

    private fun openChildDispanserisation() {
        replaceFragment(ChildDispanserisationFragment(), true)
    }

    /**
     * Only one of the progress, error and content layouts stays visible at a time; showError
     * follows the same pattern.
     */
    override fun showProgress(cancelable: Boolean) {
        binding?.run {
            layoutError.visibility = View.GONE
            layoutContent.visibility = View.GONE
            layoutProgress.visibility = View.VISIBLE
        }
    }

    override fun showError(error: CharSequence?, callback: Snackbar.Callback?) {
        binding?.run {
            layoutProgress.visibility = View.GONE
            layoutContent.visibility = View.GONE
            // The error layout holds the retry button, which calls presenter.onClickRetry.
            layoutError.visibility = View.VISIBLE
        }
    }

    /**
     * Content is not revealed here; it stays hidden until showContent is called.
     */
    override fun hideProgress() {
        binding?.layoutProgress?.visibility = View.GONE
    }

    override fun openMeteoForecast(meteoForecast: MeteoForecast) {
        replaceFragment(MeteoForecastFragment.newInstance(meteoForecast), true)
    }

    override fun openAllergyForecast(allergyForecast: AllergyForecast) {
        replaceFragment(AllergyForecastFragment.newInstance(allergyForecast), true)
    }

    override fun openVaccinationCalendar() {
        // true opens the vaccination calendar and false the archive, using the same screen class
        // for both.
        replaceFragment(VaccinationsFragment.newInstance(true), true)
    }

    override fun openVaccinationArchive() {
        replaceFragment(VaccinationsFragment.newInstance(false), true)
    }

    override fun onDestroyView() {
        // Detach the presenter before dropping the binding. Clearing the binding lets the fragment
        // stop holding its old views while it sits on the back stack.
        presenter.detach()
        binding = null
        super.onDestroyView()
    }

    /**
     * The adult and child dispanserisation cards are shown as alternatives: each of these two
     * methods makes one visible and hides the other.
     */
    override fun hideDispanserisationState() {
        binding?.run {
            layoutDispanserisation.visibility = View.GONE
            layoutChildDispanserisation.visibility = View.VISIBLE
        }
    }

    override fun showDispanserisationState() {
        binding?.run {
            layoutDispanserisation.visibility = View.VISIBLE
            layoutChildDispanserisation.visibility = View.GONE
        }
    }

    override fun showDispanserisationPaused() {
        binding?.run {
            // The status text changes by state, while the button reads "more" in every state
            // except the questionary one below.
            textDispanserisation.setText(R.string.msg_dispanserisation_paused)
            btnDispensarisation.setText(R.string.btn_more)
        }
    }

    override fun showNextExaminationDispanserisation(nextYear: Int) {
        binding?.run {
            // The year is passed to the string pattern as text rather than as a number.
            textDispanserisation.text = getString(R.string.msg_dispanserisation_none_age1839, nextYear.toString())
            btnDispensarisation.setText(R.string.btn_more)
        }
    }

    override fun showNextDispanserisation(nextYear: Int) {
        binding?.run {
            textDispanserisation.text = getString(R.string.msg_dispanserisation_none_home, nextYear.toString())
            btnDispensarisation.setText(R.string.btn_more)
        }
    }

    override fun showDispanserisationFinished() {
        binding?.run {
            textDispanserisation.setText(R.string.msg_home_dispans_finished)
            btnDispensarisation.setText(R.string.btn_more)
        }
    }

    override fun showDispanserisationInProgress() {
        binding?.run {
            textDispanserisation.setText(R.string.msg_home_dispans_in_progress)
            btnDispensarisation.setText(R.string.btn_more)
        }
    }

    override fun showDispanserisationQuestionary() {
        binding?.run {
            textDispanserisation.setText(R.string.msg_dispanserisation_home_questionary)
            btnDispensarisation.setText(R.string.btn_fill)
        }
    }

    override fun showNoMeteoForecats() {
        binding?.run {
            // With no forecast, the level block and the "more" button are hidden, so the detail
            // screen cannot be opened without data.
            viewMeteoSegments.setLevel(-1)
            layoutMeteoLevel.visibility = View.GONE
            viewMeteoOffline.visibility = View.VISIBLE
            btnMoreMeteoForecast.visibility = View.GONE
            viewDetailsMeteoForecast.setText(R.string.msg_forecast_no_data)
        }
    }

    override fun showMeteoForecast(level: Int) {
        binding?.run {
            viewMeteoSegments.setLevel(level)
            viewMeteoLevel.text = level.toString()
            // The plural form depends on the level; for example, 1 and 5 can select different
            // quantity strings in locales that distinguish them.
            viewMeteoLevelUnit.text = resources.getQuantityText(R.plurals.scope_points, level)
            layoutMeteoLevel.visibility = View.VISIBLE
            viewMeteoOffline.visibility = View.GONE
            btnMoreMeteoForecast.visibility = View.VISIBLE

            val levels = resources.getStringArray(R.array.common_meteo_forecast)
            // Levels beyond the end of the description array map to its last entry; with four
            // entries, level 7 gives index 3.
            viewDetailsMeteoForecast.text = levels[level.coerceAtMost(levels.size - 1)]
        }
    }

    override fun showNoAllergyForecast() {
        binding?.run {
            // Mirrors showNoMeteoForecats for the allergy card, removing the route to the detail
            // screen when there is no data.
            viewAllergySegments.setLevel(-1)
            layoutAllergyLevel.visibility = View.GONE
            viewAllergyOffline.visibility = View.VISIBLE
            btnMoreAllergyForecast.visibility = View.GONE
            viewDetailsAllergyForecast.setText(R.string.msg_forecast_no_data)
        }
    }

    override fun showAllergyForecast(level: Int) {
        binding?.run {
            viewAllergySegments.setLevel(level)
            viewAllergyLevel.text = level.toString()
            viewAllergyLevelUnit.setText(R.string.unit_level)
            layoutAllergyLevel.visibility = View.VISIBLE
            viewAllergyOffline.visibility = View.GONE
            btnMoreAllergyForecast.visibility = View.VISIBLE

            val levels = resources.getStringArray(R.array.common_allergy_forecast)
            // The same clamp as the weather card: any level past the end of the array uses the
            // last description.
            viewDetailsAllergyForecast.text = levels[level.coerceAtMost(levels.size - 1)]
        }
    }

    override fun showVaccinations(count: Int) {
        // count both selects the plural form and fills its placeholder, so the resulting phrase
        // contains the number itself.
        val daysCount = resources.getQuantityString(
            R.plurals.vaccination_details_injections_count,
            count,
            count
        )

        // The count phrase is inserted into the sentence pattern and then searched for again
        // below, so it must appear there verbatim for the highlight to match.
        val patternDetails = getString(
            R.string.vaccination_details_has_injections,
            daysCount
        )

        binding?.let {
            // The accent color is read from the root view's context, so it follows that context's
            // theme.
            it.viewDetailsVaccination.text = StringUtils.highlightAndBoldSubstring(
                patternDetails,
                daysCount,
                ContextCompat.getColor(it.root.context, R.color.colorAccent)
            )
            // The vaccination card appears only once one of the two show methods runs;
            // hideVaccination removes it again.
            it.vaccinationLayout.visibility = View.VISIBLE
        }
    }

    override fun showNoVaccinations() {
        binding?.let {
            it.viewDetailsVaccination.setText(R.string.vaccination_details_no_injections)
            it.vaccinationLayout.visibility = View.VISIBLE
        }
    }

    override fun hideVaccination() {
        // Visibility of the archive block is handled separately from the main vaccination card, so
        // either can be shown without the other.
        binding?.vaccinationLayout?.visibility = View.GONE
    }

    override fun showVaccinationArchive() {
        binding?.layoutVaccinationArchive?.visibility = View.VISIBLE
    }

    override fun hideVaccinationArchive() {
        binding?.layoutVaccinationArchive?.visibility = View.GONE
    }

    override fun showContent() {
        binding?.layoutContent?.visibility = View.VISIBLE
    }

    override fun openDispanserisationState(dispanserisationState: DispanserisationState) {
        // The string key is the same one registered in onAttach, which is how the state chosen on
        // that screen comes back to the presenter.
        replaceFragment(
            CommonDispanserisationFragment
                .newInstance(
                    "CommonDispanserisationFragment",
                    dispanserisationState
                ),
            true
        )
    }
}
