/*
 * Drives a pregnancy warnings screen that shows screening contraindications and two kinds of
 * notifications. On attach it loads the screening result and then the notifications, reusing
 * anything already handed in through the setters instead of fetching it again. Each setter stores
 * its data and rebinds its section at once, and both section binders end in bindContent, which
 * chooses between the empty state and the content state. Both loads turn errors into false, so a
 * failed screening load still lets notifications load.
 */
package io.torbenia.pandoratest.ui.fragment.pregnancy.warnings

import io.torbenia.pandoratest.manager.PregnancyManager
import io.torbenia.pandoratest.model.online_doc.PregnancyScreeningResponse
import io.torbenia.pandoratest.model.online_doc.notification.NotificationKind
import io.torbenia.pandoratest.model.pregnancy.CurrentPregnancy
import io.torbenia.pandoratest.model.pregnancy.Notification
import io.torbenia.pandoratest.model.screening.result.BaseResult
import io.torbenia.pandoratest.model.screening.result.PregnancyContraindication
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class WarningsPresenter(private val pregnancyManager: PregnancyManager) : BasePresenter<WarningsView>() {

    private var screeningResponse: PregnancyScreeningResponse? = null
    /**
     * Becomes true only when a non-null list is set; a null list leaves the flag as it was.
     */
    private var notificationsInitialized = false
    private val notifications = mutableListOf<Notification>()

    private var pregnancy: CurrentPregnancy? = null

    /**
     * True only when a response is present, is not marked needRenew and has at least one item, so
     * a response that needs renewal counts as having none.
     */
    private val hasContraindications: Boolean
        get() {
            val items = screeningResponse?.takeIf { !it.needRenew }?.results?.items
            return items != null && items.isNotEmpty()
        }

    override fun onAttached(view: WarningsView) {
        // loadScreening never fails, so flatMap always goes on to the notifications, even when the
        // screening load failed.
        addDisposable(loadScreening()
                .flatMap { loadNotifications() }
                .executeWithProgress()
                .subscribe({

                }, this::processException))
    }

    fun setCurrentPregnancy(pregnancy: CurrentPregnancy?) {
        this.pregnancy = pregnancy
    }

    fun setScreeningResponse(screeningResponse: PregnancyScreeningResponse?) {
        this.screeningResponse = screeningResponse
        bindContraindications()
    }

    /**
     * Replaces the contents in place, so the view keeps getting the same list object.
     */
    fun setNotifications(notifications: List<Notification>?) {
        this.notifications.clear()
        if (notifications != null) {
            this.notifications.addAll(notifications)
            notificationsInitialized = true
        }
        bindNotifications()

        view?.notifyNotificationsChanged(this.notifications)
    }

    private fun loadScreening(): Single<Boolean> {
        // A cached response is emitted as it is; otherwise the manager's result is observed on the
        // main thread before doOnSuccess touches the view.
        return (screeningResponse?.let { Single.just(it) }
                ?: pregnancyManager.loadScreening().observeOn(AndroidSchedulers.mainThread()))
                .doOnSuccess { setScreeningResponse(it) }
                .map { true }
                .onErrorReturnItem(false)
    }

    private fun loadNotifications(): Single<Boolean> {
        // The cached branch emits a copy because setNotifications clears this list before adding
        // the new items; passing the list itself would leave it empty.
        return (if (notificationsInitialized) Single.just(notifications.toList()) else pregnancyManager.loadNotifications().observeOn(AndroidSchedulers.mainThread()))
                .doOnSuccess { setNotifications(it) }
                .map { true }
                .onErrorReturnItem(false)
    }

    private fun bindContraindications() {
        // Items are sorted with BaseResult.compareBySeverity; when needRenew is set, the view gets
        // an empty list and a count of 0.
        val items = screeningResponse?.takeIf { !it.needRenew }?.results?.items?.sortedWith { a1, a2 -> BaseResult.compareBySeverity(a1, a2) }

        view?.bindContraindications(items.orEmpty(), items?.size ?: 0)
        if (items?.isNotEmpty() == true) {
            view?.showContraindications()
        } else {
            view?.hideContraindications()
        }

        bindContent()
    }

    private fun bindNotifications() {
        // Only the INIT_PARAMETER_MISSED and INDICATOR_THRESHOLD kinds have sections; a
        // notification of any other kind appears in neither, yet it still makes bindContent show
        // content.
        val initialParametersNotifications = notifications.filter { it.kind == NotificationKind.INIT_PARAMETER_MISSED }
        view?.bindInitialParametersNotifications(initialParametersNotifications, initialParametersNotifications.size)
        if (initialParametersNotifications.isNotEmpty()) {
            view?.showInitialParametersNotifications()
        } else {
            view?.hideInitialParametersNotifications()
        }

        val indicatorThresholdNotifications = notifications.filter { it.kind == NotificationKind.INDICATOR_THRESHOLD }
        view?.bindIndicatorThresholdNotifications(indicatorThresholdNotifications, indicatorThresholdNotifications.size)
        if (indicatorThresholdNotifications.isNotEmpty()) {
            view?.showIndicatorThresholdNotifications()
        } else {
            view?.hideIndicatorThresholdNotifications()
        }

        bindContent()
    }

    fun onInitialParametersChanged(initialWeight: Float?,
                                   height: Int?,
                                   normalSystolicPressure: Int?,
                                   normalDiastolicPressure: Int?) {
        // Missing values are stored as 0; with no pregnancy set, only the notification reload
        // runs.
        pregnancy?.let {
            it.initialWeight = initialWeight ?: 0f
            it.height = height ?: 0
            it.normalSystolicPressure = normalSystolicPressure ?: 0
            it.normalDiastolicPressure = normalDiastolicPressure ?: 0
        }
        // The cached list is dropped so that notifications are fetched again for the new
        // parameters.
        notificationsInitialized = false
        addDisposable(loadNotifications()
                .executeWithProgress()
                .subscribe({

                }, this::processException))
    }

    fun onClickNotification(notification: Notification) {
        view?.openNotification(notification)
    }

    fun onClickContraindication(contraindication: PregnancyContraindication) {
        view?.openContraindication(contraindication)
    }

    fun onClickInitialParameters() {
        pregnancy?.let {
            view?.openInitialParameters(it.id, it.initialWeight, it.height,
                    it.normalSystolicPressure, it.normalDiastolicPressure)
        }
    }

    fun onClickSuppressNotification(notificationId: Long) {
        addDisposable(pregnancyManager.suppressNotification(notificationId)
                .executeWithProgress()
                .subscribe({
                    // Only the first notification with this id is removed; if none matches, the
                    // view is not updated.
                    notifications.find { it.id == notificationId }?.let {
                        notifications.remove(it)
                        bindNotifications() // при удалении уведомления вызовет обновление записей
                        view?.notifyNotificationsChanged(notifications)
                    }
                }, this::processException))
    }

    private fun bindContent() {
        // Runs after each section bind, so on attach it is checked twice; for example,
        // contraindications present with zero notifications gives showContent.
        if (!hasContraindications && notifications.isEmpty()) {
            view?.showEmpty()
        } else {
            view?.showContent()
        }
    }
}
