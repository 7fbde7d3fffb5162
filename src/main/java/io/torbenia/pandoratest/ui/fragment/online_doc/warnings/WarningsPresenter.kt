/*
 * Drives a warnings screen for one online-doc channel. On attach it loads a pregnancy screening
 * result, but only for pregnancy channels with none set yet. It then loads the channel's
 * notifications, unless a list was already set, and binds each into the view as it arrives.
 * Contraindications are sorted by severity; notifications are split into missed-initial-parameter
 * and indicator-threshold groups, each shown only when non-empty. The bind methods read shared
 * state (screeningResponse, the notifications list and notificationsInitialized), and each bind
 * ends in bindContent, which chooses between the content and empty states.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.warnings

import io.torbenia.pandoratest.domain.manager.OnlineDocManager
import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel
import io.torbenia.pandoratest.model.online_doc.PregnancyScreeningResponse
import io.torbenia.pandoratest.model.online_doc.notification.Notification
import io.torbenia.pandoratest.model.online_doc.notification.NotificationKind
import io.torbenia.pandoratest.model.screening.level.SeverityLevel
import io.torbenia.pandoratest.model.screening.result.PregnancyContraindication
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class WarningsPresenter(
    private val onlineDocManager: OnlineDocManager
) : BasePresenter<WarningsView>() {

    /**
     * Must be set before attach; while null, onAttached starts no loading and
     * onClickInitialParameters does nothing.
     */
    var channel: OnlineDocChannel? = null
    private var screeningResponse: PregnancyScreeningResponse? = null

    private val notifications: MutableList<Notification> = mutableListOf()
    /**
     * True only for a screening that is present, not flagged needRenew, and has at least one
     * result item; a screening with a null or empty item list counts as false here.
     */
    private val hasContraindications: Boolean
        get() {
            val screening = screeningResponse ?: return false
            return if (screening.needRenew || screening.results?.items.isNullOrEmpty()) {
                false
            } else {
                true
            }
        }

    /**
     * Becomes true only when setNotifications gets a non-null list; while true, loadNotifications
     * skips the fetch, and onInitialParametersChanged resets it to force one.
     */
    private var notificationsInitialized: Boolean = false

    override fun onAttached(view: WarningsView) {
        // Notifications load only after the screening step emits, and both steps turn errors into
        // false, so a failed screening fetch still lets notifications load.
        channel?.let { channel ->
            val loadNotification = executeWithProgress(
                loadScreening(channel.id, channel.isPregnancy)
                    .flatMap { loadNotifications(channel.id) }
            )
                .subscribe({ }, ::processException)
            addDisposable(loadNotification)
        }
    }

    fun setScreeningResponse(screeningResponse: PregnancyScreeningResponse?) {
        this.screeningResponse = screeningResponse
    }

    /**
     * A null list still clears the stored items but leaves notificationsInitialized unchanged; the
     * view receives the presenter's own mutable list, not a copy.
     */
    fun setNotifications(notifications: List<Notification>?) {
        this.notifications.clear()
        notifications?.let {
            this.notifications.addAll(it)
            notificationsInitialized = true
        }
        view?.notifyNotificationsChanged(this.notifications)
    }

    /**
     * Fetches only for a pregnancy channel with no cached response; otherwise emits true at once,
     * and in both cases contraindications are bound afterwards.
     */
    private fun loadScreening(channelId: Int, pregnancy: Boolean): Single<Boolean> = if (pregnancy && screeningResponse == null) {
        onlineDocManager.getPregnancyScreeningResult(channelId)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { screeningResponse = it }
            .map { true }
            .onErrorReturnItem(false)
    } else {
        Single.just(true)
    }
        .doOnSuccess { bindContraindications() }

    /**
     * A failed fetch leaves the list and the flag untouched but still emits false, so
     * bindNotifications runs on whatever list is held.
     */
    private fun loadNotifications(channelId: Int): Single<Boolean> = if (notificationsInitialized) {
        Single.just(true)
    } else {
        onlineDocManager.getNotifications(channelId)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { setNotifications(it) }
            .map { true }
            .onErrorReturnItem(false)
    }
        .doOnSuccess { bindNotifications() }

    private fun bindContraindications() {
        // A needRenew screening is treated like no screening; a screening with null results or
        // items falls into the sort branch, which then binds nothing and leaves the section as it
        // was.
        if (screeningResponse != null && screeningResponse?.needRenew != true) {
            sortAndBindContraindications()
        } else {
            bindNoContraindications()
        }
        bindContent()
    }

    private fun bindNoContraindications() {
        view?.bindContraindications(emptyList(), 0)
        view?.hideContraindications()
    }

    private fun sortAndBindContraindications() {
        screeningResponse?.results?.items?.let { results ->
            val sortedResults = results.sortedByDescending { it.severity?.level ?: SeverityLevel.INFORMATION.level }
            val count = sortedResults.size
            view?.bindContraindications(sortedResults, count)
            view?.showContraindications()
        }
    }

    private fun bindNotifications() {
        // Notifications of other kinds land in neither group yet still make bindContent show
        // content.
        val initialParametersNotifications = notifications.filter { it.notificationKind == NotificationKind.INIT_PARAMETER_MISSED }
        val initialParametersCount = initialParametersNotifications.size
        view?.bindInitialParametersNotifications(initialParametersNotifications, initialParametersCount)

        if (initialParametersCount > 0) {
            view?.showInitialParametersNotifications()
        } else {
            view?.hideInitialParametersNotifications()
        }

        val indicatorThresholdNotifications = notifications.filter { it.notificationKind == NotificationKind.INDICATOR_THRESHOLD }
        val indicatorThresholdCount = indicatorThresholdNotifications.size
        view?.bindIndicatorThresholdNotifications(indicatorThresholdNotifications, indicatorThresholdCount)
        if (indicatorThresholdCount > 0) {
            view?.showIndicatorThresholdNotifications()
        } else {
            view?.hideIndicatorThresholdNotifications()
        }

        bindContent()
    }

    fun onInitialParametersChanged(channel: OnlineDocChannel?) {
        this@WarningsPresenter.channel = channel
        channel?.let {
            val channelId = it.id
            // Only notifications are reloaded; the cached screening response is kept.
            notificationsInitialized = false
            executeWithProgress(loadNotifications(channelId))
                .subscribe({ }, ::processException)
                .also { disposable -> addDisposable(disposable) }
        }
    }

    fun onClickNotification(notification: Notification) {
        view?.openNotification(notification)
    }

    fun onClickContraindication(contraindication: PregnancyContraindication) {
        view?.openContraindication(contraindication)
    }

    fun onClickInitialParameters() {
        channel?.let { view?.openInitialParameters(it) }
    }

    fun onClickSuppressNotification(notification: Notification?) {
        notification?.let { notificationToSuppress ->
            val notificationId = notificationToSuppress.id
            executeWithProgress(onlineDocManager.suppressNotification(notificationId))
                .subscribe({
                    // The local list changes only after the server call succeeds; if no entry has
                    // that id, nothing is rebound.
                    notifications.firstOrNull { it.id == notificationId }
                        ?.let { entry ->
                            notifications.remove(entry)
                            bindNotifications()
                            view?.notifyNotificationsChanged(notifications)
                        }
                }, ::processException)
                .also { addDisposable(it) }
        }
    }

    private fun bindContent() {
        // Any notification counts, even one of a kind that no section displays.
        if (hasContraindications || notifications.isNotEmpty()) {
            view?.showContent()
        } else {
            view?.showEmpty()
        }
    }
}
