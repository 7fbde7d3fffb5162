/*
 * Holds the initial body parameters of the current oncology record (height, weight and blood
 * pressure), shows them in the view and saves them through the manager. Values come from
 * setOncology or from text-change callbacks that parse user input. A missing or unparseable value
 * is stored as 0. attach and setOncology push the fields to the view, while the change callbacks
 * only refresh the options menu. onClickSave checks the pressure against the PRESSURE health book
 * limits before calling editCurrent, then passes the saved record back to the view.
 */
package io.torbenia.pandoratest.ui.fragment.oncology.presenter

import io.torbenia.pandoratest.domain.manager.OncologyManager
import io.torbenia.pandoratest.model.healthbook.HealthBookType
import io.torbenia.pandoratest.model.oncology.Oncology
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.torbenia.pandoratest.ui.fragment.oncology.view.InitialParametersView
import io.torbenia.pandoratest.ui.rx.ErrorConsumer
import io.torbenia.pandoratest.util.StringUtils
import io.torbenia.pandoratest.util.parseFloat
import io.torbenia.pandoratest.util.parseInteger
import io.reactivex.disposables.Disposable

class InitialParametersPresenter(
    private val oncologyManager: OncologyManager
) : BasePresenter<InitialParametersView>() {

    /**
     * Zero means unset: every field here falls back to 0 when its input is missing or does not
     * parse.
     */
    private var height: Int = 0
    private var weight: Float = 0f
    private var systolicPressure: Int = 0
    private var diastolicPressure: Int = 0
    /**
     * Replaced by each call to onClickSave that passes validation.
     */
    private var disposable: Disposable? = null

    override fun attach(view: InitialParametersView) {
        super.attach(view)
        bindInitialParameters()
    }

    fun setOncology(oncology: Oncology?) {
        height = oncology?.height ?: 0
        weight = oncology?.initialWeight ?: 0f
        systolicPressure = oncology?.normalSystolicPressure ?: 0
        diastolicPressure = oncology?.normalDiastolicPressure ?: 0

        // Re-binds so that a view which is already attached shows the new values; with no view
        // attached, nothing happens until attach binds.
        bindInitialParameters()
    }

    private fun bindInitialParameters() {
        view?.run {
            bindHeight(height.toString())
            bindWeight(StringUtils.formatSize(weight))
            bindPressure(buildPressure())
        }
    }

    /**
     * Builds "systolic/diastolic" and omits any part that is 0. For example, 120 and 80 give
     * "120/80", 120 and 0 give "120/", 0 and 80 give "/80", and two zeros give an empty string.
     */
    private fun buildPressure(): String {
        val builder = StringBuilder()
        if (systolicPressure > 0) {
            builder.append(systolicPressure)
        }
        if (systolicPressure > 0 || diastolicPressure > 0) {
            builder.append('/')
        }
        if (diastolicPressure > 0) {
            builder.append(diastolicPressure)
        }
        return builder.toString()
    }

    fun onHeightChanged(s: CharSequence?) {
        height = parseInteger(s) ?: 0
        // The value is not bound back to the view; only the options menu is refreshed.
        view?.invalidateOptionsMenu()
    }

    fun onWeightChanged(s: CharSequence?) {
        weight = parseFloat(s) ?: 0f
        view?.invalidateOptionsMenu()
    }

    fun onPressureChanged(s: CharSequence?) {
        // Splits on '/'. "120/80" gives two parts, while "120" gives one, so diastolic falls to 0.
        // Any parts after the second are ignored.
        val str = s?.toString()?.split(Regex("/"))?.toTypedArray()
        if (str != null && str.isNotEmpty()) {
            systolicPressure = parseInteger(str[0]) ?: 0
            diastolicPressure = if (str.size > 1) parseInteger(str[1]) ?: 0 else 0

            view?.invalidateOptionsMenu()
        } else {
            systolicPressure = 0
        }
    }

    fun onClickSave() {
        // Checks run in order: systolic too small, systolic too large, then the same for
        // diastolic. Only the first failure is shown and nothing is saved. The minimum itself is
        // accepted, and 0 lies outside 1 until min, so an empty pressure passes and is saved as 0.
        if (systolicPressure in 1 until minSystolic) {
            view?.showTooSmallSystolicPressureError()
        } else if (systolicPressure > maxSystolic) {
            view?.showTooLargeSystolicPressureError()
        } else if (diastolicPressure in 1 until minDiastolic) {
            view?.showTooSmallDiastolicPressureError()
        } else if (diastolicPressure > maxDiastolic) {
            view?.showTooLargeDiastolicPressureError()
        } else {
            // On success the returned record goes to onSaveSuccessful. Failures go to an
            // ErrorConsumer built with the view as it stands at this call.
            disposable = oncologyManager.editCurrent(weight, height, systolicPressure, diastolicPressure)
                .executeWithProgress()
                .subscribe({ onSaveSuccessful(it) }, ErrorConsumer(view))
        }
    }

    private fun onSaveSuccessful(oncology: Oncology) {
        view?.notifySaveSuccessful(oncology)
    }

    companion object {

        /**
         * The limits are read once from HealthBookType.PRESSURE. The maximums are public and the
         * minimums private.
         */
        private val minSystolic = HealthBookType.PRESSURE.minSystolic
        private val minDiastolic = HealthBookType.PRESSURE.minDiastolic
        val maxSystolic = HealthBookType.PRESSURE.maxSystolic
        val maxDiastolic = HealthBookType.PRESSURE.maxDiastolic
    }
}
