/*
 * Acts as the Android application object: it holds the one process-wide instance and builds, on
 * first request, each manager and API client the screens use, all sharing one preference-backed
 * storage. onCreate sets up date handling, analytics, the managers layer and the push-token
 * upload, in that order, before any screen runs. It also implements the statistics interface
 * itself, turning each screen-open call into a named analytics event through a private enum.
 * Pin-code checks and the network check read the same default shared preferences and system
 * services the app already uses.
 */
package io.torbenia.pandoratest;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.multidex.MultiDexApplication;
import androidx.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import io.torbenia.pandoratest.api.AppointmentsApi;
import io.torbenia.pandoratest.api.CalendarApi;
import io.torbenia.pandoratest.api.DeviceRepositoryImpl;
import io.torbenia.pandoratest.api.DispanserisationRepositoryImpl;
import io.torbenia.pandoratest.api.EmailApi;
import io.torbenia.pandoratest.api.EmergencyApi;
import io.torbenia.pandoratest.api.ForecastRepositoryImpl;
import io.torbenia.pandoratest.api.HealthBookRepositoryImpl;
import io.torbenia.pandoratest.api.NotificationRepositoryImpl;
import io.torbenia.pandoratest.api.PillboxApi;
import io.torbenia.pandoratest.api.ProfileApi;
import io.torbenia.pandoratest.api.RegionApi;
import io.torbenia.pandoratest.api.ServicesApi;
import io.torbenia.pandoratest.api.SmoAppealApi;
import io.torbenia.pandoratest.api.SurveyApi;
import io.torbenia.pandoratest.api.VaccinationApi;
import io.torbenia.pandoratest.api.WomanCalendarApi;
import io.torbenia.pandoratest.manager.AppointmentsManager;
import io.torbenia.pandoratest.manager.CalendarManager;
import io.torbenia.pandoratest.manager.DataStorage;
import io.torbenia.pandoratest.manager.DispanserisationManager;
import io.torbenia.pandoratest.manager.ForecastManagerImpl;
import io.torbenia.pandoratest.manager.HealthBookManagerImpl;
import io.torbenia.pandoratest.manager.ManagersLayer;
import io.torbenia.pandoratest.manager.NotificationsManager;
import io.torbenia.pandoratest.manager.PillboxManager;
import io.torbenia.pandoratest.manager.PreferenceStorage;
import io.torbenia.pandoratest.manager.ProfileManager;
import io.torbenia.pandoratest.manager.ServicesManager;
import io.torbenia.pandoratest.manager.SmoAppealManager;
import io.torbenia.pandoratest.manager.StatisticsManager;
import io.torbenia.pandoratest.manager.SurveyManager;
import io.torbenia.pandoratest.manager.VaccinationManager;
import io.torbenia.pandoratest.manager.WomanCalendarManager;
import io.torbenia.pandoratest.ui.activity.presenter.LockPresenter;

import net.danlew.android.joda.JodaTimeAndroid;

/**
 * Класс приложения
 * Здесь инициализируется библиотека дат,
 * аналитика и уведомления
 */
public class App extends MultiDexApplication implements StatisticsManager {

    /**
     * Set in onCreate, so getInstance returns null for any code that runs before the application
     * has been created.
     */
    private static App sInstance = null;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Created lazily and then handed to every manager, so all of them read and write the same
     * preference store.
     */
    private DataStorage mStorage;
    private ProfileManager mAccountManager;
    private ServicesManager mServicesManager;
    private PillboxManager mPillboxManager;
    private NotificationsManager mNotificationsManager;
    private CalendarManager mCalendarManager;
    private DispanserisationManager mDispanserisationManager;
    private HealthBookManagerImpl mHealthBookManager;
    private ForecastManagerImpl mForecastManager;
    private SurveyManager mSurveyManager;
    private NotificationsHelper mNotificationsHelper;
    private AppointmentsManager mAppointmentsManager;
    private VaccinationManager mVaccinationManager;
    private SmoAppealManager mSmoAppealManager;
    // API
    private ProfileApi mProfileApi;
    private DeviceRepositoryImpl mDeviceApi;
    private EmailApi mEmailApi;
    // Manager
    private WomanCalendarManager womanCalendarManager;

    /**
     * Callers rely on onCreate having run; there is no lazy fallback.
     */
    public static App getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Runs first so that date and time-zone data is ready before any manager built below
        // touches dates.
        JodaTimeAndroid.init(this);

