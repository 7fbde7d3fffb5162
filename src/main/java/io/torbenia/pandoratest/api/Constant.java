/*
 * Holds shared date formats, the session header name and the query parameter names used by the API
 * interfaces. All values are static and fixed when the class loads.
 */
package io.torbenia.pandoratest.api;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Only static members, so nothing here needs an instance.
 */
public class Constant {
    /**
     * The same pattern is given to the Gson instance in BaseApi, so JSON dates and
     * API_DATE_TIME_FORMAT agree.
     */
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * Locale.ENGLISH keeps the output the same whatever the device language is.
     */
    public static final SimpleDateFormat API_DATE_TIME_FORMAT = new SimpleDateFormat(DATE_TIME_FORMAT, Locale.ENGLISH);
    /**
     * A date with no time part, for example four-digit year, two-digit month and two-digit day
     * joined by hyphens.
     */
    public static final SimpleDateFormat API_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    /**
     * Uses the device locale as it was when the class loaded. "d" prints the day without a leading
     * zero, and "MMMM" prints the full month name in that locale.
     */
    public static final SimpleDateFormat USER_DATE_FORMAT = new SimpleDateFormat("d MMMM yyyy", Locale.getDefault());

    public static final String HEADER_MGFOMS_SESSIONID = "mgfoms_sessionid";

