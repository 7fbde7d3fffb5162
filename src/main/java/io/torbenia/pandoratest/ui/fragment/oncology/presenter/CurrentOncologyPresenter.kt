package io.torbenia.pandoratest.ui.fragment.oncology.presenter

import io.torbenia.pandoratest.api.model.exception.BaseApiThrowable
import io.torbenia.pandoratest.domain.manager.OncologyManager
import io.torbenia.pandoratest.model.oncology.Event
import io.torbenia.pandoratest.model.oncology.Oncology
import io.torbenia.pandoratest.model.oncology.OncologyNotification
import io.torbenia.pandoratest.model.pregnancy.UnreadMessage
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.torbenia.pandoratest.ui.fragment.oncology.view.CurrentOncologyView
import io.torbenia.pandoratest.util.StringUtils
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Current oncology record: its data and initial parameters, the counters of events, notifications
 * and unread messages, and the ways to the screens behind them.
 */
class CurrentOncologyPresenter(private val oncologyManager: OncologyManager) : BasePresenter<CurrentOncologyView>() {

    var oncology: Oncology? = null
    private val closed = mutableListOf<Oncology>()
    private val events = mutableListOf<Event>()
    private val notifications = mutableListOf<OncologyNotification>()

    val hasClosed: Boolean
        get() = closed.isNotEmpty()

    fun setClosed(closed: List<Oncology>?) {
        this.closed.clear()
        closed?.let { this.closed += it }
    }

    override fun onAttached(view: CurrentOncologyView) {
        bindOncology()
        val oncology = oncology
        if (oncology != null && oncology.hasOncology() && oncology.paused != true) {
            bindEvents()
            bindNotifications()
            loadData()
        }
    }

    override fun onDetached() {
        disposeAll()
    }

    private fun bindOncology() {
        val view = view ?: return
        val oncology = oncology
        when {
            oncology == null || !oncology.hasOncology() -> view.showEmpty()
            oncology.paused == true -> view.showPaused()
            else -> {
                view.showCurrent()
                view.bindDiagnosisCode(oncology.diagnosisCode.orEmpty())
                view.bindDiagnosisName(oncology.diagnosisName.orEmpty())
                view.bindOpeningDate(StringUtils.formatDate(oncology.openingDate))
                view.bindInitialParametersVisible(oncology.hasInitialParameters)
                view.bindWeight(oncology.initialWeight)
                view.bindHeight(oncology.height / 100, oncology.height % 100)
                view.bindPressure(oncology.normalSystolicPressure, oncology.normalDiastolicPressure)
            }
        }
    }

    /**
     * Events, then notifications, then unread messages; a failure stops the chain.
     */
    private fun loadData() {
        addDisposable(oncologyManager.getCurrentEvents()
            .doOnSuccess { setEvents(it) }
            .flatMap { oncologyManager.getCurrentNotifications() }
            .doOnSuccess { setNotifications(it) }
            .flatMap { oncologyManager.checkUnreadMessages() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                setUnreadMessage(it)
                view?.startUnreadMessageChannel()
            }, { onLoadError(it) }))
    }

    private fun onLoadError(throwable: Throwable) {
        if (throwable is BaseApiThrowable && throwable.code == 500) {
            view?.showErrorSectionNotWorking()
        } else {
            view?.showErrorLoadSectionData()
        }
    }

    fun setEvents(events: List<Event>?) {
        this.events.clear()
        events?.let { this.events += it }
        bindEvents()
    }

    fun setNotifications(notifications: List<OncologyNotification>?) {
        this.notifications.clear()
        notifications?.let { this.notifications += it }
        bindNotifications()
    }

    fun setUnreadMessage(unreadMessage: UnreadMessage?) {
        view?.bindUnreadMessage(if (unreadMessage?.exist == true) unreadMessage.count ?: 0 else 0)
    }

    private fun bindEvents() {
        view?.bindEvents(events.size)
    }

    private fun bindNotifications() {
        view?.bindNotifications(notifications.size, notifications.any { !it.suppressed })
    }

    fun onInitialParametersChanged(oncology: Oncology?) {
        if (oncology != null) {
            this.oncology = oncology
            bindOncology()
        }
    }

    fun onClickChat() {
        view?.openChat()
    }

    fun onClickInitialParameters() {
        oncology?.let { view?.openInitialParameters(it) }
    }

    fun onClickWarnings() {
        oncology?.let { view?.openNotifications(it, notifications) }
    }

    fun onClickEvents() {
        oncology?.let { view?.openEvents(it, events) }
    }

    fun onClickIndicators() {
        view?.openIndicators()
    }

    fun onClickClosed() {
        view?.openClosed(closed)
    }

    fun onClickShare() {
        oncology?.let { view?.openShareReport(it) }
    }
}
