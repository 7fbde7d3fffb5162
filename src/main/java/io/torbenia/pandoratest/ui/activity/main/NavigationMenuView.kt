/*
 * Builds the scrolling side menu, with a header for the account owner and the current session
 * profile, and switches between a list of menu items and a list of other session profiles. Item
 * clicks go through setSelectedMenuItem, which asks the host listeners first and marks an item
 * checked only when that call accepts it. setSettings decides which optional items are shown,
 * setNotificationCount fills the fixed-item badges, and setChannelsUnreadCount fills the
 * online-doc badges. The pregnancy and gynecology badges are looked up by the profile codes stored
 * by setSettings, so call setChannelsUnreadCount after setSettings whenever the profiles change.
 */
package io.torbenia.pandoratest.ui.activity.main

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.LayoutNavigationMenuBinding
import io.torbenia.pandoratest.model.Settings
import io.torbenia.pandoratest.model.notification.ScreenType
import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel
import io.torbenia.pandoratest.model.online_doc.OnlineDocProfile
import io.torbenia.pandoratest.model.profile.Profile
import io.torbenia.pandoratest.model.profile.SessionProfile
import java.util.Calendar
import java.util.LinkedHashMap

/**
 * The only constructor takes a non-null AttributeSet, so the view has to be created from an XML
 * layout or given attributes explicitly.
 */
class NavigationMenuView(context: Context, attrs: AttributeSet) : NestedScrollView(context, attrs) {

    /**
     * Rebuilt from scratch on every setNotificationCount call; a null value is passed to the badge
     * as is.
     */
    private val notifications: MutableMap<MenuItem, Int?> = LinkedHashMap()
    /**
     * Keyed by the keys of the channel map, which bindChannelsUnreadCount compares against profile
     * codes; a missing count is stored as 0.
     */
    private val profilesUnreadCount: MutableMap<String, Int> = LinkedHashMap()
    private val channels: MutableMap<String, OnlineDocChannel> = LinkedHashMap()

    private val sessionProfilesAdapter: SessionProfilesAdapter =
        SessionProfilesAdapter().apply {
            // Picking another session profile puts it in the header, switches back to menu mode
            // and only then tells the host.
            onSessionProfileClickListener = { sessionProfile ->
                setSessionProfile(sessionProfile = sessionProfile)
                selectMenuItem()
                this@NavigationMenuView.onSessionProfileClickListener?.invoke(sessionProfile)
            }
        }

    private val onlineDocProfilesAdapter: OnlineDocProfilesAdapter = OnlineDocProfilesAdapter().apply {
        // Id zero matches no menu view, so every fixed item is unchecked and selectedMenuItem
        // becomes null. Because the id equals undefinedMenuItemId, the adapter keeps its own
        // highlighted profile.
        onItemClickListener = { item ->
            setSelectedMenuItem(menuItem = undefinedMenuItemId)
            onOnlineDocProfileSelectListener?.invoke(item)
        }
    }

    private val binding: LayoutNavigationMenuBinding

    var onSessionProfileClickListener: ((SessionProfile) -> Unit)? = null
    var onOnlineDocProfileSelectListener: ((OnlineDocProfile) -> Unit)? = null
    var onSystemDataClickListener: (() -> Unit)? = null
    /**
     * Returning true means the host accepted the item, and only then is it marked checked; for
     * CHANGE_USER and EXIT the result is ignored.
     */
    var onMenuItemSelectListener: ((MenuItem) -> Boolean)? = null

    private var sessionProfile: SessionProfile? = null

    /**
     * Besides being handed to the online-doc listener, these profiles also set the pregnancy and
     * gynecology visibility flags.
     */
    private var pregnancyProfile: OnlineDocProfile? = null
    private var gynecologyProfile: OnlineDocProfile? = null

