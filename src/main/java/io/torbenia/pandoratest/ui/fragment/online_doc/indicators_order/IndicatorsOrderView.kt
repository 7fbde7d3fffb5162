/*
 * Callbacks the indicators order presenter uses to show the list and to close the screen after a
 * save.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.indicators_order

import io.torbenia.pandoratest.model.healthbook.HealthBookType
import io.torbenia.pandoratest.ui.base.BaseView

interface IndicatorsOrderView : BaseView {

    fun bindOrder(order: List<HealthBookType>)

    fun notifySaveSuccessful()
}
