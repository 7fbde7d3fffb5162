/*
 * Shows one allergy forecast as a six-segment level bar, a date line, a numeric score and per-item
 * score rows, with an error panel that has a retry button. AllergyForecastPresenter decides which
 * of these methods run. A forecast given to newInstance travels in the arguments and reaches the
 * presenter in onCreate. The binding exists only between onCreateView and onDestroyView, so each
 * callback that touches views checks it first.
 */
package io.torbenia.pandoratest.ui.fragment.allergy_forecast

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.FragmentAllergyForecastBinding
import io.torbenia.pandoratest.databinding.LiAllergyForecastItemBinding
import io.torbenia.pandoratest.manager.ManagersLayer
import io.torbenia.pandoratest.model.forecast.allergy.AllergyForecast
import io.torbenia.pandoratest.model.forecast.allergy.ForecastItem
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.util.StringUtils

import java.util.Date

/**
 * Argument key shared by newInstance, which writes the forecast, and onCreate, which reads it
 * back.
 */
private const val FORECAST = "forecast"

class AllergyForecastFragment
    : BaseFragment(), AllergyForecastView {

    // Must equal the number of colors built in onViewCreated, one color per segment; both are six.
    private val segmentsCount: Int = 6

    private var binding: FragmentAllergyForecastBinding? = null

    // The presenter is created with the fragment rather than with the view, so it and any forecast
    // it holds outlive view recreation. onDestroyView only detaches it.
    private val presenter: AllergyForecastPresenter = AllergyForecastPresenter(ManagersLayer.forecastManager)

    override fun showApiError(message: String?) {
        super.showApiError(message)
    }

    override fun getTitle(resources: Resources): String = resources.getString(R.string.ttl_allergy_forecast)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast yields null when the argument is missing or is not an AllergyForecast. The
        // presenter then loads the forecast itself once the view attaches.
        presenter.setAllergyForecast(arguments?.getSerializable(FORECAST) as? AllergyForecast)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): NestedScrollView {
        binding = FragmentAllergyForecastBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            val segmentColors = intArrayOf(
                ContextCompat.getColor(viewSegments.context, R.color.allergyLevel0),
                ContextCompat.getColor(viewSegments.context, R.color.allergyLevel1),
                ContextCompat.getColor(viewSegments.context, R.color.allergyLevel2),
                ContextCompat.getColor(viewSegments.context, R.color.allergyLevel3),
                ContextCompat.getColor(viewSegments.context, R.color.allergyLevel4),
                ContextCompat.getColor(viewSegments.context, R.color.allergyLevel5)
            )

            viewSegments.colors = segmentColors
            viewSegments.segmentsCount = segmentsCount

            layoutError.retryButton.setOnClickListener { presenter.onClickRetry() }
        }

        // Attaching runs last so the segment bar and the retry listener are ready before the
        // presenter starts binding data.
        presenter.attach(this)
    }

    // The error text is not displayed. The forecast layout is swapped for the error layout, which
    // hideError hides again on retry.
    override fun showError(error: CharSequence?) {
        if (null == binding) {
            return
        }
        binding!!.layoutForecast.visibility = View.GONE
        binding!!.layoutError.root.visibility = View.VISIBLE
    }

    override fun showAllergyForecast() {
        binding?.layoutForecast?.visibility = View.VISIBLE
    }

    override fun showNoAllergyForecast() {
        if (null == binding) {
            return
        }

        // Resets the bar and swaps the score for the offline image. bindAllergyForecast reverses
        // these same two visibility changes.
        binding!!.viewSegments.level = -1
        binding!!.textViewDetails.setText(R.string.msg_forecast_no_data)
        binding!!.layoutLevel.visibility = View.GONE
        binding!!.imageViewOffline.visibility = View.VISIBLE
    }

    override fun bindAllergyForecast(date: Date?, totalScore: Int) {
        if (null == binding) {
            return
        }

        // The date goes through StringUtils formatting before display. The same totalScore drives
        // both the bar and the label: a score of 3 sets bar level 3 and the text "3".
        binding!!.textViewDetails.text = StringUtils.formatFirstUppercase(StringUtils.formatWeekdayDayMonth(date))
        binding!!.viewSegments.level = totalScore
        binding!!.textViewLevel.text = totalScore.toString()
        binding!!.layoutLevel.visibility = View.VISIBLE
        binding!!.imageViewOffline.visibility = View.GONE
    }

    override fun showForecastItems(items: List<ForecastItem>?) {
        if (null == binding) {
            return
        }

        binding!!.layoutIndex.visibility = View.VISIBLE

        // Old rows are removed first, so binding again after a retry or a view recreation does not
        // duplicate them. Null items act as an empty list, and three items add three rows.
        binding!!.layoutItems.let { layoutItems ->
            layoutItems.removeAllViews()

            for (item in items.orEmpty()) {
                layoutItems.addView(buildForecastItemView(layoutItems, item))
            }
        }
    }

    private fun buildForecastItemView(parent: ViewGroup, item: ForecastItem): LinearLayout {
        // Inflated without attaching to the parent, because showForecastItems adds it. This local
        // binding shadows the fragment's field.
        val binding = LiAllergyForecastItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.viewTitle.text = item.title
        binding.viewLevel.text = getString(R.string.pattern_allergy_level, item.score, item.maxScore)

        return binding.root
    }

    override fun hideForecastItems() {
        binding?.layoutIndex?.visibility = View.GONE
    }

    override fun hideError() {
        binding?.layoutError?.root?.visibility = View.GONE
    }

    override fun onDestroyView() {
        // Detaches before clearing the binding, so the presenter stops calling into this view
        // first.
        presenter.detach()

        binding = null

        super.onDestroyView()
    }

    companion object {
        /**
         * Storing the forecast in the arguments lets it be restored with the fragment and passed
         * to the presenter in onCreate.
         */
        fun newInstance(forecast: AllergyForecast): AllergyForecastFragment {
            val result = AllergyForecastFragment()

            val args = Bundle()
            args.putSerializable(FORECAST, forecast)

            result.arguments = args

            return result
        }
    }
}
