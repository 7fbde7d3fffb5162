/*
 * Presenter for the current-pregnancy screen: it caches the pregnancy, the unread-message state,
 * the screening response, notifications, events and archive, and pushes them to a
 * CurrentPregnancyView. On attach it rebinds whatever is already cached, then runs one chained
 * load (pregnancy, unread messages, events, warnings). Each step writes the cached fields through
 * doOnSuccess hooks and rebinds the view. Public setters and click handlers let the screen feed
 * data in and open other screens with the cached state. Subscriptions live in one
 * CompositeDisposable, which is replaced on every attach so that work from an earlier attach is
 * cancelled.
 */
package io.torbenia.pandoratest.ui.fragment.pregnancy.current_pregnancy

import io.torbenia.pandoratest.api.model.exception.BaseApiThrowable
import io.torbenia.pandoratest.manager.PregnancyManager
import io.torbenia.pandoratest.model.online_doc.PregnancyScreeningResponse
import io.torbenia.pandoratest.model.online_doc.notification.NotificationKind
import io.torbenia.pandoratest.model.pregnancy.ArchiveItem
import io.torbenia.pandoratest.model.pregnancy.CurrentPregnancy
import io.torbenia.pandoratest.model.pregnancy.Event
import io.torbenia.pandoratest.model.pregnancy.Notification
import io.torbenia.pandoratest.model.pregnancy.Result
import io.torbenia.pandoratest.model.pregnancy.UnreadMessage
import io.torbenia.pandoratest.model.screening.result.BaseResult
import io.torbenia.pandoratest.model.screening.result.PregnancyContraindication
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.CancellationException

