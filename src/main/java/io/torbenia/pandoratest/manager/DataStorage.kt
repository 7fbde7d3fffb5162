/*
 * Declares the shared state that managers read and write: session and refresh tokens, device id,
 * profile, per-key notification counts, UI preferences such as measurement orders and calendar
 * type, cached reference lists and the server URL. BaseManager2 reads sessionId, refreshToken and
 * deviceId from it, and HealthBookManagerImpl reads healthBookOrder.
 */
package io.torbenia.pandoratest.manager

import io.torbenia.pandoratest.model.DoseUnit
import io.torbenia.pandoratest.model.DrugFormDoseUnit
import io.torbenia.pandoratest.model.Settings
import io.torbenia.pandoratest.model.account.InfoForDoctor
import io.torbenia.pandoratest.model.healthbook.HealthBookType
import io.torbenia.pandoratest.model.notification.ScreenType
import io.torbenia.pandoratest.model.profile.Profile
import io.torbenia.pandoratest.model.profile.SessionProfile
import io.torbenia.pandoratest.ui.fragment.services.Filter
import io.torbenia.pandoratest.ui.view.MonthView
import java.util.Date
import java.util.HashMap

interface DataStorage {
    /**
     * BaseManager2 exposes this to every manager as sessionId; null and empty both mean there is
     * no session.
     */
    var sessionId: String?
    var refreshToken: String?
    var deviceId: String?
    var filter: Filter?
    var profile: Profile?
    fun getNotificationsCount(ukl: String): HashMap<ScreenType, Int?>?
    fun setNotificationsCount(ukl: String, counts: HashMap<ScreenType, Int?>)
    var badgeCount: Int
    var calendarType: MonthView.CalendarType?
    var firebaseToken: String?
    var isFirstScreening: Boolean
    var lastNotificationCheck: Date?
    var lastUserActivityTime: Long
    var settings: Settings?
    var infoForDoctor: InfoForDoctor?
    var pregnancyMeasurementsOrder: List<HealthBookType>?
    var oncologyMeasurementsOrder: List<HealthBookType>?
    var healthBookOrder: List<HealthBookType>
    /**
     * Indicator order is stored per channel id, apart from the fixed order lists above.
     */
    fun getIndicatorsOrder(channelId: Int): List<HealthBookType>?
    fun putIndicatorsOrder(channelId: Int, order: List<HealthBookType>)
    var drugFormDoseUnitList: List<DrugFormDoseUnit>?
    var doseUnitList: List<DoseUnit>?
    var wardProfilesList: List<SessionProfile>?
    /**
     * Base URL of the server the app talks to; null means the hosts written in the code.
     */
    var serverUrl: String?
    fun clear()
    fun updateLastUserActivityTime()
    /**
     * The default implementation applies the same null-or-empty rule as BaseManager2.hasSessionId.
     */
    fun getHasSessionId(): Boolean = (sessionId?.length ?: 0) > 0
}
