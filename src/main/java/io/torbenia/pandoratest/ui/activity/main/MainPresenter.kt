/*
 * Drives the main screen by pushing cached profile data to the view on attach, then chaining
 * settings, Online Doc channel and notification count loads on start. Each load writes into
 * DataStorage or the in-memory channel map and then calls back into the view. After the channels
 * load, it connects SignalR if an active Online Doc profile exists. It also observes connection
 * state and unread counts until onDetached removes the observers and disconnects. Switching a ward
 * profile rewrites the stored profile and reruns the same load chain.
 */
package io.torbenia.pandoratest.ui.activity.main

import androidx.lifecycle.Observer
import io.torbenia.pandoratest.domain.manager.OnlineDocManager
import io.torbenia.pandoratest.manager.DataStorage
import io.torbenia.pandoratest.manager.NotificationsManager
import io.torbenia.pandoratest.manager.ProfileManager
import io.torbenia.pandoratest.manager.SignalRManager
import io.torbenia.pandoratest.model.Settings
import io.torbenia.pandoratest.model.notification.ScreenType
import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel
import io.torbenia.pandoratest.model.profile.Confirmations
import io.torbenia.pandoratest.model.profile.Person
import io.torbenia.pandoratest.model.profile.Profile
import io.torbenia.pandoratest.model.profile.SessionProfile
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.torbenia.pandoratest.ui.rx.ErrorConsumer
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

