/*
 * Shows the current record's warnings in two groups, missed initial parameters and indicator
 * thresholds, each with its count. It also shows an empty or a content state for the list as a
 * whole. Each attach creates a fresh CompositeDisposable, binds the stored notifications, and
 * loads them from the manager until a load has succeeded. Loaded lists are reported to the view
 * and bound. Suppressing a notification removes it locally once the manager confirms.
 * onInitialParametersChanged stores the new record and forces a reload.
 */
package io.torbenia.pandoratest.ui.fragment.oncology.presenter

import io.torbenia.pandoratest.domain.manager.OncologyManager
import io.torbenia.pandoratest.model.oncology.Oncology
import io.torbenia.pandoratest.model.oncology.OncologyNotification
import io.torbenia.pandoratest.model.online_doc.notification.NotificationKind
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.torbenia.pandoratest.ui.fragment.oncology.view.OncologyWarningsView
import io.torbenia.pandoratest.ui.rx.ErrorConsumer
import io.reactivex.disposables.CompositeDisposable

class OncologyWarningsPresenter(
    private val oncologyManager: OncologyManager
) : BasePresenter<OncologyWarningsView>() {

    /**
     * Recreated on every attach. It must exist before loadNotifications or onClickSuppress touch
     * it, or lateinit access throws.
     */
    private lateinit var disposables: CompositeDisposable

    private var oncology: Oncology? = null
    private val notifications = ArrayList<OncologyNotification>()

    /**
     * True only after a successful load. The subscribe hook resets it, so after a failed load the
     * next attach loads again.
     */
    private var initialized: Boolean = false

    override fun attach(view: OncologyWarningsView) {
        super.attach(view)
        disposables = CompositeDisposable()
        bindNotifications()
        if (!initialized) {
            loadNotifications()
        }
    }

    //region Notifications
    fun setOncology(oncology: Oncology?) {
        this.oncology = oncology
    }

    fun setNotifications(notifications: List<OncologyNotification>?) {
        this.notifications.clear()
        if (notifications != null) {
            this.notifications.addAll(notifications)
        }
        bindNotifications()
    }

    private fun bindNotifications() {
        // Notifications of other kinds fall into neither group, but they still make the list
        // non-empty, which leads to showContent.
        val initialParametersNotifications =
            this.notifications.filter { it.kind == NotificationKind.INIT_PARAMETER_MISSED }
        view?.run {
            bindInitialParametersNotifications(initialParametersNotifications)
            if (initialParametersNotifications.isEmpty()) {
                hideInitialParametersNotifications()
            } else {
                showInitialParametersNotifications(initialParametersNotifications.size)
            }
        }
        val indicatorNotifications = this.notifications.filter { it.kind == NotificationKind.INDICATOR_THRESHOLD }
        view?.run {
            bindIndicatorsNotifications(indicatorNotifications)
            if (indicatorNotifications.isEmpty()) {
                hideIndicatorsNotifications()
            } else {
                showIndicatorsNotifications(indicatorNotifications.size)
            }
        }
        view?.run {
            if (this@OncologyWarningsPresenter.notifications.isEmpty()) {
                showEmpty()
            } else {
                showContent()
            }
        }
    }

    private fun loadNotifications() {
        // The request starts only while a view is attached. With no view, nothing loads and
        // initialized is left as it was.
        view?.run {
            disposables.add(
                oncologyManager.getCurrentNotifications()
                    .executeWithProgress()
                    .doOnSubscribe { initialized = false }
                    .doOnSuccess { initialized = true }
                    .subscribe({
                        // The view is notified with the loaded list before setNotifications copies
                        // and binds it.
                        this@OncologyWarningsPresenter.view?.notifyNotificationsLoadSuccessful(it)
                        setNotifications(it)
                    }, ErrorConsumer(this@OncologyWarningsPresenter.view))
            )
        }
    }

    fun onClickSuppress(notificationId: Long) {
        // Ids of 0 or less are ignored and no request is made.
        if (notificationId > 0) {
            disposables.add(oncologyManager.suppressNotification(notificationId)
                    .executeWithProgress()
                    .subscribe({
                        // A false result leaves the local list unchanged.
                        if (it) {
                            deleteNotification(notificationId)
                        }
                    }, ErrorConsumer(view)))
        }
    }

    private fun deleteNotification(notificationId: Long) {
        // removeIf drops every entry with this id. If none match, the view is neither notified nor
        // re-bound.
        if (notifications.removeIf { it.id == notificationId }) {
            view?.notifyNotificationsLoadSuccessful(notifications)
            bindNotifications()
        }
    }

    fun onClickSetInitialParameters() {
        // Does nothing until setOncology has supplied a non-null record.
        oncology?.run {
            view?.openInitialParameters(this)
        }
    }

    fun onInitialParametersChanged(oncology: Oncology?) {
        setOncology(oncology)
        // Cleared here as well, because loadNotifications does nothing without a view; in that
        // case the next attach performs the load.
        initialized = false
        loadNotifications()
    }
    //endregion
}
