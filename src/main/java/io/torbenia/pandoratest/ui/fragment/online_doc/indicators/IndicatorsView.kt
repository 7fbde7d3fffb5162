/*
 * Contract the presenter drives: it binds type order, per-type values and targets, opens the order
 * editor or a type's detail with the current channel, and switches between content and error
 * states.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.indicators

import io.torbenia.pandoratest.model.healthbook.HealthBookItem
import io.torbenia.pandoratest.model.healthbook.HealthBookTarget
import io.torbenia.pandoratest.model.healthbook.HealthBookType
import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel
import io.torbenia.pandoratest.ui.base.BaseView

interface IndicatorsView : BaseView {
    fun bindOrder(order: List<HealthBookType>)
    fun bindTargets(targets: Map<HealthBookType, HealthBookTarget>)
    fun bindIndicators(type: HealthBookType, indicators: List<HealthBookItem>)
    fun editOrder(channel: OnlineDocChannel, order: List<HealthBookType>)
    fun openIndicator(
        channel: OnlineDocChannel,
        type: HealthBookType,
        target: HealthBookTarget?,
        list: List<HealthBookItem>
    )
    fun showContent()
    fun showError()
}