    /**
     * Each value is the exact name the server expects. Changing one changes the request on the
     * wire for every method that uses it.
     */
    public static class Parameter {
        public static final String EVENT_ID = "eventId";
        public static final String EXECUTION_DATE = "executionDate";
        public static final String DATE = "date";
        /**
         * PAGE_NUMBER and PAGE_SIZE are shared by the calendar event list and the emergency
         * service list.
         */
        public static final String PAGE_NUMBER = "pageNumber";
        public static final String PAGE_SIZE = "pageSize";
        public static final String REPETITIONS_COUNT = "repetitionsCount";
        public static final String TYPE = "type";
        public static final String SATISFACTION = "satisfaction";
        public static final String AVAILABILITY = "availability";
        public static final String COMMENT = "comment";
        public static final String SEX = "sex";
        public static final String BLOOD_TYPE = "bloodType";
        public static final String RH_FACTOR = "rhFactor";
        public static final String EMERGENCY_CONTACT_PHONES = "emergencyContactPhones";
        public static final String CONFIRMATIONS_EMAIL = "confirmationsEmail";
        public static final String REMINDERS_EMAIL = "remindersEmail";
        public static final String POLICY = "policy";
        public static final String UKL = "ukl";
        public static final String REGULAR_DRUGS = "regularDrugs";
        public static final String IMPLANTS = "implants";
        public static final String LACTATION = "lactation";
        public static final String PREGNANCY = "pregnancy";
        public static final String CONFIRMED = "confirmed";
        public static final String DISPENSARY_REGISTRATION = "dispensaryRegistration";
        public static final String SURGERY_AND_TRAUMA = "surgeryAndTrauma";
        public static final String NORMAL_DIASTOLIC_PRESSURE = "normalDiastolicPressure";
        public static final String TITLE = "title";
        public static final String AVAILABLE_TO_DOCTOR = "availableToDoctor";
        public static final String APPOINTMENT_TYPE = "appointmentType";
        public static final String FILE_IDS_TO_BE_KEPT = "fileIdsToBeKept";
        public static final String APPOINTMENT_ID = "appointmentId";
        public static final String SPECIALITY_ID = "specialityId";
        public static final String SERVICE_TYPE_NAME = "serviceTypeName";
        public static final String REFERRAL_ID = "referralId";
        public static final String SERVICE_ID = "serviceId";
        /**
         * Sent by EmergencyApi.sendConfirmation with a ConfirmationStatus value, which Retrofit
         * turns into text.
         */
        public static final String STATUS = "status";
        public static final String LIMIT = "limit";
        public static final String BARCODE = "barcode";
        public static final String DOCTOR_COMPLEX_ID = "doctorComplexId";
        public static final String QUERY = "query";
        public static final String PUSH_REMINDER = "pushReminder";
        public static final String EMAIL_REMINDER = "emailReminder";
        public static final String PUSH_TOKEN = "pushToken";
        public static final String REGION_NAME = "regionName";
        public static final String SCREEN = "screen";
        public static final String CODE = "code";
        public static final String REFRESH_TOKEN = "refreshToken";
        public static final String EMAIL = "email";
        public static final String COURSE_ID = "courseId";
        public static final String KIND_ID = "kindId";
        public static final String KEY = "key";
        public static final String PHONE = "phone";
        public static final String SEND_PUSHES = "sendPushes";
        public static final String DEVICE_ID = "deviceId";
        public static final String PERIODICITY = "periodicity";
        public static final String SEND_REMINDERS_TO_USER = "sendRemindersToUser";
        public static final String SEND_CONFIRMATIONS_TO_USER = "sendConfirmationsToUser";
        public static final String START_TIME = "startTime";
        public static final String END_TIME = "endTime";
        public static final String START_DATE = "startDate";
        public static final String END_DATE = "endDate";
        public static final String DISPLAY_NAME = "displayName";
        public static final String VALUE = "value";
        public static final String SURVEY_ID = "surveyId";
        public static final String OWNER = "owner";
        public static final String SORT_DIRECTION = "sortDirection";
        public static final String SORT_FIELD = "sortField";
        /**
         * Carries the optional event name filter in CalendarApi.getEvents.
         */
        public static final String NAME = "name";
        public static final String DISEASE_TYPE = "diseaseType";
        public static final String DISEASE_DISPLAY_NAME = "diseaseDisplayName";
        public static final String VACCINE_NAME = "vaccineName";
        public static final String DIAGNOSIS_NAME = "diagnosisName";
        public static final String DISEASE_UNIQUE_ID = "diseaseUniqueId";
        public static final String DISEASE_NAME = "diseaseName";
        public static final String DISEASE_CODE = "diseaseCode";
        public static final String UNIQUE_ID = "uniqueId";
        /**
         * Used by both email endpoints, including sendCodeConfirmation, whose argument is named
         * email.
         */
        public static final String ADDRESS = "address";
        public static final String DOCTOR_ID = "doctorId";
        public static final String OTHER = "other";
        /**
         * Weekday keys. Only their string values matter, not the order they are declared in.
         */
        public static final String FRIDAY = "friday";
        public static final String WEDNESDAY = "wednesday";
        public static final String THURSDAY = "thursday";
        public static final String TUESDAY = "tuesday";
        public static final String MONDAY = "monday";
        public static final String SUNDAY = "sunday";
        public static final String SATURDAY = "saturday";
        public static final String PROFILE_ID = "profileId";
        /**
         * Filters the emergency service list.
         */
        public static final String MO_NAME = "moName";
        public static final String FROM_EXECUTION_DATE = "fromExecutionDate";
        public static final String TO_EXECUTION_DATE = "toExecutionDate";
        public static final String FROM_END_DATE = "fromEndDate";
        public static final String TO_END_DATE = "toEndDate";
        public static final String FROM_START_DATE = "fromStartDate";
        public static final String TO_START_DATE = "toStartDate";
        public static final String FILES = "files";
        /**
         * Used as a long in getSettings and as a nullable Long in deleteUserEvent.
         */
        public static final String ID = "id";
        /**
         * FROM_DATE and TO_DATE receive text from ApiUtilsKt.formatDate in both CalendarApi and
         * EmergencyApi.
         */
        public static final String FROM_DATE = "fromDate";
        public static final String TO_DATE = "toDate";
        /**
         * Passed unchanged from CalendarApi.checkEvents.
         */
        public static final String GROUP_BY = "groupBy";
        public static final String NORMAL_SYSTOLIC_PRESSURE = "normalSystolicPressure";
        public static final String BIRTHDAY = "birthday";
        public static final String FULL = "full";

    }
}