class MainPresenter(
    private val profileManager: ProfileManager,
    private val notificationsManager: NotificationsManager,
    private val onlineDocManager: OnlineDocManager,
    private val signalRManager: SignalRManager,
    private val dataStorage: DataStorage
) : BasePresenter<MainView>() {

    /**
     * Read from dataStorage on every access, so the write in setSessionProfile is seen at once by
     * all later calls.
     */
    private val profile: Profile?
        get() = dataStorage.profile

    /**
     * Map with Online Doc channels and their current state
     * key - Online Doc profile code
     */
    private val channels: MutableMap<String, OnlineDocChannel> = LinkedHashMap()

    /**
     * Set to false while loadChannels collects results and to true once the full list has arrived.
     */
    private var channelsInitialized: Boolean = false
    /**
     * Never reset, so the device token is sent at most once per presenter instance, even across
     * reconnects.
     */
    private var fcmTokenRegistered = false

    /**
     * Every CONNECTED state refreshes the unread counts. An empty or missing token is not
     * registered, so registration is tried again on the next connect.
     */
    private val signalRStateObserver = Observer<SignalRManager.ConnectionState> { state ->
        if (state == SignalRManager.ConnectionState.CONNECTED) {
            signalRManager.checkUnreadCount()
            if (!fcmTokenRegistered) {
                val token = dataStorage.firebaseToken
                if (!token.isNullOrEmpty()) {
                    signalRManager.registerDevice(token)
                    fcmTokenRegistered = true
                }
            }
        }
    }
    /**
     * The whole channel map goes to the view with the counts so it can match each count to a
     * channel by profile code.
     */
    private val channelsUnreadCountObserver = Observer<Map<String, Int>> { counts ->
        view?.bindChannelsUnreadCount(channels, counts)
    }

    /**
     * Only cached data is bound here; network loading waits for onStart.
     */
    override fun onAttached(view: MainView) {
        bindProfiles()
    }

    /**
     * Each flatMap ignores the previous result and starts the next load only after the previous
     * Single succeeds. loadSettings and loadNotificationsCount turn errors into values, so only a
     * loadChannels error can end the chain early, and the empty error handler discards it.
     */
    fun onStart() {
        addDisposable(
            loadSettings()
                .flatMap { loadChannels() }
                .flatMap { loadNotificationsCount() }
                .subscribe({ }, { })
        )
    }

    /**
     * Observers are removed before disposing, and SignalR is disconnected on each detach. The next
     * onStart reconnects through loadChannels.
     */
    override fun onDetached() {
        stopObserveChannelsNewCount()
        disposeAll()
    }

    /**
     * Skipped when no view is attached, so counts are not fetched in the background.
     */
    fun checkNotifications() {
        if (view != null) {
            addDisposable(
                loadNotificationsCount()
                    .subscribe({ }, { })
            )
        }
    }

    /**
     * Returns an empty map without any request when there is no profile or its ukl is null. A
     * failed request becomes an empty HashMap that is still stored, replacing the earlier counts
     * for that ukl.
     */
    private fun loadNotificationsCount(): Single<out Map<ScreenType, Int?>> {
        return profile?.let { profile ->
            profile.ukl?.let { ukl ->
                notificationsManager.getNotificationsCount()
                    .doOnError { e -> e.printStackTrace() }
                    .onErrorReturnItem(HashMap())
                    .doOnSuccess { response -> setNotificationsCount(ukl, response) }
            }
        } ?: Single.just(emptyMap())
    }

    /**
     * Counts are stored before the read request so that requestReadNotifications checks the fresh
     * values.
     */
    private fun setNotificationsCount(ukl: String, count: HashMap<ScreenType, Int?>) {
        dataStorage.setNotificationsCount(ukl, count)
        requestBindNotifications()

        // Mark the notifications of the current screen as read, if the view reports one.
        view?.getScreenType()?.let { type ->
            requestReadNotifications(type)
        }
    }

    /**
     * Ward profiles never mark notifications read. For others a request goes out only when the
     * screen's count is above zero, for example 3 sends a request and 0 does not.
     */
    fun requestReadNotifications(type: ScreenType) {
        val profile = this.profile ?: return
        if (!profile.ward && getNotificationsCount(profile, type) > 0) {
            view?.let {
                addDisposable(
                    readNotifications(type)
                        .subscribe({ }, { })
                )
            }
        }
    }

    /**
     * A missing map and a missing entry both count as 0.
     */
    private fun getNotificationsCount(profile: Profile, type: ScreenType): Int {
        return dataStorage.getNotificationsCount(profile.ukl)?.get(type) ?: 0
    }

    /**
     * The stored count for the type is zeroed on any success, whether the returned Boolean is true
     * or false. Failures become false, so subscribers never receive an error.
     */
    private fun readNotifications(type: ScreenType): Single<Boolean> {
        return notificationsManager.markAsRead(type)
            .doOnSuccess {
                val ukl = profile?.ukl ?: ""
                setNotificationRead(ukl, type)
            }
            .onErrorReturn { e ->
                e.printStackTrace()
                false
            }
    }

    /**
     * Does nothing when no counts are stored for this ukl; in that case the view is not rebound.
     */
    private fun setNotificationRead(ukl: String, type: ScreenType) {
        val count = dataStorage.getNotificationsCount(ukl)
        if (count != null) {
            count[type] = 0
            dataStorage.setNotificationsCount(ukl, count)
            requestBindNotifications()
        }
    }

    /**
     * The total adds the non-null values, for example {A=2, B=null, C=3} gives 5. With no stored
     * map the view still receives null and 0.
     */
    fun requestBindNotifications() {
        profile?.let { profile ->
            profile.ukl?.let { ukl ->
                val count = dataStorage.getNotificationsCount(ukl)
                var totalCount = 0
                count?.let {
                    val values = it.values
                    for (c in values) {
                        totalCount += c ?: 0
                    }
                }
                view?.bindNotifications(count, totalCount)
            }
        }
    }

    /**
     * On failure it shows the error and emits false instead of failing, so the later steps still
     * run. Either way checkNotifications then starts its own separate count request.
     */
    private fun loadSettings(): Single<Boolean> {
        return profileManager.settings
            .doOnSuccess { response -> bindSettings(response) }
            .map { true } // Ignore response and return true as a success mark
            .onErrorReturn { e ->
                e.printStackTrace()
                view?.showError(ErrorConsumer.getMessage(e, null))
                false
            }
            .doOnSuccess { checkNotifications() }
    }

    private fun bindSettings(settings: Settings) {
        view?.bindSettings(settings)
    }

    /**
     * Switches on the server, waits 500 ms, moves to the main thread, then updates the local
     * profile and opens home only on success. It then reloads the profile, falling back to the
     * current one on error, rebinds the views and runs the onStart chain. These later steps run
     * even when the switch returned false.
     */
    fun switchProfile(sessionProfile: SessionProfile) {
        if (view != null) {
            addDisposable(
                profileManager.switchWardProfile(sessionProfile.id)
                    .doOnError { e -> e.printStackTrace() }
                    .onErrorReturnItem(false)
                    .delay(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess { isSuccess ->
                        if (isSuccess) {
                            setSessionProfile(sessionProfile)
                            view?.openHome()
                        }
                    }
                    .flatMap { profileManager.loadProfile()
                        .doOnError { e -> e.printStackTrace() }
                        .onErrorReturnItem(profile)
                    }
                    .doOnSuccess { bindProfiles() }
                    .flatMap { loadSettings() }
                    .flatMap { loadChannels() }
                    .flatMap { loadNotificationsCount() }
                    .subscribe({ }, { })
            )
        }
    }

    /**
     * Settings are cleared so values from the previous profile are not reused.
     */
    private fun setSessionProfile(profile: SessionProfile) {
        // Change current profile to correspond to the session profile.
        dataStorage.profile = dataStorage.profile?.let { joinSessionProfile(it, profile) }
        // Reset settings so that they are loaded again
        dataStorage.settings = null
        // Mark the selected Ward profile as active in the stored profile list
        val profiles: List<SessionProfile>? = dataStorage.wardProfilesList
        if (profiles != null) {
            for (p in profiles) {
                // The entry whose id matches is marked active and every other entry is cleared; if
                // no id matches, none is active.
                p.active = (p.id == profile.id)
            }
            dataStorage.wardProfilesList = profiles
        }
        // Notify views
        bindProfiles()
    }

    /**
     * An empty list replaces null so the view always receives a list.
     */
    private fun bindProfiles() {
        view?.bindProfile(profile)
        view?.bindProfiles(dataStorage.wardProfilesList ?: emptyList())
    }

    /**
     * notifyLogoutSuccessful is called for both true and false, including errors turned into
     * false.
     */
    fun onConfirmLogout() {
        addDisposable(
            profileManager.logout()
                .onErrorReturnItem(false)
                .subscribe({ isSuccess -> view?.notifyLogoutSuccessful() }, { })
        )
    }

    /**
     * Requests the current channel for each Online Doc profile through flatMapSingle and stores
     * each returned channel under its profile code. An empty Maybe yields false, and errors go to
     * processException and then propagate. With no profiles, the chain emits an empty list and
     * still starts observing.
     */
    private fun loadChannels(): Single<List<Boolean>> {
        val profiles = dataStorage.settings?.onlineDocProfiles ?: emptyList()
        return Observable.fromIterable(profiles)
            .doOnSubscribe {
                channelsInitialized = false
                channels.clear()
            }
            .flatMapSingle { profile ->
                onlineDocManager.getCurrentChannel(profile.code ?: "", Date())
                    .doOnSuccess { channel -> channels[profile.code ?: ""] = channel }
                    .map { true } // Ignore response
                    .toSingle(false)
            }
            .toList()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                // Runs on the main thread because LiveData requires observeForever to be called
                // there.
                channelsInitialized = true
                observeChannelsNewCount()
            }
            .doOnError { e -> processException(e) }
    }

    /**
     * Connects only when the settings report an active Online Doc profile and SignalR is not
     * already connected. The observers are registered on every call while a view is attached.
     */
    private fun observeChannelsNewCount() {
        if (isAttached()) {
            val settings = dataStorage.settings
            if (settings != null) {
                if (settings.hasActiveOnlineDocProfile && !signalRManager.isConnected()) {
                    signalRManager.connect()
                }
            }
            signalRManager.connectionState().observeForever(signalRStateObserver)
            signalRManager.unreadCount().observeForever(channelsUnreadCountObserver)
        }
    }

    /**
     * The device is unregistered before the disconnect.
     */
    private fun stopObserveChannelsNewCount() {
        signalRManager.unreadCount().removeObserver(channelsUnreadCountObserver)
        signalRManager.connectionState().removeObserver(signalRStateObserver)
        signalRManager.unRegisterDevice()
        signalRManager.disconnect()
    }

    /**
     * Keeps the entitled fields from the stored profile, takes ukl and ward from the session
     * profile, and starts with fresh Confirmations.
     */
    private fun joinSessionProfile(profile: Profile, sessionProfile: SessionProfile): Profile {
        val entitledUkl = profile.entitledUkl
        val entitledPerson = profile.entitledPerson
        val entitledData = profile.entitledPolicy
        val ukl = sessionProfile.ukl
        val ward = sessionProfile.ward
        val confirmations = Confirmations()
        // The title is used as the name only when the session profile is a ward profile.
        val person = if (ward) {
            Person().apply {
                fullName = sessionProfile.title
                setShortName(sessionProfile.title)
            }
        } else {
            // A non-ward session reuses the entitled person as the current person.
            profile.entitledPerson
        }
        return Profile(ward, entitledUkl, entitledPerson, entitledData, ukl, person = person, confirmations = confirmations)
    }
}
