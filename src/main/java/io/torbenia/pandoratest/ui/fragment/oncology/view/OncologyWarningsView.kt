/*
 * Declares the view contract for oncology warnings, with content or empty states and separate
 * sections for initial parameter and indicator notifications.
 */
package io.torbenia.pandoratest.ui.fragment.oncology.view

import io.torbenia.pandoratest.model.oncology.Oncology
import io.torbenia.pandoratest.model.oncology.OncologyNotification
import io.torbenia.pandoratest.ui.NotifiedView
import io.torbenia.pandoratest.ui.base.BaseView

interface OncologyWarningsView : BaseView, NotifiedView {

    fun showContent()

    fun showEmpty()

    /**
     * Each section has a show taking a count and a hide, so showing and hiding are separate calls.
     */
    fun showInitialParametersNotifications(count: Int)

    fun hideInitialParametersNotifications()

    fun bindInitialParametersNotifications(notifications: List<OncologyNotification>)

    fun openInitialParameters(oncology: Oncology)

    fun showIndicatorsNotifications(count: Int)

    fun hideIndicatorsNotifications()

    fun bindIndicatorsNotifications(notifications: List<OncologyNotification>)

    /**
     * Receives the loaded notifications as a list.
     */
    fun notifyNotificationsLoadSuccessful(notifications: List<OncologyNotification>)

}