    private var isEmiasVisible = false
    private var isWomanCalendar = false
    private var isPregnancy = false
    private var isGynecology = false
    private var isOnlinedoc = false
    /**
     * Null when nothing is selected or an online-doc profile from the adapter is selected.
     */
    private var selectedMenuItem: MenuItem? = null
    /**
     * Zero is not a valid Android resource id, so getMenuItem maps it to null and
     * markSelectedMenuItem unchecks every item for it.
     */
    private var undefinedMenuItemId = 0

    private var mode = Mode.MENU

    init {
        // Stretches the content to the full height when it is shorter than the view.
        setFillViewport(true)
        setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
        // The layout must be inflated into this view before bind can find its child views.
        inflate(context, R.layout.layout_navigation_menu, this)
        binding = LayoutNavigationMenuBinding.bind(this)

        // setSessionProfiles disables this header when no ward profile exists, so the mode can
        // then not be toggled.
        binding.layoutHeader.layoutProfile.setOnClickListener { toggleMode() }

        // Each item passes its own view id, which getMenuItem turns into the matching enum value.
        binding.itemViewHome.setOnClickListener { setSelectedMenuItem(it.id) }
        binding.itemViewMyData.setOnClickListener { setSelectedMenuItem(it.id) }
        binding.itemViewMyServices.setOnClickListener { setSelectedMenuItem(it.id) }
        binding.itemViewMyFeedback.setOnClickListener { setSelectedMenuItem(it.id) }
        binding.itemViewMyAppeals.setOnClickListener { setSelectedMenuItem(it.id) }
        binding.itemViewCalendar.setOnClickListener { setSelectedMenuItem(it.id) }
        binding.itemViewHealthBook.setOnClickListener { setSelectedMenuItem(it.id) }
        binding.itemViewSurveys.setOnClickListener { setSelectedMenuItem(it.id) }
        binding.itemViewPillbox.setOnClickListener { setSelectedMenuItem(it.id) }
        binding.itemViewPregnancy.setOnClickListener { setSelectedMenuItem(it.id) }
        binding.itemViewWomanCalendar.setOnClickListener { setSelectedMenuItem(it.id) }
        binding.itemViewGynecology.setOnClickListener { setSelectedMenuItem(it.id) }
        binding.itemViewDoctorAppointment.setOnClickListener { setSelectedMenuItem(it.id) }
        binding.itemViewAbout.setOnClickListener { setSelectedMenuItem(it.id) }
        // Change user goes straight to the host: it is never marked checked, and the listener
        // result is ignored.
        binding.itemViewChangeUser.setOnClickListener { onMenuItemSelectListener?.invoke(MenuItem.CHANGE_USER) }

        binding.itemViewExit.apply {
            // Holding the exit item pressed for five seconds opens the system data
            val systemDataCheck = Runnable {
                // The view is no longer pressed once the finger lifts or leaves it, so a normal
                // tap never reaches this listener.
                if (isPressed) {
                    onSystemDataClickListener?.invoke()
                }
            }
            setOnTouchListener { view, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    // Each press replaces any pending check with one five seconds later; it fires
                    // only if the view is still pressed at that moment.
                    view.removeCallbacks(systemDataCheck)
                    view.postDelayed(systemDataCheck, 5_000)
                }
                // Returning false leaves the touch to normal handling, so a short tap still fires
                // the exit click below.
                false
            }
            setOnClickListener { onMenuItemSelectListener?.invoke(MenuItem.EXIT) }
        }

