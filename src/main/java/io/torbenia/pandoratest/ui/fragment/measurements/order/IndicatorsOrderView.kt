/*
 * Contract the presenter uses to show the loaded order and report a finished save.
 */
package io.torbenia.pandoratest.ui.fragment.measurements.order

import io.torbenia.pandoratest.model.healthbook.HealthBookType
import io.torbenia.pandoratest.ui.base.BaseView

interface IndicatorsOrderView : BaseView {

    fun bindHealthBookTypes(order: List<HealthBookType>)

    fun notifySaveSuccessful()

}
