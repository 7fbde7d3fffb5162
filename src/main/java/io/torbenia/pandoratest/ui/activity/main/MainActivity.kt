/*
 * The app's main screen: a navigation drawer around a single content area whose fragment is
 * swapped when the user picks a menu entry, a push intent arrives or the presenter asks for a
 * section. MainPresenter is attached in onCreate and detached in onDestroy, and it calls back
 * through the MainView methods to fill in profiles, settings, notification counts and unread
 * channel counts. Menu picks go through onClickMenuItem and buildFragment into replaceFragment.
 * Each back stack change switches the toolbar between the drawer icon with an unlocked drawer and
 * an up arrow with a locked drawer.
 */
package io.torbenia.pandoratest.ui.activity.main

import android.app.Activity
import android.app.SearchManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import io.torbenia.pandoratest.App
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.databinding.AcMainBinding
import io.torbenia.pandoratest.manager.ManagersLayer
import io.torbenia.pandoratest.model.Settings
import io.torbenia.pandoratest.model.notification.ScreenType
import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel
import io.torbenia.pandoratest.model.profile.Profile
import io.torbenia.pandoratest.model.profile.SessionProfile
import io.torbenia.pandoratest.service.PushData
import io.torbenia.pandoratest.ui.activity.BaseActivity2
import io.torbenia.pandoratest.ui.activity.LoginActivity
import io.torbenia.pandoratest.ui.activity.SplashActivity
import io.torbenia.pandoratest.ui.fragment.BaseFragment
import io.torbenia.pandoratest.ui.fragment.CalendarFragment
import io.torbenia.pandoratest.ui.fragment.Searchable
import io.torbenia.pandoratest.ui.fragment.SystemDataFragment
import io.torbenia.pandoratest.ui.fragment.about.AboutFragment
import io.torbenia.pandoratest.ui.fragment.account.user_data.UserDataFragment
import io.torbenia.pandoratest.ui.fragment.appointment.DoctorAppointmentsFragment
import io.torbenia.pandoratest.ui.fragment.dialog.ConfirmationDialogFragment
import io.torbenia.pandoratest.ui.fragment.dialog.ProgressDialog
import io.torbenia.pandoratest.ui.fragment.feedback.FeedbackFragment
import io.torbenia.pandoratest.ui.fragment.home.HomeFragment
import io.torbenia.pandoratest.ui.fragment.measurements.MeasurementsSection
import io.torbenia.pandoratest.ui.fragment.measurements.indicators.HealthBookFragment
import io.torbenia.pandoratest.ui.fragment.my_appeals.appeals_list.AppealsFragment
import io.torbenia.pandoratest.ui.fragment.online_doc.root.OnlineDocRootFragment
import io.torbenia.pandoratest.ui.fragment.pillbox.root_pillbox.PillboxesFragment
import io.torbenia.pandoratest.ui.fragment.services.ServicesFragment
import io.torbenia.pandoratest.ui.fragment.survey.MySurveysFragment
import io.torbenia.pandoratest.ui.fragment.woman_calendar.WomanCalendarFragment
import io.torbenia.pandoratest.ui.view.DrawerArrowWithIndicator
import java.util.Locale

class MainActivity : BaseActivity2(), MainView {

    companion object {
        /**
         * The receiver filter is registered with this action and the receiver compares against it,
         * so senders must broadcast through LocalBroadcastManager with exactly this string.
         */
        const val ACTION_CHECK_NOTIFICATIONS = "ACTION_CHECK_NOTIFICATIONS"

        @JvmStatic
        fun start(activity: Activity, data: Intent) {
            // Every extra of data is copied into the new intent, so a "type" extra makes onCreate
            // open the section matching that push type instead of HOME.
            activity.startActivity(Intent(activity, MainActivity::class.java).putExtras(data))
        }

        /**
         * Window in milliseconds for the second back press that leaves the app. For example, a
         * press at t=10000 shows the toast, and a second press before t=12000 falls through to the
         * default back handling.
         */
        private const val MAX_EXIT_CLICK_DURATION = 2000
    }

    private lateinit var drawerToggle: ActionBarDrawerToggle
    private lateinit var binding: AcMainBinding
    private lateinit var exitToast: Toast

