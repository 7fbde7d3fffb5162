/*
 * Shows a meteorological forecast screen as a passive view that MeteoForecastPresenter drives. A
 * forecast given to newInstance travels through the arguments bundle and reaches the presenter in
 * onCreate. The presenter is attached in onViewCreated once the binding, segment colours and retry
 * listener are ready, and detached in onDestroyView before the binding is cleared. Every view
 * callback writes through the nullable binding, so calls that arrive while no view exists do
 * nothing. Each detail section's visibility follows the flag the presenter computes rather than
 * any check made here.
 */
package io.torbenia.pandoratest.ui.fragment.meteo_forecast

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentMeteoForecastBinding
import io.torbenia.pandoratest.databinding.LiMeteorologicalIndexBinding
import io.torbenia.pandoratest.manager.ManagersLayer
import io.torbenia.pandoratest.model.forecast.meteo.ForecastItem
import io.torbenia.pandoratest.model.forecast.meteo.MeteoForecast
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.util.StringUtils
import java.util.Date

class MeteoForecastFragment : BaseFragment(), MeteoForecastView {

    companion object {
        /**
         * Bundle key shared by newInstance, which writes the forecast, and onCreate, which reads
         * it back.
         */
        private const val FORECAST = "forecast"

        fun newInstance(forecast: MeteoForecast) = MeteoForecastFragment().also { fragment ->
            fragment.arguments = Bundle().also { bundle ->
                bundle.putSerializable(FORECAST, forecast)
            }
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView, which is why every callback below goes
     * through a safe call.
     */
    private var binding: FragmentMeteoForecastBinding? = null

    /**
     * Passed to viewSegments and matched by the four colours supplied in onViewCreated.
     */
    private val segmentsCount = 4

    /**
     * Created once per fragment instance rather than per view, so a forecast it already holds
     * survives view recreation.
     */
    private val presenter = MeteoForecastPresenter(ManagersLayer.forecastManager)

    override fun getTitle(resources: Resources): String = getString(R.string.ttl_meteo_forecast)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast yields null when the argument is missing or of another type; the presenter
        // then loads a forecast on attach instead of binding one.
        presenter.setMeteoForecast(arguments?.getSerializable(FORECAST) as? MeteoForecast)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): NestedScrollView {
        return FragmentMeteoForecastBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            viewSegments.apply {
                colors = intArrayOf(
                    ContextCompat.getColor(context, R.color.meteoLevel0),
                    ContextCompat.getColor(context, R.color.meteoLevel1),
                    ContextCompat.getColor(context, R.color.meteoLevel2),
                    ContextCompat.getColor(context, R.color.meteoLevel3)
                )
                // The qualified this is needed because inside viewSegments.apply the bare name
                // resolves to the view's own segmentsCount property.
                segmentsCount = this@MeteoForecastFragment.segmentsCount
            }

            layoutError.retryButton.setOnClickListener {
                presenter.onClickRetry()
            }
        }
        // Attached last, so the presenter only pushes state once the binding and the retry
        // listener exist.
        presenter.attach(this@MeteoForecastFragment)
    }

    override fun onDestroyView() {
        // Detached before the binding is dropped, so the presenter stops addressing this view
        // first.
        presenter.detach()
        binding = null
        super.onDestroyView()
    }

    /**
     * The error text is ignored; the method only swaps the forecast layout for the error layout.
     */
    override fun showError(error: CharSequence?) {
        binding?.apply {
            layoutForecast.visibility = View.GONE
            layoutError.root.visibility = View.VISIBLE
        }
    }

    override fun hideError() {
        // Does not re-show layoutForecast; showMeteoForecast does that after a later successful
        // bind.
        binding?.layoutError?.root?.visibility = View.GONE
    }

    override fun showMeteoForecast() {
        binding?.layoutForecast?.visibility = View.VISIBLE
    }

    override fun showNoMeteoForecast() {
        binding?.apply {
            viewSegments.level = -1
            textViewDetails.setText(R.string.msg_forecast_no_data)
            layoutLevel.visibility = View.GONE
            imageViewOffline.visibility = View.VISIBLE
        }
    }

    override fun bindMeteoForecast(date: Date?, totalScore: Int) {
        binding?.apply {
            textViewDetails.text = StringUtils.formatFirstUppercase(StringUtils.formatWeekdayDayMonth(date))
            viewSegments.level = totalScore
            textViewLevel.text = totalScore.toString()
            // The plural form is chosen from totalScore, so the unit word agrees with the number
            // shown, for example 1 against 5.
            textViewLevelUnit.text = resources.getQuantityText(R.plurals.scope_points, totalScore)
            layoutLevel.visibility = View.VISIBLE
            imageViewOffline.visibility = View.GONE
        }
    }

    override fun bindForecastCommonState(state: String?, isVisible: Boolean) {
        binding?.textViewCommon?.apply {
            text = state
            visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    override fun bindForecastCommonComments(comments: String?, isVisible: Boolean) {
        binding?.textViewCommonComments?.apply {
            text = comments
            visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    override fun bindForecastSensitiveState(state: String?, isVisible: Boolean) {
        binding?.textViewSensitive?.apply {
            text = state
            visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    override fun bindForecastSensitiveComments(comments: String?, isVisible: Boolean) {
        binding?.textViewSensitiveComments?.apply {
            text = comments
            visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    override fun bindForecastDependentState(state: String?, isVisible: Boolean) {
        binding?.textViewDependent?.apply {
            text = state
            visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    override fun bindForecastDependentComments(comments: String?, isVisible: Boolean) {
        binding?.textViewDependentComments?.apply {
            text = comments
            visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    override fun showForecastItems(forecastItems: List<ForecastItem>) {
        binding?.apply {
            // Cleared first so that rebinding after a retry or reattach replaces the rows instead
            // of appending duplicates.
            layoutIndexItems.removeAllViews()
            // Destructuring keeps only the third component of each ForecastItem as the row text.
            forecastItems.forEach { (_, _, indexString) ->
                LiMeteorologicalIndexBinding.inflate(
                    LayoutInflater.from(layoutIndexItems.context), layoutIndexItems, false
                ).also { itemBinding ->
                    itemBinding.textView.text = indexString
                    // Inflated with attachToParent false and then added here, so each row takes
                    // the parent's layout params and is added exactly once.
                    layoutIndexItems.addView(itemBinding.root)
                }
            }

            layoutIndex.visibility = View.VISIBLE
        }
    }

    override fun hideForecastItems() {
        binding?.apply {
            layoutIndexItems.removeAllViews()
            layoutIndex.visibility = View.GONE
        }
    }

}