        // Assigned before the managers layer and the token listener run, so code they reach
        // through getInstance already sees this object.
        sInstance = this;

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Passes the shared storage and the app-specific external files directory; that directory
        // can be null when shared storage is unavailable.
        ManagersLayer.INSTANCE.initialize(getDataStorage(), getExternalFilesDir(null));

        // The token arrives asynchronously; the listener stores it first so that
        // sendFirebaseToken, which receives only the storage and the APIs, can pick it up from
        // there.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token -> {
            getDataStorage().setFirebaseToken(token);
            getProfileManager().sendFirebaseToken();
        });

        // Creates the survey manager early and drops cached surveys at every process start.
        getSurveyManager().clearSurveysCache();

        // Created last, so getNotificationsHelper returns null until onCreate has finished.
        mNotificationsHelper = new NotificationsHelper(this);
    }

    public DataStorage getDataStorage() {
        // Lazy creation; these unsynchronized getters rely on first use happening on one thread,
        // unlike the two synchronized getters below.
        if (mStorage == null) {
            mStorage = new PreferenceStorage(getDefaultSharedPreferences());
        }
        return mStorage;
    }

    public ProfileManager getProfileManager() {
        if (mAccountManager == null) {
            // Built on first request from the shared storage and three API clients, each of which
            // is itself created once and reused.
            mAccountManager = new ProfileManager(
                    getDataStorage(),
                    getProfileApi(),
                    getEmailApi(),
                    getDeviceApi());
        }
        return mAccountManager;
    }

    private ProfileApi getProfileApi() {
        if (mProfileApi == null) {
            mProfileApi = new ProfileApi();
        }
        return mProfileApi;
    }

    private EmailApi getEmailApi() {
        if (mEmailApi == null) {
            mEmailApi = new EmailApi();
        }
        return mEmailApi;
    }

    private DeviceRepositoryImpl getDeviceApi() {
        if (mDeviceApi == null) {
            mDeviceApi = new DeviceRepositoryImpl();
        }
        return mDeviceApi;
    }

    public ServicesManager getServicesManager() {
        if (mServicesManager == null) {
            // Each API client here is new and owned only by this manager, not shared with other
            // managers.
            mServicesManager = new ServicesManager(
                    getDataStorage(),
                    new ServicesApi(),
                    new EmergencyApi(),
                    new RegionApi());
        }
        return mServicesManager;
    }

    public PillboxManager getPillboxManager() {
        if (mPillboxManager == null) {
            mPillboxManager = new PillboxManager(
                    getDataStorage(),
                    new PillboxApi());
        }
        return mPillboxManager;
    }

    public NotificationsManager getNotificationsManager() {
        if (mNotificationsManager == null) {
            mNotificationsManager = new NotificationsManager(getDataStorage(), new NotificationRepositoryImpl());
        }
        return mNotificationsManager;
    }

    public HealthBookManagerImpl getHealthBookManager() {
        if (mHealthBookManager == null) {
            // Shares the external files directory with the managers layer set up in onCreate.
            mHealthBookManager = new HealthBookManagerImpl(getDataStorage(), new HealthBookRepositoryImpl(), getExternalFilesDir(null));
        }
        return mHealthBookManager;
    }

    public CalendarManager getCalendarManager() {
        if (mCalendarManager == null) {
            mCalendarManager = new CalendarManager(getDataStorage(), new CalendarApi());
        }
        return mCalendarManager;
    }

    public DispanserisationManager getDispanserisationManager() {
        if (mDispanserisationManager == null) {
            mDispanserisationManager = new DispanserisationManager(getDataStorage(), new DispanserisationRepositoryImpl());
        }
        return mDispanserisationManager;
    }

    public ForecastManagerImpl getForecastManager() {
        if (mForecastManager == null) {
            ForecastRepositoryImpl forecastRepository = new ForecastRepositoryImpl();
            mForecastManager = new ForecastManagerImpl(forecastRepository, getDataStorage());
        }
        return mForecastManager;
    }

    public SurveyManager getSurveyManager() {
        if (mSurveyManager == null) {
            mSurveyManager = new SurveyManager(getDataStorage(), new SurveyApi());
        }
        return mSurveyManager;
    }

    public AppointmentsManager getAppointmentsManager() {
        if (mAppointmentsManager == null) {
            mAppointmentsManager = new AppointmentsManager(getDataStorage(), new AppointmentsApi());
        }
        return mAppointmentsManager;
    }

    public VaccinationManager getVaccinationManager() {
        if (mVaccinationManager == null) {
            mVaccinationManager = new VaccinationManager(getDataStorage(), new VaccinationApi());
        }
        return mVaccinationManager;
    }

    /**
     * Synchronized, so concurrent first calls still build a single instance.
     */
    public synchronized SmoAppealManager getSmoAppealManager() {
        if (mSmoAppealManager == null) {
            mSmoAppealManager = new SmoAppealManager(new SmoAppealApi(), getDataStorage());
        }
        return mSmoAppealManager;
    }

    /**
     * Synchronized for the same reason as the getter above; the field name lacks the m prefix but
     * works the same way.
     */
    public synchronized WomanCalendarManager getWomanCalendarManager() {
        if (womanCalendarManager == null) {
            womanCalendarManager = new WomanCalendarManager(getDataStorage(), new WomanCalendarApi());
        }
        return womanCalendarManager;
    }

    public NotificationsHelper getNotificationsHelper() {
        return mNotificationsHelper;
    }

    /**
     * Uses the event tag, with each run of characters other than letters, digits and underscores
     * replaced by an underscore, as the analytics event name, with no parameters.
     * mFirebaseAnalytics must already be set by onCreate.
     */
    public void logScreenOpened(Event event) {
        // Worked example: "My services: opened" has its runs " " and ": " each replaced, giving
        // "My_services_opened".
        mFirebaseAnalytics.logEvent(event.tag().replaceAll("\\W+", "_"), new Bundle());
    }

    @Override
    public void logMyServicesOpened() {
        // Each log method below maps one StatisticsManager call to one Event constant, so adding a
        // screen means adding both a method and a constant.
        logScreenOpened(Event.MY_SERVICES_OPENED);
    }

    @Override
    public void logMyCalendarOpened() {
        logScreenOpened(Event.MY_CALENDAR_OPENED);
    }

    @Override
    public void logHealthbookOpened() {
        logScreenOpened(Event.HEALTHBOOK_OPENED);
    }

    @Override
    public void logMyDrugsOpened() {
        logScreenOpened(Event.MY_DRUGS_OPENED);
    }

    @Override
    public void logUserDataOpened() {
        logScreenOpened(Event.USER_DATA_OPENED);
    }

    @Override
    public void logHomeOpened() {
        logScreenOpened(Event.HOME_OPENED);
    }

    public boolean hasPinCode() {
        // Reads the same default preferences that back PreferenceStorage, but through
        // LockPresenter's own keys.
        return LockPresenter.hasPinCode(getDefaultSharedPreferences());
    }

    public void resetPinCode() {
        // Removes the stored pin through LockPresenter; other data in the storage is left
        // untouched.
        LockPresenter.removePinCode(getDefaultSharedPreferences());
    }

    private SharedPreferences getDefaultSharedPreferences() {
        // Calling this repeatedly gives the shared default preferences file, so storage and pin
        // checks stay in step.
        return PreferenceManager.getDefaultSharedPreferences(this);
    }

    public boolean hasNetworkConnection() {
        // Uses the older NetworkInfo API; "connecting" is counted as connected, so true does not
        // promise a usable link yet.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null, which is reported as offline rather than failing.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public StatisticsManager getStatisticsManager() {
        // The application itself is the statistics sink, so callers get analytics without holding
        // Firebase directly.
        return this;
    }

    /**
     * Each tag gives the event name sent to analytics. Renaming a tag logs that screen under a new
     * name.
     */
    private enum Event {
        /**
         * Logged as "My_services_opened" after the tag is cleaned up in logScreenOpened.
         */
        MY_SERVICES_OPENED("My services: opened"),
        MY_CALENDAR_OPENED("My calendar: opened"),
        /**
         * A tag that is a single word followed by ": opened" becomes, for example,
         * "Healthbook_opened".
         */
        HEALTHBOOK_OPENED("Healthbook: opened"),
        MY_DRUGS_OPENED("My drugs: opened"),
        USER_DATA_OPENED("User data: opened"),
        /**
         * The last constant; its tag becomes "Home_opened".
         */
        HOME_OPENED("Home: opened");

        /**
         * Set once in the constructor and never changed afterwards.
         */
        private String tag;

        Event(String tag) {
            this.tag = tag;
        }

        /**
         * Package-private accessor used only by logScreenOpened to build the event name.
         */
        String tag() {
            return tag;
        }

    }

}