class CurrentPregnancyPresenter(private val pregnancyManager: PregnancyManager) :
    BasePresenter<CurrentPregnancyView>() {

    /**
     * These backing lists are changed in place by the setters below, and the open* view calls
     * receive these same list instances.
     */
    private val notifications: MutableList<Notification> = mutableListOf()
    private val archive: MutableList<ArchiveItem> = mutableListOf()
    private val events: MutableList<Event> = mutableListOf()

    /**
     * Derived from the archive list, so it reflects the last setArchive call and is true only when
     * that call passed a non-empty list.
     */
    val hasArchive: Boolean get() = archive.isNotEmpty()

    /**
     * Every assignment, including null, rebinds the view; a null value binds nothing because both
     * bind helpers skip a null pregnancy.
     */
    var currentPregnancy: CurrentPregnancy? = null
        set(value) {
            field = value
            bindCurrentPregnancy()
        }

    private var screeningResponse:  PregnancyScreeningResponse? = null

    private var unreadMessage: UnreadMessage? = null

    /**
     * Null until the first onAttached; before then the ?. add calls are skipped, so
     * archivePregnancy and onInitialParametersChanged start no request.
     */
    private var disposables: CompositeDisposable? = null

    /**
     * A null list empties the archive rather than keeping the old one, and nothing is rebound
     * here.
     */
    fun setArchive(archive: List<ArchiveItem>?) {
        this.archive.clear()
        if (archive != null) {
            this.archive.addAll(archive)
        }
    }

    override fun onAttached(view: CurrentPregnancyView) {
        // Disposing the previous composite cancels loads still running from an earlier attach
        // before new ones start.
        disposables?.dispose()
        disposables = CompositeDisposable()
        // Cached values are bound first so the view shows the last known state while loadAll
        // refreshes it.
        bindUnreadMessage()
        bindCurrentPregnancy()
        bindWarnings()
        bindEvents()
        invalidateOptionsMenu()
        loadAll()
    }

    private fun bindCurrentPregnancy() {
        currentPregnancy?.let { getView()?.bindCurrentPregnancy(it) }
        bindInitialParameters()
    }

    private fun loadAll() {
        // Each flatMap waits for the previous Single, so an error from the pregnancy or
        // unread-message step ends the chain and events and warnings are not requested. The events
        // step turns its errors into an empty list, so warnings still load. Errors are reported by
        // each step's doOnError, and both subscribe callbacks do nothing.
        disposables?.add(
                loadCurrentPregnancy()
                        .flatMap { loadUnreadMessages() }
                        .flatMap { loadEvents() }
                        .flatMap { loadWarnings() }
                        .subscribe(
                                {

                                },
                                {

                                }
                        )
        )
    }

    private fun loadCurrentPregnancy() : Single<CurrentPregnancy> {
        // The success hook assigns through the property setter, so the view is rebound before the
        // next step starts.
        return pregnancyManager
                .getCurrentPregnancy()
                .doOnSuccess { currentPregnancy = it }
                .doOnError { processException(it) }
    }

    private fun loadUnreadMessages() : Single<UnreadMessage> {
        return pregnancyManager
                .checkUnreadMessages()
                .doOnSuccess { setUnreadMessage(it) }
                .doOnError {
                    // Example: a BaseApiThrowable with code 500 and no message shows the service
                    // error, and the same error with a message shows that text instead. A
                    // CancellationException shows nothing, and any other throwable shows the check
                    // error.
                    when {
                        it is BaseApiThrowable -> {
                            when {
                                !it.apiErrorMessage.isNullOrEmpty() -> {
                                    showError(it.apiErrorMessage.orEmpty())
                                }
                                it.code == 500 -> {
                                    getView()?.showMessagesServiceError()
                                }
                                else -> {
                                    getView()?.showMessagesCheckError()
                                }
                            }
                        }
                        it !is CancellationException -> {
                            getView()?.showMessagesCheckError()
                        }
                    }
                }
    }

    private fun setUnreadMessage(unreadMessage: UnreadMessage) {
        this.unreadMessage = unreadMessage
        bindUnreadMessage()
    }

    private fun bindUnreadMessage() {
        unreadMessage?.let {
            // When exist is true, a null count is shown as 0; with no cached value, the view is
            // left unchanged.
            if (it.exist) {
                getView()?.showPregnancyNotifications(it.count ?: 0)
            } else {
                getView()?.hidePregnancyNotifications()
            }
        }
    }

    /**
     * Loads the screening first, then the notifications. The returned Single emits the
     * notifications, and bindWarnings runs only after both fields are updated. A screening failure
     * skips the notification request and leaves both cached values as they were.
     */
    private fun loadWarnings() : Single<List<Notification>> {
        return pregnancyManager
                .loadScreening()
                .doOnSuccess { setScreeningResponse(it) }
                .flatMap {
                    pregnancyManager
                            .loadNotifications()
                            .doOnSuccess { setNotifications(it) }
                }
                .doOnSuccess {
                    bindWarnings()
                }
                .doOnError { processException(it) }
    }

    private fun setScreeningResponse(screeningResponse: PregnancyScreeningResponse) {
        this.screeningResponse = screeningResponse
    }

    /**
     * Unlike setEvents, this does not rebind, so callers follow it with bindWarnings.
     */
    fun setNotifications(notifications: List<Notification>?) {
        this.notifications.clear()
        if (notifications != null) {
            this.notifications.addAll(notifications)
        }
    }

    fun onWarningsChanged() {
        bindWarnings()
    }

    private fun bindWarnings() {

        // Contraindications count only when a screening exists and does not need renewing;
        // otherwise the view gets 0 and a null severity.
        val contraindications = if (screeningResponse != null && !screeningResponse!!.needRenew) {
            screeningResponse?.results?.items
                    ?.sortedWith(Comparator { a, b -> BaseResult.compareBySeverity(a, b) })
                    .orEmpty()
        } else {
            emptyList<PregnancyContraindication>()
        }

        // Only whether this filtered list is empty is used. Example: three notifications, one of
        // kind INDICATOR_THRESHOLD, give bindWarnings(3, true, ...).
        val criticalNotifications = notifications
                .asSequence()
                .filter { it.kind == NotificationKind.INDICATOR_THRESHOLD }
                .sortedWith(Comparator { a, b -> Notification.compareByKind(a, b) })
                .toList()

        // maxSeverityLevel is the severity of the first item after sorting with
        // BaseResult.compareBySeverity, or null when there are none.
        getView()?.bindWarnings(
                notifications.size,
                criticalNotifications.isNotEmpty(),
                contraindications.size,
                contraindications.firstOrNull()?.severity)
    }

    /**
     * On any error the matching message is shown and setEvents is not called, so the previous
     * events stay cached. The Single then succeeds with an empty list, so loadAll goes on to the
     * warnings.
     */
    private fun loadEvents() : Single<List<Event>> {
        return pregnancyManager
                .loadEvents()
                .doOnSuccess { setEvents(it) }
                .doOnError {
                    when {
                        it is BaseApiThrowable -> {
                            when {
                                !it.apiErrorMessage.isNullOrEmpty() -> {
                                    showError(it.apiErrorMessage.orEmpty())
                                }
                                it.code == 500 -> {
                                    getView()?.showEventsNotWorkingError()
                                }
                                else -> {
                                    getView()?.showEventsLoadingError()
                                }
                            }
                        }
                        else -> {
                            // Unlike the unread-messages step, a cancellation also shows the
                            // loading error here.
                            getView()?.showEventsLoadingError()
                        }
                    }
                }
                .onErrorReturnItem(emptyList())
    }

    fun setEvents(events: List<Event>?) {
        this.events.clear()
        if (events != null) {
            this.events.addAll(events)
        }
        bindEvents()
    }

    private fun bindEvents() {
        getView()?.bindEventsCount(events.size)
    }

    /**
     * In these four setters a null argument keeps the stored value, and with no current pregnancy
     * the update is dropped.
     */
    private fun setHeight(height: Int?) {
        if (height != null) {
            currentPregnancy?.height = height
        }
    }

    private fun setInitialWeight(weight: Float?) {
        if (weight != null) {
            currentPregnancy?.initialWeight = weight
        }
    }

    private fun setNormalSystolicPressure(systolicPressure: Int?) {
        if (systolicPressure != null) {
            currentPregnancy?.normalSystolicPressure = systolicPressure
        }
    }

    private fun setNormalDiastolicPressure(diastolicPressure: Int?) {
        if (diastolicPressure != null) {
            currentPregnancy?.normalDiastolicPressure = diastolicPressure
        }
    }

    /**
     * Updates the cached pregnancy in place, rebinds the parameters, then reloads notifications
     * and rebinds warnings; a failed reload keeps the old notifications.
     */
    fun onInitialParametersChanged(weight: Float?, height: Int?, systolicPressure: Int?, diastolicPressure: Int?) {
        setInitialWeight(weight)
        setHeight(height)
        setNormalSystolicPressure(systolicPressure)
        setNormalDiastolicPressure(diastolicPressure)
        bindInitialParameters()
        disposables?.addAll(
                pregnancyManager
                        .loadNotifications()
                        .subscribe(
                                {
                                    setNotifications(it)
                                    bindWarnings()
                                },
                                { processException(it) }
                        )
        )
    }

    private fun bindInitialParameters() {
        currentPregnancy?.let { getView()?.bindInitialParameters(it) }
    }

    fun onClickShare() {
        currentPregnancy?.let { getView()?.shareCurrentPregnancy(it) }
    }

    fun onClickHelpfulInformation() {
        currentPregnancy?.let { getView()?.openHelpfulInformation(it) }
    }

    fun onClickWarnings() {
        currentPregnancy?.let { getView()?.openWarnings(it, screeningResponse, notifications) }
    }

    fun onClickSetInitialParameters() {
        currentPregnancy?.let {
            getView()?.setInitialParameters(it.id)
        }
    }

    fun onClickEditInitialParameters() {
        currentPregnancy?.let {
            getView()?.editInitialParameters(
                    it.id,
                    it.initialWeight,
                    it.height,
                    it.normalSystolicPressure,
                    it.normalDiastolicPressure)
        }
    }

    fun onClickArchive() {
        getView()?.openArchive(archive)
    }

    /**
     * A null result does nothing; on success the view navigates home.
     */
    fun archivePregnancy(result: Result?) {
        if (result != null) {
            disposables?.add(
                    pregnancyManager
                            .archivePregnancy(result)
                            .subscribe(
                                    { getView()?.openHome() },
                                    { processException(it) }
                            )
            )
        }
    }

    fun onClickEvents() {
        getView()?.openEvents(events)
    }
}
