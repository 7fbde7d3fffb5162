/*
 * Lists the calls the warnings presenter makes on its screen: binding each section with an item
 * count, show and hide toggles for each section, the overall empty or content state, and
 * navigation to detail and edit screens.
 */
package io.torbenia.pandoratest.ui.fragment.pregnancy.warnings

import io.torbenia.pandoratest.model.pregnancy.Notification
import io.torbenia.pandoratest.model.screening.result.PregnancyContraindication
import io.torbenia.pandoratest.ui.base.BaseView

interface WarningsView : BaseView {

    fun openNotification(notification: Notification)

    fun openContraindication(contraindication: PregnancyContraindication)

    fun showContent()

    fun showEmpty()

    fun notifyNotificationsChanged(notifications: List<Notification>)

    fun showContraindications()

    fun hideContraindications()

    /**
     * The presenter always passes the list's own size as count, and an empty list when the
     * screening needs renewal.
     */
    fun bindContraindications(contraindications: List<PregnancyContraindication>, count: Int)

    fun showInitialParametersNotifications()

    fun hideInitialParametersNotifications()

    fun bindInitialParametersNotifications(notifications: List<Notification>, count: Int)

    fun showIndicatorThresholdNotifications()

    fun hideIndicatorThresholdNotifications()

    fun bindIndicatorThresholdNotifications(notifications: List<Notification>, count: Int)

    /**
     * Values the presenter stored as 0 because they were missing arrive here as 0.
     */
    fun openInitialParameters(pregnancyId: Long,
                              initialWeight: Float,
                              height: Int,
                              normalSystolicPressure: Int,
                              normalDiastolicPressure: Int)
}
