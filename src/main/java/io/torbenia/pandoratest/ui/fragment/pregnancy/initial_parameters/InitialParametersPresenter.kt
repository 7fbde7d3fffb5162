/*
 * Holds the screen's measurements as plain numbers, with 0 meaning empty. It parses each field's
 * text on change and formats stored values back into text for the view. The pressure field carries
 * both readings as "systolic/diastolic". On save it checks pressure against the
 * HealthBookType.PRESSURE bounds. Only when those checks pass and a pregnancy id is set does it
 * save through the pregnancy manager and report success.
 */
package io.torbenia.pandoratest.ui.fragment.pregnancy.initial_parameters

import io.torbenia.pandoratest.manager.PregnancyManager
import io.torbenia.pandoratest.model.healthbook.HealthBookType
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.torbenia.pandoratest.util.StringUtils
import io.torbenia.pandoratest.util.parseFloat
import io.torbenia.pandoratest.util.parseInteger

class InitialParametersPresenter(private val pregnancyManager: PregnancyManager) : BasePresenter<InitialParametersView>() {
    private val maxSystolic = HealthBookType.PRESSURE.maxSystolic
    private val minSystolic = HealthBookType.PRESSURE.minSystolic
    private val maxDiastolic = HealthBookType.PRESSURE.maxDiastolic
    private val minDiastolic = HealthBookType.PRESSURE.minDiastolic

    private var pregnancyId: Long? = null
    private var weight = 0f
    private var height = 0
    private var systolic = 0
    private var diastolic = 0
    /**
     * A zero side is left blank: 120 and 0 give "120/", 0 and 80 give "/80", and both zero give
     * "".
     */
    private val pressure: String
        get() = when {
            systolic == 0 && diastolic == 0 -> ""
            else -> {
                val systolicStr = if (systolic == 0) "" else systolic
                val diastolicStr = if (diastolic == 0) "" else diastolic
                "$systolicStr/$diastolicStr"
            }
        }

    override fun onAttached(view: InitialParametersView) {
        bindInitialParameters()
    }

    fun setPregnancyId(pregnancyId: Long?) {
        this.pregnancyId = pregnancyId
    }

    fun setHeight(height: Int?) {
        this.height = height ?: 0
        bindHeight()
    }

    fun onHeightChanged(input: String) {
        // Empty or unparsable input is stored as 0, the same as not set.
        height = parseInteger(input) ?: 0
        getView()?.invalidateOptionsMenu()
    }

    fun setWeight(weight: Float?) {
        this.weight = weight ?: 0f
        bindWeight()
    }

    fun onWeightChanged(input: String) {
        weight = parseFloat(input) ?: 0f
        getView()?.invalidateOptionsMenu()
    }

    fun setSystolic(systolic: Int?) {
        this.systolic = systolic ?: 0
        bindPressure()
    }

    fun setDiastolic(diastolic: Int?) {
        this.diastolic = diastolic ?: 0
        bindPressure()
    }

    /**
     * This is the inverse of pressure: "120/80" gives 120 and 80, "120" gives 120 and 0, and
     * anything after a second slash is ignored.
     */
    fun onPressureChanged(input: String?) {
        val parts = input?.split("/")
        systolic = parseInteger(parts?.getOrNull(0)) ?: 0
        diastolic = parseInteger(parts?.getOrNull(1)) ?: 0
        getView()?.invalidateOptionsMenu()
    }

    private fun bindInitialParameters() {
        bindHeight()
        bindWeight()
        bindPressure()
    }

    private fun bindHeight() {
        getView()?.bindHeight(if (height == 0) "" else height.toString())
    }

    private fun bindWeight() {
        getView()?.bindWeight(if (weight == 0f) "" else StringUtils.formatSize(weight))
    }

    private fun bindPressure() {
        getView()?.bindPressure(pressure)
    }

    fun onClickSave() {
        // A zero value skips the "too small" ranges, which start at 1, and never exceeds a
        // maximum, so empty pressure saves as 0. Only the first failing rule is reported.
        when {
            systolic in 1 until minSystolic ->
                getView()?.showSystolicTooSmallError()
            systolic > maxSystolic ->
                getView()?.showSystolicTooLargeError()
            diastolic in 1 until minDiastolic ->
                getView()?.showDiastolicTooSmallError()
            diastolic > maxDiastolic ->
                getView()?.showDiastolicTooLargeError()
            else ->
                pregnancyId?.let { this.saveInitialParameters(it) }
        }
    }

    private fun saveInitialParameters(pregnancyId: Long) {
        val disposable = executeWithProgress(pregnancyManager.editParameters(pregnancyId, weight, height, systolic, diastolic)).subscribe(
                { successful ->
                    if (successful) {
                        getView()?.notifySaveInitialParametersSuccessful(pregnancyId, weight, height, systolic, diastolic)
                    }
                }, { throwable ->
            this.processException(throwable)
        })
        addDisposable(disposable)
    }
}