    /**
     * Zero means no first press is pending. It is reset whenever a press closes the drawer or is
     * passed on to the default back handling.
     */
    private var lastBackPressedTime: Long = 0
    private val delayCheckNotifications: Long = 5000
    /**
     * Runs on the main looper, so presenter.checkNotifications executes on the UI thread. Its
     * pending posts are dropped in onDestroy.
     */
    private val checkNotificationsHandler = Handler(Looper.getMainLooper())

    /**
     * Each tag is used both as the dialog tag and as the fragment result key, so the dialog and
     * its listener in onCreate stay paired by this string.
     */
    private val tagConfirmExitApp = "tag_confirm_exit_app"
    private val tagConfirmExitProfile = "tag_confirm_exit_profile"

    private val localReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (ACTION_CHECK_NOTIFICATIONS == intent.action) {
                // Each matching broadcast posts a separate check 5000 ms later. Earlier posts are
                // not removed, so three broadcasts within five seconds lead to three checks.
                checkNotificationsHandler.postDelayed({ presenter.checkNotifications() }, delayCheckNotifications)
            }
        }
    }

    /**
     * Built when the activity object is constructed, before onCreate. It receives the dataStorage
     * inherited from BaseActivity2.
     */
    private val presenter = MainPresenter(
        App.getInstance().profileManager,
        App.getInstance().notificationsManager,
        ManagersLayer.onlineDocManager,
        ManagersLayer.signalRManager,
        dataStorage
    )

    override fun showApiError(errorString: String?) {
        // Both supertypes provide showApiError, so Kotlin needs the explicit super<MainView>
        // choice. The interface's version is used instead of the base activity's.
        super<MainView>.showApiError(errorString)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AcMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //возвращаем ActionBar
        val toolbar = binding.toolbar
        setSupportActionBar(toolbar)
        val supportActionBar = supportActionBar
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
                // Called once the drawer has fully closed, so the menu view updates its selection
                // after the drawer is out of sight.
                binding.navigationMenuView.selectMenuItem()
            }
        })
        // The two zeros are the open and close content description resource ids, so no
        // accessibility strings are supplied.
        drawerToggle = ActionBarDrawerToggle(
            this, binding.drawerLayout, toolbar, 0, 0
        )
        // The custom drawable replaces the default arrow. bindNotifications and setDrawerColor
        // only act when their type check finds this class.
        drawerToggle.drawerArrowDrawable = DrawerArrowWithIndicator(
            supportActionBar?.themedContext ?: this
        )
        // The toggle uses this listener when its drawer indicator is disabled, which
        // onBackStackChanged does for a non-empty back stack. The up arrow then behaves like the
        // back button.
        drawerToggle.toolbarNavigationClickListener =
            View.OnClickListener { onBackPressed() }

        //клики в боковое меню
        binding.navigationMenuView.let { menu ->
            menu.onSessionProfileClickListener = { sessionProfile ->
                presenter.switchProfile(sessionProfile)
            }
            // Pushed onto the back stack, so back returns to the section that was showing.
            menu.onSystemDataClickListener = {
                replaceFragment(SystemDataFragment.newInstance(), addToBackStack = true)
            }
            menu.onMenuItemSelectListener = {
                closeDrawer()
                onClickMenuItem(it)
            }
            // The back stack is cleared first and the new fragment is not added to it, so the
            // doctor screen becomes the new root.
            menu.onOnlineDocProfileSelectListener = { doctorProfile ->
                closeDrawer()
                clearBackStack()
                replaceFragment(OnlineDocRootFragment.newInstance(doctorProfile), addToBackStack = false)
            }
        }


        // One Toast instance is kept so onBackPressed can cancel the hint it showed on the first
        // press.
        exitToast = Toast.makeText(this, R.string.exit_toast, Toast.LENGTH_SHORT)
        // Paired with unregisterReceiver in onDestroy. Broadcasts are received for the whole span
        // from creation to destruction, not only while visible.
        LocalBroadcastManager.getInstance(this).registerReceiver(localReceiver, IntentFilter(ACTION_CHECK_NOTIFICATIONS))

        // Listeners are bound to this activity's lifecycle. A result under tagConfirmExitApp
        // leaves the app, and one under tagConfirmExitProfile asks the presenter to log out.
        supportFragmentManager.setFragmentResultListener(tagConfirmExitApp, this) { _, _ -> exitApp() }
        supportFragmentManager.setFragmentResultListener(tagConfirmExitProfile, this) { _, _ -> presenter.onConfirmLogout() }

        presenter.attach(this)
        // Runs only on first creation. After recreation the fragment manager restores the shown
        // fragment itself, so selecting a section again would replace it.
        if (savedInstanceState == null) {
            if (intent.hasExtra("type")) {
                openByPushType(intent)
            } else {
                binding.navigationMenuView.setSelectedMenuItem(MenuItem.HOME, true)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Search intents go to the current fragment only if it implements Searchable. Any other
        // intent is treated as a possible push: open dialogs are dismissed first so the new
        // section is not covered.
        if (Intent.ACTION_SEARCH == intent.action) {
            val currentFragment = fragment
            if (currentFragment is Searchable) {
                currentFragment.search(intent.getStringExtra(SearchManager.QUERY))
            }
        } else {
            dismissAllDialogs(supportFragmentManager)
            openByPushType(intent)
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // syncState runs after the activity state is restored so the toggle matches the drawer's
        // restored open or closed state. onBackStackChanged then sets the icon for a restored back
        // stack.
        drawerToggle.syncState()
        onBackStackChanged()
    }

    override fun onStart() {
        super.onStart()
        // The toggle listens to the drawer only between onStart and onStop.
        binding.drawerLayout.addDrawerListener(drawerToggle)
        presenter.onStart()
    }

    override fun onStop() {
        binding.drawerLayout.removeDrawerListener(drawerToggle)
        super.onStop()
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(localReceiver)
        // Drops delayed checks that are still pending so none reaches the presenter after detach.
        checkNotificationsHandler.removeCallbacksAndMessages(null)
        presenter.detach()
        super.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        drawerToggle.onConfigurationChanged(newConfig)
        onBackStackChanged()
    }

    /**
     * Priority order: an open drawer is closed and nothing else happens. An empty back stack on
     * the task root needs two presses within MAX_EXIT_CLICK_DURATION. Everything else goes
     * straight to the default handling.
     */
    override fun onBackPressed() {
        if (!closeDrawer()) {
            val stackCount = supportFragmentManager.backStackEntryCount
            if (stackCount == 0 && isTaskRoot && System.currentTimeMillis() > lastBackPressedTime + MAX_EXIT_CLICK_DURATION) { //двойной выход
                exitToast.show()
                lastBackPressedTime = System.currentTimeMillis()
            } else {
                exitToast.cancel()
                lastBackPressedTime = 0
                super.onBackPressed()
            }
        } else {
            // Closing the drawer cancels a pending first press, so the next press starts the
            // two-press count again.
            lastBackPressedTime = 0
        }
    }

    /**
     * The drawer icon shows its dot whenever totalCount is above zero, whatever the per-screen map
     * holds. The map, which may be null, is passed to the menu view as is.
     */
    override fun bindNotifications(notifications: HashMap<ScreenType, Int?>?, totalCount: Int) {
        val drawerArrow = drawerToggle.drawerArrowDrawable
        if (drawerArrow is DrawerArrowWithIndicator) {
            drawerArrow.showIndicator(totalCount > 0)
        }
        binding.navigationMenuView.setNotificationCount(notifications)
    }

    override fun setTitle(title: CharSequence?) {
        binding.toolbar.title = title
    }

    override fun setSubtitle(title: CharSequence?) {
        binding.toolbar.subtitle = title
    }

    override fun onBackStackChanged() {
        // With an empty stack the drawer can be opened and the toggle ends with its drawer
        // indicator on. Otherwise the drawer is locked closed, the up arrow is shown and its icon
        // comes from the current fragment.
        if (isBackStackEmpty) {
            val supportActionBar = supportActionBar
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            drawerToggle.isDrawerIndicatorEnabled = false
            drawerToggle.isDrawerIndicatorEnabled = true
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        } else {
            drawerToggle.isDrawerIndicatorEnabled = true
            drawerToggle.isDrawerIndicatorEnabled = false
            val supportActionBar = supportActionBar
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            bindHomeAsUpIndicator()
        }
    }

    private fun bindHomeAsUpIndicator() {
        // A BaseFragment chooses its own up icon. Any other fragment gets the standard back arrow.
        when (val fragment = fragment) {
            is BaseFragment -> {
                val resId = fragment.getHomeAsUpIndicator()
                supportActionBar?.setHomeAsUpIndicator(resId)
            }
            else -> {
                supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
            }
        }
    }

    /**
     * Returns true only when the back stack was cleared and a root section replaced. Feedback is
     * pushed on top of the current screen, and the change-user and exit entries only open a
     * confirmation dialog.
     */
    private fun onClickMenuItem(menu: MenuItem): Boolean {
        when (menu) {
            MenuItem.MY_FEEDBACK -> {
                replaceFragment(FeedbackFragment(), true)
                return false
            }
            MenuItem.CHANGE_USER -> {
                showChangeUserConfirmationDialog()
                return false
            }
            MenuItem.EXIT -> {
                showExitConfirmationDialog()
                return false
            }
            else -> {}
        }
        clearBackStack()
        // buildFragment throws IllegalArgumentException for entries it does not list. The three
        // entries handled above never reach it.
        replaceFragment(buildFragment(menu), false)
        return true
    }

    private fun showChangeUserConfirmationDialog() {
        val message = getString(R.string.question_exit_profile)
        // The button label is upper-cased using the device's default locale.
        val btn = getString(R.string.btn_yes).uppercase(Locale.getDefault())
        ConfirmationDialogFragment.show(supportFragmentManager, tagConfirmExitProfile, null, message, btn)
    }

    private fun showExitConfirmationDialog() {
        val message = getString(R.string.question_exit_app)
        val btn = getString(R.string.btn_yes).uppercase(Locale.getDefault())
        ConfirmationDialogFragment.show(supportFragmentManager, tagConfirmExitApp, null, message, btn)
    }

    /**
     * Goes back to the splash screen with session_expired set to true, then finishes so back
     * cannot return here.
     */
    override fun onUnauthorized() {
        val data = Bundle()
        data.putBoolean("session_expired", true)
        SplashActivity.start(this, data)
        finish()
    }

    private fun openByPushType(intent: Intent) {
        if (intent.hasExtra("type")) {
            closeDrawer()
            // A push whose type cannot be read falls back to TEST_TYPE, which getMenuFromPush
            // sends to HOME through its else branch.
            val type = PushData.newInstance(intent.extras).type ?: PushData.Type.TEST_TYPE
            binding.navigationMenuView.setSelectedMenuItem(getMenuFromPush(type), true)
        }
    }

    private fun getMenuFromPush(type: PushData.Type): MenuItem {
        // Both drug-intake pushes open PILLBOX. NOTIFICATION_REMINDER and every unlisted type open
        // HOME.
        return when (type) {
            PushData.Type.MISSED_DRUG_INTAKES,
            PushData.Type.NEAREST_DRUG_INTAKES -> MenuItem.PILLBOX
            PushData.Type.USER_CALENDAR_EVENT_REMINDER -> MenuItem.CALENDAR
            PushData.Type.NEAREST_EMIAS_APPOINTMENTS -> MenuItem.DOCTOR_APPOINTMENT
            PushData.Type.NOTIFICATION_REMINDER -> MenuItem.HOME
            else -> MenuItem.HOME
        }
    }

    private fun buildFragment(item: MenuItem): Fragment {
        val fragment: Fragment
        when (item) {
            MenuItem.ABOUT -> fragment = AboutFragment()
            MenuItem.CALENDAR -> fragment = CalendarFragment.newInstance()
            MenuItem.WOMAN_CALENDAR -> fragment = WomanCalendarFragment()
            MenuItem.HOME -> fragment = HomeFragment()
            MenuItem.PILLBOX -> fragment = PillboxesFragment.newInstance()
            MenuItem.SURVEYS -> fragment = MySurveysFragment.newInstance()
            MenuItem.HEALTH_BOOK -> fragment = HealthBookFragment.newInstance(MeasurementsSection.HEALTH_BOOK)
            MenuItem.MY_DATA -> fragment = UserDataFragment()
            MenuItem.MY_SERVICES -> fragment = ServicesFragment.newCommonInstance()
            MenuItem.DOCTOR_APPOINTMENT -> fragment = DoctorAppointmentsFragment.newInstance()
            MenuItem.MY_APPEALS -> fragment = AppealsFragment()
            else -> throw IllegalArgumentException("undefined menu item: " + item.name)
        }
        return fragment
    }

    override fun bindChannelsUnreadCount(channels: Map<String, OnlineDocChannel>, count: Map<String, Int>) {
        binding.navigationMenuView.setChannelsUnreadCount(channels, count)
    }

    private fun exitApp() {
        // Clears the stored last-activity time before taking the same splash route as
        // onUnauthorized.
        dataStorage.lastUserActivityTime = 0
        val data = Bundle()
        data.putBoolean("session_expired", true)
        SplashActivity.start(this, data)
        finish()
    }

    private fun dismissAllDialogs(manager: FragmentManager?) {
        // Stops when state is already saved, since fragment transactions are not allowed then. Any
        // exception ends the walk silently, so some dialogs may remain open.
        if (manager == null || manager.isStateSaved) return

        try {
            val fragments = manager.fragments
            for (fragment in fragments) {
                if (fragment is DialogFragment) {
                    fragment.dismissAllowingStateLoss()
                }
                // Recurses into every fragment's child manager, dialogs included, so nested
                // dialogs are closed as well.
                dismissAllDialogs(fragment.childFragmentManager)
            }
        } catch (ignore: Exception) {
        }
    }

    override fun showProgress() {
        ProgressDialog.show(supportFragmentManager, false)
    }

    override fun hideProgress() {
        ProgressDialog.dismiss(supportFragmentManager, 0)
    }

    /**
     * Returns true only if the drawer was open and has been told to close. onBackPressed relies on
     * this to consume the press.
     */
    private fun closeDrawer(): Boolean {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            return true
        }
        return false
    }

    fun setDrawerColor(color: Int) {
        val drawerArrow = drawerToggle.drawerArrowDrawable
        // Applies only when the toggle holds the custom drawable set in onCreate. Otherwise the
        // call does nothing.
        if (drawerArrow is DrawerArrowWithIndicator) {
            drawerArrow.setDrawerColor(color)
        }
    }

    fun setToolbarColor(color: Int) {
        binding.toolbar.setBackgroundColor(color)
    }

    /**
     * Only these four fragment classes map to a screen type. Any other current fragment, or none,
     * gives null.
     */
    override fun getScreenType(): ScreenType? {
        val fragment = fragment
        return when {
            fragment is HomeFragment -> ScreenType.HOME
            fragment is CalendarFragment -> ScreenType.CALENDAR
            fragment is PillboxesFragment -> ScreenType.PILLBOX
            fragment is DoctorAppointmentsFragment -> ScreenType.EMIAS
            else -> null
        }
    }

    fun requestReadNotifications(type: ScreenType?) {
        // Precondition: type must be non-null, because the !! throws NullPointerException on null.
        presenter.requestReadNotifications(type!!)
    }

    fun requestBindNotifications() {
        presenter.requestBindNotifications()
    }

    /**
     * Marks HOME as selected in the menu, then clears the back stack and replaces the content with
     * a new HomeFragment directly.
     */
    override fun openHome() {
        openMenuItem(MenuItem.HOME)
        onClickMenuItem(MenuItem.HOME)
    }

    /**
     * Public so other screens can switch sections through the menu view.
     */
    fun openMenuItem(menuItem: MenuItem) {
        binding.navigationMenuView.setSelectedMenuItem(menuItem, true)
    }

    override fun notifyLogoutSuccessful() {
        LoginActivity.start(this)
        finish()
    }

    override fun showLogoutError() {
        showError(getString(R.string.error_logout))
    }

    override fun bindProfiles(profiles: List<SessionProfile>) {
        binding.navigationMenuView.setSessionProfiles(profiles)
    }

    override fun bindProfile(profile: Profile?) {
        binding.navigationMenuView.bindProfile(profile)
    }

    override fun bindSettings(settings: Settings?) {
        binding.navigationMenuView.setSettings(settings)
    }

    override fun openMyData() {
        openMenuItem(MenuItem.MY_DATA)
    }

    override fun openPillboxDrugs() {
        // Passes false, unlike the other selections. The drugs variant of the pillbox screen is
        // then shown as a new root directly, without going through buildFragment.
        binding.navigationMenuView.setSelectedMenuItem(MenuItem.PILLBOX, false)
        clearBackStack()
        val fragment = PillboxesFragment.newDrugsInstance()
        replaceFragment(fragment, false)
    }
}
