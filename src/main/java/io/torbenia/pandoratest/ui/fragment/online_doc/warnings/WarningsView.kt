/*
 * Declares what the warnings presenter drives on its screen. Bind methods receive a list with its
 * size, show and hide pairs toggle each section, open methods follow clicks, and showContent or
 * showEmpty set the overall state.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.warnings

import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel
import io.torbenia.pandoratest.model.online_doc.notification.Notification
import io.torbenia.pandoratest.model.screening.result.PregnancyContraindication
import io.torbenia.pandoratest.ui.base.BaseView

interface WarningsView : BaseView {

    /**
     * The presenter always passes count equal to the list size.
     */
    fun bindContraindications(contraindications: List<PregnancyContraindication?>, count: Int)
    fun bindInitialParametersNotifications(notifications: List<Notification?>, count: Int)
    fun bindIndicatorThresholdNotifications(notifications: List<Notification?>, count: Int)

    fun showContraindications()
    fun hideContraindications()

    fun showInitialParametersNotifications()
    fun hideInitialParametersNotifications()

    fun showIndicatorThresholdNotifications()
    fun hideIndicatorThresholdNotifications()

    fun openNotification(notification: Notification)
    fun openContraindication(contraindication: PregnancyContraindication)
    fun openInitialParameters(channel: OnlineDocChannel)

    fun showContent()
    fun showEmpty()
    /**
     * Receives the presenter's live backing list, which later suppressions and reloads mutate.
     */
    fun notifyNotificationsChanged(notifications: List<Notification>)
}
