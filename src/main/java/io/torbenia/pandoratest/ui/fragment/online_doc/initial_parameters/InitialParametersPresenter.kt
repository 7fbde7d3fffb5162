/*
 * Holds editable copies of a channel's height, starting weight and normal pressure, and pushes
 * them to the view when attached and whenever setOnlineDocChannel gives a new channel. Text-change
 * callbacks parse input back into these fields and only ask the view to refresh its options menu;
 * they never re-bind the fields. onClickSave checks pressure against the PRESSURE limits, then
 * sends the values through onlineDocManager and reports either the saved channel or the error.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.initial_parameters

import io.torbenia.pandoratest.domain.manager.OnlineDocManager
import io.torbenia.pandoratest.model.healthbook.HealthBookType
import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.torbenia.pandoratest.ui.fragment.online_doc.formatWeight
import io.torbenia.pandoratest.util.parseFloat
import io.torbenia.pandoratest.util.parseInteger

class InitialParametersPresenter(
    private val onlineDocManager: OnlineDocManager
) : BasePresenter<InitialParametersView>() {
    private var channel: OnlineDocChannel? = null
    private var height: Int? = null
    private var initialWeight: Float? = null
    private var systolic: Int? = null
    private var diastolic: Int? = null

    private val maxSystolic = HealthBookType.PRESSURE.getMaxSystolic()
    private val minSystolic = HealthBookType.PRESSURE.getMinSystolic()
    private val maxDiastolic = HealthBookType.PRESSURE.getMaxDiastolic()
    private val minDiastolic = HealthBookType.PRESSURE.getMinDiastolic()

    // Formats as "systolic/diastolic", leaving out zero or missing values
    private fun getPressure(): String {
        // Example: systolic 120 and diastolic null give "120/", and 0 or null for both gives "".
        if ((systolic ?: 0) == 0 && (diastolic ?: 0) == 0) {
            return ""
        }

        return "${systolic.takeIf { it != 0 } ?: ""}/${diastolic.takeIf { it != 0 } ?: ""}"
    }

    override fun onAttached(view: InitialParametersView) {
        bindInitialParameters()
    }

    fun setOnlineDocChannel(channel: OnlineDocChannel?) {
        this.channel = channel
        height = channel?.height
        initialWeight = channel?.initialWeight
        systolic = channel?.normalSystolicPressure
        diastolic = channel?.normalDiastolicPressure

        bindInitialParameters()
    }

    fun onHeightChanged(input: String?) {
        height = parseInteger(input)

        getView()?.invalidateOptionsMenu()
    }

    fun onWeightChanged(input: String?) {
        initialWeight = parseFloat(input)

        getView()?.invalidateOptionsMenu()
    }

    fun onPressureChanged(input: String?) {
        // "120/80" splits into systolic 120 and diastolic 80. "120" has no second part, so
        // getOrNull(1) yields null for diastolic.
        val values = input?.split("/")

        systolic = parseInteger(values?.getOrNull(0))
        diastolic = parseInteger(values?.getOrNull(1))

        getView()?.invalidateOptionsMenu()
    }

    private fun bindInitialParameters() {
        bindHeight()
        bindWeight()
        bindPressure()
    }

    private fun bindHeight() {
        getView()?.bindHeight(height)
    }

    private fun bindWeight() {
        getView()?.bindWeight(formatWeight(initialWeight))
    }

    private fun bindPressure() {
        getView()?.bindPressure(getPressure())
    }

    fun onClickSave() {
        // The checks run in order and only the first failing one is reported. A null or zero value
        // is outside 1 until min and never above max, so an empty field passes. Example: systolic
        // 0 goes through to the diastolic checks.
        if ((1 until minSystolic).contains(systolic)) {
            getView()?.showTooSmallSystolicPressureError()
        } else if ((systolic ?: 0) > maxSystolic) {
            getView()?.showTooLargeSystolicPressureError()
        } else if ((1 until minDiastolic).contains(diastolic)) {
            getView()?.showTooSmallDiastolicPressureError()
        } else if ((diastolic ?: 0) > maxDiastolic) {
            getView()?.showTooLargeDiastolicPressureError()
        } else {
            editChannel()
        }
    }

    private fun editChannel() {
        // Without an attached view or a channel id, nothing is sent and no error is shown.
        getView() ?: return

        val channelId = channel?.id ?: return
        val editChannel = onlineDocManager.editChannel(channelId, initialWeight, height, systolic, diastolic)
            .executeWithProgress()

        // On success the view gets the channel returned by the manager; any error goes to
        // processException.
        val disposable = editChannel.subscribe(
            { getView()?.notifySaveSuccessful(it) },
            { processException(it) }
        )
        addDisposable(disposable)
    }
}
