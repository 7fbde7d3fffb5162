/*
 * Persists session, account and screen state in one SharedPreferences file, one entry per Key
 * constant. Strings and numbers go straight through the typed get/put helpers. Objects, lists and
 * maps are turned into JSON by a shared Gson instance and parsed back on read, and storing a null
 * object removes its entry. Each write opens and applies its own editor. The notification counts
 * and indicator orders are read-modify-write: the whole JSON map is loaded, one entry is changed,
 * and the map is stored again. clear() wipes the file except for the server URL.
 */
package io.torbenia.pandoratest.manager;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import io.torbenia.pandoratest.model.DoseUnit;
import io.torbenia.pandoratest.model.DrugFormDoseUnit;
import io.torbenia.pandoratest.model.Settings;
import io.torbenia.pandoratest.model.account.InfoForDoctor;
import io.torbenia.pandoratest.model.healthbook.HealthBookType;
import io.torbenia.pandoratest.model.notification.ScreenType;
import io.torbenia.pandoratest.model.profile.Profile;
import io.torbenia.pandoratest.model.profile.SessionProfile;
import io.torbenia.pandoratest.model.screening.ScreeningResponse;
import io.torbenia.pandoratest.ui.fragment.measurements.MeasurementsSection;
import io.torbenia.pandoratest.ui.fragment.services.Filter;
import io.torbenia.pandoratest.ui.view.MonthView;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PreferenceStorage implements DataStorage {
    /**
     * The SparseArray adapter is registered only for SparseArray<ScreeningResponse>; every other
     * type goes through Gson's default handling.
     */
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(new TypeToken<SparseArray<ScreeningResponse>>() {
            }.getType(), new SparseArrayTypeAdapter<ScreeningResponse>(ScreeningResponse.class))
            .create();

    /**
     * Each constant's name() is the preference key, so renaming a constant makes values stored
     * under the old name unreachable.
     */
    enum Key {
        SESSION_ID,
        PROFILE,
        INFO_FOR_DOCTOR,
        FIREBASE_TOKEN,
        REFRESH_TOKEN,
        DEVICE_ID,
        FILTER,
        LAST_NOTIFICATIONS_CHECK,
        DOSE_UNITS,
        FORM_DOSE_UNIT,
        SCREENING_RESPONSE,
        FIRST_SCREENING,
        LAST_USER_ACTIVITY_TIME,
        CALENDAR_TYPE,
        SETTINGS,
        WARD_PROFILES,
        NOTIFICATIONS_COUNT,
        BADGE_COUNT,
        HEALTH_BOOK_ORDER,
        PREGNANCY_MEASUREMENTS_ORDER,
        ONCOLOGY_MEASUREMENTS_ORDER,
        INDICATORS_ORDER,
        SERVER_URL,
    }

    private final SharedPreferences mPreferences;

    public PreferenceStorage(SharedPreferences preferences) {
        mPreferences = preferences;
    }

    @Override
    public String getSessionId() {
        return getString(Key.SESSION_ID, "");
    }

    @Override
    public void setSessionId(String sessionId) {
        putString(Key.SESSION_ID, sessionId);
        // A new session id also stamps the activity time with now, so a fresh session never starts
        // with a stale or missing timestamp.
        putLong(Key.LAST_USER_ACTIVITY_TIME, System.currentTimeMillis());
    }

    @Override
    public boolean getHasSessionId() {
        return !TextUtils.isEmpty(getSessionId());
    }

    @Override
    public long getLastUserActivityTime() {
        // Long.MIN_VALUE is returned when no time was ever stored, which orders before any real
        // timestamp.
        return getLong(Key.LAST_USER_ACTIVITY_TIME, Long.MIN_VALUE);
    }

    @Override
    public void setLastUserActivityTime(long time) {
        putLong(Key.LAST_USER_ACTIVITY_TIME, time);
    }

    @Override
    public void updateLastUserActivityTime() {
        setLastUserActivityTime(System.currentTimeMillis());
    }

    @Override
    public void clear() {
        // Removes every key in this preferences file, including tokens and the device id, not only
        // session data. Only the server setting is kept.
        String serverUrl = getServerUrl();
        // Android's editor performs clear() before any puts in the same edit, so the server URL
        // survives. A null URL is passed to putString, which removes that key instead.
        mPreferences.edit().clear().putString(Key.SERVER_URL.name(), serverUrl).apply();
    }

    @Override
    public String getServerUrl() {
        // Unlike the token and device-id getters, which default to an empty string, this returns
        // null when nothing is stored.
        return getString(Key.SERVER_URL, null);
    }

    @Override
    public void setServerUrl(String serverUrl) {
        putString(Key.SERVER_URL, serverUrl);
    }

    @Override
    public void setProfile(Profile profile) {
        if (profile == null) {
            remove(Key.PROFILE);
        } else {
            // The profile is saved as JSON using the Profile class as the declared type; a null
            // profile deletes the entry instead.
            String val = GSON.toJson(profile, Profile.class);
            putString(Key.PROFILE, val);
        }
    }

    @Override
    public Profile getProfile() {
        String json = getString(Key.PROFILE, null);
        // TextUtils.isEmpty covers both a missing key (null) and an empty string, and in both
        // cases no profile is returned.
        if (!TextUtils.isEmpty(json)) {
            return GSON.fromJson(json, Profile.class);
        }
        return null;
    }

    @Override
    public void setInfoForDoctor(InfoForDoctor info) {
        if (info == null) {
            remove(Key.INFO_FOR_DOCTOR);
        } else {
            String val = GSON.toJson(info, InfoForDoctor.class);
            putString(Key.INFO_FOR_DOCTOR, val);
        }
    }

    @Override
    public InfoForDoctor getInfoForDoctor() {
        String json = getString(Key.INFO_FOR_DOCTOR, null);
        if (!TextUtils.isEmpty(json)) {
            return GSON.fromJson(json, InfoForDoctor.class);
        }
        return null;
    }

    @Override
    public void setFirebaseToken(String token) {
        putString(Key.FIREBASE_TOKEN, token);
    }

    @Override
    public String getFirebaseToken() {
        return getString(Key.FIREBASE_TOKEN, "");
    }

    @Override
    public void setRefreshToken(String token) {
        putString(Key.REFRESH_TOKEN, token);
    }

    @Override
    public String getRefreshToken() {
        return getString(Key.REFRESH_TOKEN, "");
    }

    @Override
    public void setDeviceId(String deviceId) {
        putString(Key.DEVICE_ID, deviceId);
    }

    @Override
    public String getDeviceId() {
        return getString(Key.DEVICE_ID, "");
    }

    @Override
    public void setFilter(Filter filter) {
        if (filter == null) {
            remove(Key.FILTER);
        } else {
            putString(Key.FILTER, GSON.toJson(filter, Filter.class));
        }
    }

    @Override
    public Filter getFilter() {
        String json = getString(Key.FILTER, null);
        if (!TextUtils.isEmpty(json)) {
            return GSON.fromJson(json, Filter.class);
        }
        return null;
    }

    @Override
    public void setLastNotificationCheck(Date date) {
        // The date must not be null: getTime() is called on it directly. Only the millisecond
        // value is stored.
        putLong(Key.LAST_NOTIFICATIONS_CHECK, date.getTime());
    }

    @Override
    public Date getLastNotificationCheck() {
        // With nothing stored this yields the epoch (0 ms), so every notification counts as newer
        // than the last check.
        return new Date(getLong(Key.LAST_NOTIFICATIONS_CHECK, 0));
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<DoseUnit> getDoseUnitList() {
        // Unlike getWardProfilesList, this returns null rather than an empty list when nothing is
        // stored.
        String json = getString(Key.DOSE_UNITS, "");
        if (!TextUtils.isEmpty(json)) {
            Type type = new TypeToken<List<DoseUnit>>() {
            }.getType();
            // The TypeToken keeps the element type, so Gson builds DoseUnit objects instead of
            // generic maps.
            return GSON.fromJson(json, type);
        }
        return null;
    }

    @Override
    public void setDoseUnitList(List<? extends DoseUnit> doseUnitList) {
        Type type = new TypeToken<List<DoseUnit>>() {
        }.getType();
        String json = GSON.toJson(doseUnitList, type);
        putString(Key.DOSE_UNITS, json);
    }

    @Override
    public void setDrugFormDoseUnitList(List<? extends DrugFormDoseUnit> drugFormDoseUnitList) {
        Type type = new TypeToken<List<DrugFormDoseUnit>>() {
        }.getType();
        String json = GSON.toJson(drugFormDoseUnitList, type);
        putString(Key.FORM_DOSE_UNIT, json);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<DrugFormDoseUnit> getDrugFormDoseUnitList() {
        String json = getString(Key.FORM_DOSE_UNIT, "");
        if (!TextUtils.isEmpty(json)) {
            Type type = new TypeToken<List<DrugFormDoseUnit>>() {
            }.getType();
            return GSON.fromJson(json, type);
        }
        return null;
    }

    @Override
    public void setFirstScreening(boolean isFirst) {
        putBoolean(Key.FIRST_SCREENING, isFirst);
    }

    @Override
    public boolean isFirstScreening() {
        // Reports true until setFirstScreening(false) has been stored.
        return getBoolean(Key.FIRST_SCREENING, true);
    }

    @Override
    public void setCalendarType(MonthView.CalendarType calendarType) {
        // Goes through put(), so a null type removes the entry and the getter falls back to MONTH.
        put(Key.CALENDAR_TYPE, calendarType);
    }

    @Override
    public MonthView.CalendarType getCalendarType() {
        MonthView.CalendarType type = get(Key.CALENDAR_TYPE, MonthView.CalendarType.class);
        return type == null ? MonthView.CalendarType.MONTH : type;
    }

    @Override
    public void setSettings(Settings settings) {
        if (settings == null) {
            remove(Key.SETTINGS);
        } else {
            put(Key.SETTINGS, settings);
        }
    }

    @Override
    public Settings getSettings() {
        // Returns null when no settings are stored; setSettings(null) removes them.
        return get(Key.SETTINGS, Settings.class);
    }

    @Override
    public void setWardProfilesList(List<SessionProfile> wardProfilesList) {
        Type type = new TypeToken<List<SessionProfile>>() {
        }.getType();
        String json = GSON.toJson(wardProfilesList, type);
        putString(Key.WARD_PROFILES, json);
    }

    @Override
    public List<SessionProfile> getWardProfilesList() {
        String json = getString(Key.WARD_PROFILES, "");
        if (!TextUtils.isEmpty(json)) {
            Type type = new TypeToken<List<SessionProfile>>() {
            }.getType();
            return GSON.fromJson(json, type);
        }
        // An empty list is returned when nothing is stored, so callers can iterate without a null
        // check.
        return new ArrayList<>();
    }

    @Override
    public void setNotificationsCount(String sessionId,HashMap<ScreenType, Integer> notificationsMap) {
        Type type = new TypeToken<HashMap<String,HashMap<ScreenType, Integer>>>() {
        }.getType();
        // Counts for all sessions live in one map keyed by session id. Each write reloads that map
        // and replaces only this session's entry.
        HashMap< String,HashMap<ScreenType, Integer>> map = get(Key.NOTIFICATIONS_COUNT, type);
        if (map == null) {
            map = new HashMap<>();
        }
        // An empty session id leaves the map unchanged, but the map is still written back.
        if (!TextUtils.isEmpty(sessionId)) {
            map.put(sessionId, notificationsMap);
        }

        put(Key.NOTIFICATIONS_COUNT, map);
    }

    @Override
    public HashMap<ScreenType, Integer> getNotificationsCount(String sessionId) {
        Type type = new TypeToken<HashMap<String,HashMap<ScreenType, Integer>>>() {
        }.getType();
        HashMap<String,HashMap<ScreenType, Integer>>map=  get(Key.NOTIFICATIONS_COUNT,  type);
        if (map == null) {
            map = new HashMap<>();
        }
        HashMap<ScreenType, Integer> notificationsMap = null;
        // A null or empty session id skips the lookup and falls through to the all-zero map below.
        if (!TextUtils.isEmpty(sessionId)) {
            notificationsMap = map.get(sessionId);
        }

        // No stored counts: every screen starts at zero
        if (notificationsMap == null) {
            notificationsMap = new HashMap<>();
            for (ScreenType screen : ScreenType.values()) {
                notificationsMap.put(screen, 0);
            }
        }
        return notificationsMap;
    }

    @Override
    public void setBadgeCount(int count) {
        putInt(Key.BADGE_COUNT, count);
    }

    @Override
    public int getBadgeCount() {
        return getInt(Key.BADGE_COUNT, 0);
    }

    @Override
    public List<HealthBookType> getHealthBookOrder() {
        List<HealthBookType> order = get(Key.HEALTH_BOOK_ORDER, new TypeToken<List<HealthBookType>>() {
        }.getType());
        // Nothing saved yields the default order defined by MeasurementsSection.HEALTH_BOOK.
        return order == null ? MeasurementsSection.HEALTH_BOOK.getTypes() : order;
    }

    @Override
    public void setHealthBookOrder(List<? extends HealthBookType> healthBookType) {
        // A null list removes the entry, so the next read returns the default order again.
        put(Key.HEALTH_BOOK_ORDER, healthBookType);
    }

    @Override
    public List<HealthBookType> getPregnancyMeasurementsOrder() {
        List<HealthBookType> order = get(Key.PREGNANCY_MEASUREMENTS_ORDER, new TypeToken<List<HealthBookType>>() {
        }.getType());
        // Falls back to the PREGNANCY section's default order when none has been saved.
        return order == null ? MeasurementsSection.PREGNANCY.getTypes() : order;
    }

    @Override
    public void setPregnancyMeasurementsOrder(List<? extends HealthBookType> measurements) {
        put(Key.PREGNANCY_MEASUREMENTS_ORDER, measurements);
    }

    @Override
    public List<HealthBookType> getOncologyMeasurementsOrder() {
        List<HealthBookType> order = get(Key.ONCOLOGY_MEASUREMENTS_ORDER, new TypeToken<List<HealthBookType>>() {
        }.getType());
        // Falls back to the ONCOLOGY section's default order when none has been saved.
        return order == null ? MeasurementsSection.ONCOLOGY.getTypes() : order;
    }

    @Override
    public void setOncologyMeasurementsOrder(List<? extends HealthBookType> measurements) {
        put(Key.ONCOLOGY_MEASUREMENTS_ORDER, measurements);
    }

    private String getString(Key key, String defValue) {
        return mPreferences.getString(key.name(), defValue);
    }

    private void putString(Key key, String value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following get already sees the new value.
        mPreferences.edit().putString(key.name(), value).apply();
    }

    private void putLong(Key key, long value) {
        mPreferences.edit().putLong(key.name(), value).apply();
    }

    private long getLong(Key key, long defValue) {
        return mPreferences.getLong(key.name(), defValue);
    }

    private void putInt(Key key, int value) {
        mPreferences.edit().putInt(key.name(), value).apply();
    }

    private int getInt(Key key, int defValue) {
        return mPreferences.getInt(key.name(), defValue);
    }

    private void putBoolean(Key key, boolean value) {
        mPreferences.edit().putBoolean(key.name(), value).apply();
    }

    private boolean getBoolean(Key key, boolean defValue) {
        return mPreferences.getBoolean(key.name(), defValue);
    }

    @SuppressWarnings("unchecked")
    private <T> void put(Key key, Object object) {
        if (object == null) {
            remove(key);
        } else {
            putString(key, GSON.toJson(object));
        }
    }

    private <T> T get(Key key, Class<T> cls) {
        String json = getString(key, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // Used for plain classes and enums; returns null for a missing or empty entry.
        return GSON.fromJson(json, cls);
    }

    private <T>T get(Key key, Type type) {
        String json = getString(key, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // The Type overload is needed for generic values such as List<HealthBookType>; a Class
        // would leave the elements as untyped maps.
        return GSON.fromJson(json, type);
    }

    private void remove(Key key) {
        mPreferences.edit().remove(key.name()).apply();
    }

    @Override
    public void putIndicatorsOrder(int screen, List<? extends HealthBookType> order) {
        Type type = new TypeToken<Map<Integer, List<HealthBookType>>>() {
        }.getType();
        // All screens share one map under INDICATORS_ORDER, keyed by screen number. Gson writes
        // the Integer keys as JSON strings, and the TypeToken turns them back into Integers on
        // read.
        Map<Integer, List<HealthBookType>> map = get(Key.INDICATORS_ORDER, type);
        if (map == null) {
            map = new HashMap<>();
        }
        // Copying into a new ArrayList turns the wildcard list into the List<HealthBookType> the
        // map needs. It also keeps the stored value independent of the caller's list.
        map.put(screen, new ArrayList<>(order));
        String json = GSON.toJson(map, type);
        putString(Key.INDICATORS_ORDER, json);
    }

    @Override
    public List<HealthBookType> getIndicatorsOrder(int screen) {
        Type type = new TypeToken<Map<Integer, List<HealthBookType>>>() {
        }.getType();
        Map<Integer, List<HealthBookType>> map = get(Key.INDICATORS_ORDER, type);
        if (map != null) {
            // Returns null both when no orders exist and when this screen has none; there is no
            // default order here.
            return map.get(screen);
        }
        return null;
    }

    /**
     * Reads and writes SparseArray<T> for a concrete T. Because T is erased, the TypeTokens below
     * only know a type variable, so classOfT supplies the real element class when reading.
     */
    static class SparseArrayTypeAdapter<T> extends TypeAdapter<SparseArray<T>> {
        /**
         * A separate plain Gson without this adapter registered, so serializing a SparseArray here
         * does not call back into this adapter.
         */
        private final Gson gson = new Gson();
        private final Type typeOfSparseArrayOfT = new TypeToken<SparseArray<T>>() {
        }.getType();
        private final Type typeOfSparseArrayOfObject = new TypeToken<SparseArray<Object>>() {
        }.getType();

        private final Class<T> classOfT;

        public SparseArrayTypeAdapter(Class<T> classOfT) {
            this.classOfT = classOfT;
        }

        @Override
        public void write(JsonWriter out, SparseArray<T> value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                JsonElement tree = gson.toJsonTree(value, typeOfSparseArrayOfT);
                gson.toJson(tree, out);
            }
        }

        @Override
        public SparseArray<T> read(JsonReader in) throws IOException {
            // A JSON null is consumed so the reader stays positioned correctly, and null is
            // returned.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            } else {
                // Values are read untyped first, then converted to classOfT one by one
                SparseArray<Object> src = gson.fromJson(in, typeOfSparseArrayOfObject);
                // Capacity is set to the source size, since the copy holds exactly the same keys.
                SparseArray<T> dest = new SparseArray<T>(src.size());

                for (int i = 0; i < src.size(); i++) {
                    int key = src.keyAt(i);
                    Object value = src.get(key);
                    // Each untyped value is turned back into a JSON tree and parsed again as
                    // classOfT, which produces a real T object.
                    JsonElement jsonElement = gson.toJsonTree(value);
                    T newValue = gson.fromJson(jsonElement, classOfT);
                    dest.put(key, newValue);
                }

                return dest;
            }
        }
    }

}
