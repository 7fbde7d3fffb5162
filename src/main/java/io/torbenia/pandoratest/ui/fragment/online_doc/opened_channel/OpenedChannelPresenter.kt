/*
 * Presents one opened online-doctor channel: it pushes the channel's dates, diagnosis, body
 * parameters, notification and event counts to the attached view, and turns view clicks into
 * navigation calls. Attaching binds the current channel, loads screening, notifications and events
 * once, connects SignalR if needed and registers forever-observers, which detaching removes.
 * Loaded lists and the screening response are kept in fields so later binds and clicks reuse them.
 * Two chat messages, the close reason and the corrected opening date, are sent through SignalR,
 * and a self-removing observer reports each result.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.opened_channel

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import io.torbenia.pandoratest.api.getUserFormat
import io.torbenia.pandoratest.api.model.exception.BaseApiThrowable
import io.torbenia.pandoratest.domain.manager.OnlineDocManager
import io.torbenia.pandoratest.manager.SignalRManager
import io.torbenia.pandoratest.manager.SignalRManager.ConnectionState
import io.torbenia.pandoratest.manager.SignalRManager.SendingMessageState
import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel
import io.torbenia.pandoratest.model.online_doc.OnlineDocProfile
import io.torbenia.pandoratest.model.online_doc.PregnancyScreeningResponse
import io.torbenia.pandoratest.model.online_doc.chat.resource.Communication
import io.torbenia.pandoratest.model.online_doc.event.Event
import io.torbenia.pandoratest.model.online_doc.notification.Notification
import io.torbenia.pandoratest.model.online_doc.notification.NotificationKind
import io.torbenia.pandoratest.model.screening.level.SeverityLevel
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.torbenia.pandoratest.ui.fragment.online_doc.getSeverityLevel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.net.HttpURLConnection
import java.util.Date
import java.util.concurrent.CancellationException

class OpenedChannelPresenter(
    private val onlineDocManager: OnlineDocManager,
    private val signalRManager: SignalRManager
) : BasePresenter<OpenedChannelView>() {

    private var profile: OnlineDocProfile? = null
    private var channel: OnlineDocChannel? = null
    private val closedChannels = mutableListOf<OnlineDocChannel>()
    private val notifications = mutableListOf<Notification>()
    private val events = mutableListOf<Event>()
    private var screeningResponse: PregnancyScreeningResponse? = null
    private var sendCloseChannelLiveData: LiveData<SendingMessageState>? = null
    private var sendEditOpeningDateLiveData: LiveData<SendingMessageState>? = null

    private var initialized = false

    /**
     * True once a non-empty collection was passed to setClosedOnlineDocChannels; a null or empty
     * collection leaves it false.
     */
    val hasClosed: Boolean get() = closedChannels.isNotEmpty()

    fun setProfile(profile: OnlineDocProfile?) {
        this@OpenedChannelPresenter.profile = profile
    }

    fun setOnlineDocChannel(channel: OnlineDocChannel?) {
        this@OpenedChannelPresenter.channel = channel
        // Rebinds right away; with no view attached every bind is a no-op, and onAttached binds
        // again later.
        bindOpenedChannel()
    }

    fun setClosedOnlineDocChannels(channels: Collection<OnlineDocChannel>?) {
        closedChannels.clear()
        channels?.let { channels -> closedChannels.addAll(channels) }
    }

    override fun onAttached(view: OpenedChannelView) {
        bindOpenedChannel()
        // The initial load runs only until a full load chain has finished, so re-attaching does
        // not refetch; if the channel was null, nothing loads and the next attach tries again.
        if (!initialized) {
            loadData()
        }
        if (!signalRManager.isConnected()) {
            signalRManager.connect()
        }
        // observeForever is not tied to a lifecycle, so each registration here must be paired with
        // the removal in onDetached.
        signalRManager.connectionState().observeForever(signalRStateObserver)
        signalRManager.unreadCount().observeForever(unreadCountObserver)
    }

    override fun onDetached() {
        signalRManager.connectionState().removeObserver(signalRStateObserver)
        signalRManager.unreadCount().removeObserver(unreadCountObserver)
        sendCloseChannelLiveData?.removeObserver(sendCloseChannelReasonObserver)
        sendEditOpeningDateLiveData?.removeObserver(sendEditOpeningDateChannelObserver)
    }

    fun disconnectSignalR() {
        signalRManager.disconnect()
    }

    /**
     * A new connection triggers a fresh unread-count request, whose result arrives through
     * unreadCountObserver.
     */
    private val signalRStateObserver = Observer<ConnectionState> { connectionState ->
        if (connectionState == ConnectionState.CONNECTED) {
            signalRManager.checkUnreadCount()
        }
    }

    /**
     * Picks this channel's count by its external id; for the map {"a": 3} and id "b", or a null
     * id, it binds 0.
     */
    private val unreadCountObserver = Observer<Map<String, Int>> { unreadMap ->
        view?.bindUnreadCount(channel?.externalId?.let { unreadMap[it] } ?: 0)
    }

    /**
     * Rebuilds the whole screen from the current fields, so it can be called again after any of
     * them change.
     */
    private fun bindOpenedChannel() {
        bindChannelData()
        bindInitialParameters()
        bindNotifications()
        bindEvents()
        view?.bindComplications(channel?.isPregnancy == true)
        view?.bindArticles(channel?.isPregnancy == true)
    }

    private fun bindChannelData() {
        if (channel?.isPregnancy == true) {
            bindPregnancyChannel(
                channel?.lastMenstruationDate,
                channel?.actualBirthDate,
                channel?.estimatedBirthDate
            )
        } else {
            bindCommonChannel()
        }
    }

    private fun bindPregnancyChannel(
        lastMenstruationDate: Date?,
        actualBirthDate: Date?,
        estimatedBirthDate: Date?
    ) {
        // Each date is bound as formatted text plus a visibility flag; a null date gives an empty
        // string and a hidden field.
        view?.bindLastMenstruationDate(
            lastMenstruationDate?.getUserFormat() ?: "",
            lastMenstruationDate != null
        )
        view?.bindActualBirthDate(actualBirthDate?.getUserFormat() ?: "", actualBirthDate != null)
        // The estimated date is shown only while no actual birth date exists: with both dates set,
        // the estimated one is hidden.
        view?.bindEstimatedBirthDate(
            estimatedBirthDate?.getUserFormat() ?: "",
            actualBirthDate == null
        )
        view?.showPregnancyChannel()
    }

    private fun bindCommonChannel() {
        // let is called without a safe call, so the block also runs for a missing value and binds
        // an empty, hidden field; the same holds for the diagnosis code and name below.
        channel?.openingDate?.getUserFormat().let { formattedDate ->
            view?.bindOpeningDate(formattedDate ?: "", !formattedDate.isNullOrEmpty())
        }
        channel?.diagnosisCode.let { diagnosisCode ->
            view?.bindDiagnosisCode(
                diagnosisCode ?: "",
                !diagnosisCode.isNullOrEmpty()
            )
        }
        channel?.diagnosisName.let { diagnosisName ->
            view?.bindDiagnosisName(
                diagnosisName ?: "",
                !diagnosisName.isNullOrEmpty()
            )
        }
        view?.showCommonChannel()
    }

    private fun bindInitialParameters() {
        view?.bindInitialWeight(channel?.initialWeight ?: 0f)
        view?.bindCurrentWeight(channel?.currentWeight ?: 0f, channel?.isPregnancy == true)
        // Height is split by 100 into two parts: 175 gives 1 and 75, and a null height gives 0 and
        // 0.
        channel?.height.let { height ->
            view?.bindHeight(
                (height ?: 0) / 100, (height
                    ?: 0) % 100
            )
        }
        view?.bindPressure(
            channel?.normalSystolicPressure ?: 0,
            channel?.normalDiastolicPressure ?: 0
        )
        view?.bindInitialParameters(channel?.hasInitialParameters == true)
    }

    fun onClickInitialParameters() {
        channel?.let { channel -> view?.openInitialParameters(channel) }
    }

    fun onClickShare() {
        channel?.let { channel -> view?.openReport(channel) }
    }

    fun onClickClosed() {
        profile?.let { profile -> view?.openClosedChannels(profile, closedChannels) }
    }

    /**
     * Rebinds the edited channel and refetches its notifications; errors are already shown and
     * mapped to false inside loadNotifications, so both subscribe handlers are empty.
     */
    fun onInitialParametersChanged(channel: OnlineDocChannel?) {
        setOnlineDocChannel(channel)
        channel?.let {
            addDisposable(loadNotifications(channel.id).subscribe({ }, { }))
        }
    }

    // Loads screening, then notifications, then events; marks the presenter initialized when done
    private fun loadData() {
        // The Boolean from each step is ignored by flatMap, and each step maps its error to false,
        // so a failed step still lets the next one run and initialized still becomes true.
        channel?.let { channel ->
            with(channel.id) {
                addDisposable(loadPregnancyScreening(this, channel.isPregnancy == true)
                    .flatMap { loadNotifications(this) }
                    .flatMap { loadEvents(this) }
                    .subscribe({
                        initialized = true
                    }, { }))
            }
        }
    }

    /**
     * observeOn comes before doOnSuccess so the lists and view are touched on the main thread;
     * doOnError shows the error before onErrorReturnItem turns it into false.
     */
    private fun loadNotifications(channelId: Int): Single<Boolean> {
        return onlineDocManager.getNotifications(channelId)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { notifications -> setNotifications(notifications) }
            .map { true }
            .doOnError { processOnlineDocThrowable(it) }
            .onErrorReturnItem(false)
    }

    private fun setNotifications(notifications: List<Notification>) {
        this.notifications.clear()
        this.notifications.addAll(notifications)
        bindNotifications()
    }

    private fun loadPregnancyScreening(
        channelId: Int,
        isPregnancy: Boolean
    ): Single<Boolean> {
        return if (isPregnancy) {
            onlineDocManager.getPregnancyScreeningResult(channelId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { response -> setScreeningResponse(response) }
                .map { true }
                .doOnError { processOnlineDocThrowable(it) }
                .onErrorReturnItem(false)
        } else {
            // A non-pregnancy channel has no screening to load, so it emits true and the chain
            // goes on to notifications.
            Single.just(true)
        }
    }

    /**
     * Does not rebind; the new contraindication count and severity appear when bindNotifications
     * runs after notifications load.
     */
    private fun setScreeningResponse(response: PregnancyScreeningResponse) {
        screeningResponse = response
    }

    /**
     * The badge counts notifications plus screening contraindications: 2 notifications and a
     * screening with itemsCount 3 give 5.
     */
    private fun bindNotifications() {
        view?.bindNotifications(
            notifications.size + contraindicationsCount,
            commonNotificationSeverityLevel
        )
    }

    /**
     * Order of precedence: any threshold notification forces CRITICAL, otherwise a pregnancy
     * channel takes the level derived from its screening, and any other channel gets INFORMATION.
     */
    private val commonNotificationSeverityLevel: SeverityLevel
        get() {
            return if (hasCriticalNotifications) {
                SeverityLevel.CRITICAL
            } else if (channel?.isPregnancy == true) {
                screeningResponse.getSeverityLevel()
            } else {
                SeverityLevel.INFORMATION
            }
        }

    /**
     * True as soon as one notification's kind maps to INDICATOR_THRESHOLD.
     */
    private val hasCriticalNotifications: Boolean
        get() {
            if (notifications.isEmpty()) {
                return false
            }
            for (notification in notifications) {
                if (NotificationKind.getNotificationKind(notification.kind) === NotificationKind.INDICATOR_THRESHOLD) {
                    return true
                }
            }
            return false
        }

    /**
     * A missing screening, or one that needs renewing, contributes no contraindications.
     */
    private val contraindicationsCount: Int
        get() = if (screeningResponse == null || screeningResponse!!.needRenew) 0 else screeningResponse!!.itemsCount

    private fun loadEvents(channelId: Int): Single<Boolean> {
        return onlineDocManager.getEvents(channelId)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { events -> setEvents(events) }
            .map { true }
            .doOnError { processOnlineDocThrowable(it) }
            .onErrorReturnItem(false)

    }

    private fun setEvents(events: List<Event>) {
        this.events.clear()
        this.events.addAll(events)
        bindEvents()
    }

    private fun bindEvents() {
        view?.bindEvents(events.size)
    }

    fun onClickHelpful() {
        channel?.let { channel -> view?.openHelpful(channel) }
    }

    fun onClickAskDoctor() {
        channel?.let { channel -> view?.openAskDoctor(channel) }
    }

    /**
     * An API error with its own message shows that message; an API error with HTTP 500 and no
     * message shows the channel-not-working error; any other failure shows the generic load error,
     * while a CancellationException shows nothing.
     */
    private fun processOnlineDocThrowable(t: Throwable) {
        if (t is BaseApiThrowable) {
            val message = t.apiErrorMessage
            if (message != null && message.isNotEmpty()) {
                showError(message)
            } else if (t.code == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                view?.showChannelNotWorkingError()
            } else {
                view?.showLoadChannelError()
            }
        } else if (t !is CancellationException) {
            view?.showLoadChannelError()
        }
    }

    fun onClickEvents() {
        // Passes the events already loaded here, so the opened screen starts from the same list
        // that produced the count.
        channel?.let { channel -> view?.openEvents(channel, events) }
    }

    fun onClickComplications() {
        channel?.let { channel -> view?.openComplications(channel) }
    }

    fun onClickWarnings() {
        // The screening response may be null here, for example for a non-pregnancy channel or
        // after a failed load.
        channel?.let { channel ->
            view?.openWarnings(
                channel,
                screeningResponse,
                notifications
            )
        }
    }

    fun onEventsChanged(events: List<Event>?) {
        // A null result clears the stored events and binds a count of 0; onNotificationsChanged
        // does the same for notifications.
        setEvents(events ?: emptyList())
    }

    fun onNotificationsChanged(notifications: List<Notification>?) {
        setNotifications(notifications ?: emptyList())
    }

    fun onClickIndicators() {
        channel?.let { channel -> view?.openIndicators(channel) }
    }

    fun onClickCloseChannel() {
        view?.openCloseChannelReason()
    }

    fun sendReasonCloseChannel(reason: String?) {
        // Nothing is sent when the channel has no external id or the reason is null or empty; the
        // return leaves the whole function.
        channel?.externalId?.let { externalId ->
            if (reason.isNullOrEmpty()) {
                return
            }
            val message = Communication.createNewOutgoingMessage(externalId, reason, null, null)
            // The field holds the latest send, so the observer and onDetached remove the observer
            // from this LiveData.
            sendCloseChannelLiveData = signalRManager.sendMessage(message)
            sendCloseChannelLiveData?.observeForever(sendCloseChannelReasonObserver)
        }
    }

    /**
     * Removes itself on the first state it receives, so only that first state is reported: an
     * error means failure, a set sending flag means success, and any other state reports nothing.
     */
    private val sendCloseChannelReasonObserver = object : Observer<SendingMessageState> {
        override fun onChanged(response: SendingMessageState) {
            sendCloseChannelLiveData?.removeObserver(this)
            if (response.error != null) {
                view?.notifyCloseChannelFailed()
            } else if (response.sending) {
                view?.notifyCloseChannelSuccessful()
            }
        }
    }

    fun onClickWrongStartDate() {
        view?.editOpeningDate(channel?.openingDate)
    }

    fun editOpeningDate(selectedDate: Date?) {
        // A cancelled picker with no date sends nothing.
        selectedDate ?: return
        // The view builds the message text around the lowercased formatted date; if it returns
        // null, or the channel has no external id, no message is sent.
        view?.getEditOpeningDateMessage(selectedDate.getUserFormat().lowercase())?.let { editOpeningDateMessage ->
            channel?.externalId?.let { externalId ->
                val message =
                    Communication.createNewOutgoingMessage(externalId, editOpeningDateMessage, null, null)
                sendEditOpeningDateLiveData = signalRManager.sendMessage(message)
                sendEditOpeningDateLiveData?.observeForever(sendEditOpeningDateChannelObserver)
            }
        }
    }

    /**
     * Follows the same rules as the close-reason observer: it handles one state, then detaches
     * from the stored LiveData.
     */
    private val sendEditOpeningDateChannelObserver = object : Observer<SendingMessageState> {
        override fun onChanged(response: SendingMessageState) {
            sendEditOpeningDateLiveData?.removeObserver(this)
            if (response.error != null) {
                view?.notifyEditOpeningDateFailed()
            } else if (response.sending) {
                view?.notifyEditOpeningDateSuccessful()
            }
        }
    }
}