        binding.recyclerViewSessionProfiles.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = sessionProfilesAdapter
        }

        binding.recyclerViewOnlineDocProfiles.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = onlineDocProfilesAdapter
        }

        // sessionProfile is still null here, so null != true yields true and the owner wording is
        // shown.
        bindMenuItemTitles(sessionProfile?.ward != true)
        // Runs bindSettings with every flag still false, hiding all optional items until
        // setSettings is called.
        bindMode()
        bindCopyright()
    }

    /**
     * Returns without doing anything when the id is already selected. When notify is set,
     * PREGNANCY and GYNECOLOGY send their stored profile to the online-doc listener and change the
     * selection only if that profile exists. Other items change it only if
     * onMenuItemSelectListener returns true, and a null listener counts as a refusal. Example:
     * HOME is checked, PILLBOX is tapped and the listener returns false, so HOME stays checked. An
     * unknown id clears the selection.
     */
    private fun setSelectedMenuItem(@IdRes menuItem: Int, notify: Boolean = true) {
        val selectedMenuItem = getMenuItem(menuItem)
        if (selectedMenuItem != null) {
            if (this.selectedMenuItem != selectedMenuItem) {
                if (notify) {
                    with(selectedMenuItem) {
                        when (this) {
                            MenuItem.PREGNANCY -> {
                                pregnancyProfile?.let {
                                    onOnlineDocProfileSelectListener?.invoke(it)
                                    this@NavigationMenuView.selectedMenuItem = this
                                    markSelectedMenuItem(menuItem)
                                }
                                // The early return skips the assignment below, so a missing
                                // profile leaves the earlier selection unchanged.
                                return
                            }
                            MenuItem.GYNECOLOGY -> {
                                gynecologyProfile?.let {
                                    onOnlineDocProfileSelectListener?.invoke(it)
                                    this@NavigationMenuView.selectedMenuItem = this
                                    markSelectedMenuItem(menuItem)
                                }
                                return
                            }
                            else -> {
                                if (onMenuItemSelectListener?.invoke(this) == true) {
                                    this@NavigationMenuView.selectedMenuItem = this
                                    markSelectedMenuItem(menuItem)
                                }
                                return
                            }
                        }
                    }
                }
                // Reached only when notify is false: the selection changes with no callbacks.
                this.selectedMenuItem = selectedMenuItem
                markSelectedMenuItem(menuItem)
            }
        } else {
            this.selectedMenuItem = null
            markSelectedMenuItem(menuItem = menuItem)
        }
    }

    /**
     * Checks only the view whose id matches, so at most one fixed item is checked, and
     * undefinedMenuItemId unchecks all of them.
     */
    private fun markSelectedMenuItem(@IdRes menuItem: Int) {
        with(binding) {
            itemViewHome.isChecked = menuItem == R.id.itemViewHome
            itemViewMyData.isChecked = menuItem == R.id.itemViewMyData
            itemViewMyServices.isChecked = menuItem == R.id.itemViewMyServices
            itemViewMyFeedback.isChecked = menuItem == R.id.itemViewMyFeedback
            itemViewCalendar.isChecked = menuItem == R.id.itemViewCalendar
            itemViewHealthBook.isChecked = menuItem == R.id.itemViewHealthBook
            itemViewSurveys.isChecked = menuItem == R.id.itemViewSurveys
            itemViewPillbox.isChecked = menuItem == R.id.itemViewPillbox
            itemViewPregnancy.isChecked = menuItem == R.id.itemViewPregnancy
            itemViewWomanCalendar.isChecked = menuItem == R.id.itemViewWomanCalendar
            itemViewGynecology.isChecked = menuItem == R.id.itemViewGynecology
            itemViewDoctorAppointment.isChecked = menuItem == R.id.itemViewDoctorAppointment
            itemViewMyAppeals.isChecked = menuItem == R.id.itemViewMyAppeals
            itemViewAbout.isChecked = menuItem == R.id.itemViewAbout
            itemViewChangeUser.isChecked = menuItem == R.id.itemViewChangeUser
            itemViewExit.isChecked = menuItem == R.id.itemViewExit
        }

        // Clearing the adapter here keeps a fixed item and an online-doc profile from being
        // highlighted at the same time.
        if (menuItem != undefinedMenuItemId) {
            onlineDocProfilesAdapter.clearSelectedOnlineDocProfile()
        }
    }

    private fun getMenuItem(@IdRes menuItem: Int): MenuItem? {
        return when (menuItem) {
            R.id.itemViewHome -> MenuItem.HOME
            R.id.itemViewMyData -> MenuItem.MY_DATA
            R.id.itemViewMyServices -> MenuItem.MY_SERVICES
            R.id.itemViewMyFeedback -> MenuItem.MY_FEEDBACK
            R.id.itemViewCalendar -> MenuItem.CALENDAR
            R.id.itemViewHealthBook -> MenuItem.HEALTH_BOOK
            R.id.itemViewSurveys -> MenuItem.SURVEYS
            R.id.itemViewPillbox -> MenuItem.PILLBOX
            R.id.itemViewPregnancy -> MenuItem.PREGNANCY
            R.id.itemViewWomanCalendar -> MenuItem.WOMAN_CALENDAR
            R.id.itemViewGynecology -> MenuItem.GYNECOLOGY
            R.id.itemViewDoctorAppointment -> MenuItem.DOCTOR_APPOINTMENT
            R.id.itemViewMyAppeals -> MenuItem.MY_APPEALS
            R.id.itemViewAbout -> MenuItem.ABOUT
            R.id.itemViewChangeUser -> MenuItem.CHANGE_USER
            R.id.itemViewExit -> MenuItem.EXIT
            else -> null
        }
    }

    private fun bindCopyright() {
        // The year is read once from the device clock when the view is built and is not refreshed
        // afterwards.
        binding.textViewFooter.text = context.getString(R.string.pattern_copyright, Calendar.getInstance().get(Calendar.YEAR))
    }

    /**
     * A null profile or owner clears the owner name.
     */
    fun bindProfile(profile: Profile?) {
        binding.layoutHeader.textViewOwnerName.text = profile?.entitledPerson?.fullName
    }

    /**
     * The last active profile becomes the current one, and all inactive ones fill the switch list.
     * If none is active, the header keeps its previous profile. Example: [A active owner, B
     * inactive ward] gives header A, list [B], and the toggle is enabled because B is a ward.
     */
    fun setSessionProfiles(sessionProfiles: List<SessionProfile>) {
        sessionProfiles.findLast { it.active }?.let { setSessionProfile(it) }

        sessionProfilesAdapter.setItems(sessionProfiles.filter { it.active.not() })
        sessionProfilesAdapter.notifyDataSetChanged()

        val isSessionProfilesVisible = sessionProfiles.any { it.ward }
        with(binding.layoutHeader) {
            layoutProfile.isEnabled = isSessionProfilesVisible
            imageViewDropDown.visibility = if (isSessionProfilesVisible) VISIBLE else GONE
        }
    }

    /**
     * Ignores a call for the mode already shown, so the views are not bound again.
     */
    private fun setMode(mode: Mode) {
        if (this.mode != mode) {
            this.mode = mode
            bindMode()
        }
    }

    /**
     * In PROFILES mode the woman-health group is hidden here because bindSettings skips its work
     * outside menu mode. On the way back to MENU, bindSettings applies the stored flags again.
     */
    private fun bindMode() {
        with(binding) {
            groupMenu.visibility = if (mode == Mode.MENU) VISIBLE else GONE
            if (mode == Mode.MENU) {
                groupMenuBySettings.visibility = VISIBLE
                bindSettings()
            } else {
                groupMenuBySettings.visibility = GONE
                groupWomanHealth.visibility = GONE
            }

            recyclerViewSessionProfiles.visibility = if (mode == Mode.PROFILES) VISIBLE else GONE
        }
    }

    /**
     * A header tap shows the profile list from menu mode and the menu from profile mode.
     */
    private fun toggleMode() {
        if (mode == Mode.PROFILES) {
            selectMenuItem()
        } else {
            selectSessionProfile()
        }
    }

    private fun selectSessionProfile() {
        setMode(Mode.PROFILES)
        // The arrow points up, at 180 degrees, while the list is open; selectMenuItem turns it
        // back to 0 degrees, each over 200 ms.
        binding.layoutHeader.imageViewDropDown.animate().rotation(180f).setDuration(200).start()
    }

    /**
     * Public so the host can close the profile list and return to the menu.
     */
    fun selectMenuItem() {
        setMode(Mode.MENU)
        binding.layoutHeader.imageViewDropDown.animate().rotation(0f).setDuration(200).start()
    }

    /**
     * Changes only the header and the item titles; the list of other profiles is left untouched.
     */
    fun setSessionProfile(sessionProfile: SessionProfile) {
        this.sessionProfile = sessionProfile
        with(binding.layoutHeader) {
            textViewProfileName.text = sessionProfile.title
            textViewProfileTitle.visibility = if (sessionProfile.ward) VISIBLE else GONE
        }

        // A ward profile gets the wording without "my"; the owner gets the "my" wording.
        bindMenuItemTitles(!sessionProfile.ward)
    }

    private fun bindMenuItemTitles(isOwnerProfile: Boolean) {
        with(binding){
            itemViewMyData.title = context.getString(if (isOwnerProfile) R.string.ttl_my_data else R.string.ttl_data)
            itemViewCalendar.title = context.getString(if (isOwnerProfile) R.string.ttl_my_calendar else R.string.ttl_calendar)
            itemViewSurveys.title = context.getString(if (isOwnerProfile) R.string.ttl_my_surveys else R.string.ttl_surveys)
            itemViewPillbox.title = context.getString(if (isOwnerProfile) R.string.ttl_my_pill else R.string.ttl_pill)
            itemViewMyServices.title = context.getString(if (isOwnerProfile) R.string.ttl_my_services else R.string.ttl_services)
        }
    }

    /**
     * Null settings clear both profiles and set every flag false, which hides all optional items.
     * Channel badges are not recomputed here.
     */
    fun setSettings(settings: Settings?) {
        pregnancyProfile = settings?.pregnancyProfile
        isPregnancy = pregnancyProfile != null

        isWomanCalendar = settings?.womanCalendar ?: false

        gynecologyProfile = settings?.gynecologyProfile
        isGynecology = gynecologyProfile != null

        isEmiasVisible = settings?.emiasVisible ?: false
        isOnlinedoc = settings?.onlineDocVisible ?: false

        onlineDocProfilesAdapter.setItems(settings?.otherOnlineDocProfiles)

        bindSettings()
    }

    /**
     * In PROFILES mode only the stored flags change; bindMode applies them when the view returns
     * to MENU.
     */
    private fun bindSettings() {
        if (mode == Mode.MENU) {
            with(binding) {
                // The woman-health group is shown when at least one of its three items is visible.
                groupWomanHealth.visibility = if (isPregnancy or isWomanCalendar or isGynecology) VISIBLE else GONE
                itemViewPregnancy.visibility = if (isPregnancy) VISIBLE else GONE
                itemViewWomanCalendar.visibility = if (isWomanCalendar) VISIBLE else GONE
                itemViewGynecology.visibility = if (isGynecology) VISIBLE else GONE

                textViewGroupOnlineDoc.visibility = if (isOnlinedoc) VISIBLE else GONE
                recyclerViewOnlineDocProfiles.visibility = if (isOnlinedoc) VISIBLE else GONE

                itemViewDoctorAppointment.visibility = if (isEmiasVisible) VISIBLE else GONE
            }
        }
    }

    /**
     * A null map clears all four badges. Example: {HOME: 3} shows 3 on home and clears pillbox,
     * doctor appointment and calendar.
     */
    fun setNotificationCount(notifications: Map<ScreenType, Int?>?) {
        this.notifications.clear()
        notifications?.let {
            for ((screenType, count) in it) {
                this.notifications[getMenu(screenType)] = count
            }
        }
        bindNotificationCount()
    }

    private fun bindNotificationCount() {
        // Badges for items absent from the latest update are cleared.
        binding.itemViewHome.count = null
        binding.itemViewPillbox.count = null
        binding.itemViewDoctorAppointment.count = null
        binding.itemViewCalendar.count = null
        for ((key, value) in notifications) {
            when (key) {
                MenuItem.HOME -> binding.itemViewHome.count = value
                MenuItem.PILLBOX -> binding.itemViewPillbox.count = value
                MenuItem.DOCTOR_APPOINTMENT -> binding.itemViewDoctorAppointment.count = value
                MenuItem.CALENDAR -> binding.itemViewCalendar.count = value
                else -> {
                }
            }
        }
    }

    /**
     * Counts are keyed by each channel's externalId, and the results are stored under the
     * channel's map key. A missing or null count becomes 0. Example: channels {"p": channel with
     * externalId "x"} and counts {"x": 2} give {"p": 2}.
     */
    fun setChannelsUnreadCount(channels: Map<String, OnlineDocChannel>, counts: Map<String, Int?>) {
        this.channels.clear()
        this.channels.putAll(channels)

        profilesUnreadCount.clear()
        for ((key, value) in channels) {
            profilesUnreadCount[key] = counts[value.externalId] ?: 0
        }
        bindChannelsUnreadCount()
    }

    private fun bindChannelsUnreadCount() {
        onlineDocProfilesAdapter.setUnreadCount(profilesUnreadCount)
        // The badge is null when the profile's code has no entry in the map.
        binding.itemViewPregnancy.count = profilesUnreadCount[pregnancyProfile?.code ?: ""]
        binding.itemViewGynecology.count = profilesUnreadCount[gynecologyProfile?.code ?: ""]
    }

    /**
     * This when is the return value, so it must cover every ScreenType constant; a new constant
     * needs a branch here.
     */
    private fun getMenu(screenType: ScreenType): MenuItem {
        return when (screenType) {
            ScreenType.PILLBOX -> MenuItem.PILLBOX
            ScreenType.HOME -> MenuItem.HOME
            ScreenType.EMIAS -> MenuItem.DOCTOR_APPOINTMENT
            ScreenType.CALENDAR -> MenuItem.CALENDAR
        }
    }

    /**
     * The inverse of getMenuItem, so both mappings must be kept in step when items change.
     */
    @IdRes
    private fun getViewId(menuItem: MenuItem): Int {
        return when (menuItem) {
            MenuItem.HOME -> R.id.itemViewHome
            MenuItem.MY_DATA -> R.id.itemViewMyData
            MenuItem.MY_SERVICES -> R.id.itemViewMyServices
            MenuItem.MY_FEEDBACK -> R.id.itemViewMyFeedback
            MenuItem.CALENDAR -> R.id.itemViewCalendar
            MenuItem.HEALTH_BOOK -> R.id.itemViewHealthBook
            MenuItem.SURVEYS -> R.id.itemViewSurveys
            MenuItem.PILLBOX -> R.id.itemViewPillbox
            MenuItem.PREGNANCY -> R.id.itemViewPregnancy
            MenuItem.WOMAN_CALENDAR -> R.id.itemViewWomanCalendar
            MenuItem.GYNECOLOGY -> R.id.itemViewGynecology
            MenuItem.DOCTOR_APPOINTMENT -> R.id.itemViewDoctorAppointment
            MenuItem.MY_APPEALS -> R.id.itemViewMyAppeals
            MenuItem.ABOUT -> R.id.itemViewAbout
            MenuItem.CHANGE_USER -> R.id.itemViewChangeUser
            MenuItem.EXIT -> R.id.itemViewExit
        }
    }

    /**
     * Public entry point for the host. With notify false the item is checked with no callbacks;
     * with notify true the same listener rules apply as for a tap.
     */
    fun setSelectedMenuItem(menuItem: MenuItem, notify: Boolean = true) {
        setSelectedMenuItem(getViewId(menuItem = menuItem), notify)
    }

    /**
     * MENU shows the menu items and PROFILES shows the other session profiles.
     */
    private enum class Mode {
        MENU, PROFILES
    }
}
