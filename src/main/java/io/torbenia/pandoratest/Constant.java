/*
 * Central holder of shared constants: a session length in milliseconds and four nested groups of
 * plain values (integer request codes, string argument keys, string action names and integer
 * result codes). Nothing here runs logic. Every field is a compile-time constant, so the compiler
 * copies the values into the classes that use them, and a change takes effect only once those
 * classes are rebuilt too. The integer groups are matched by equality, so values must stay
 * distinct within a group. The string groups act as keys or action tags whose exact text must
 * agree wherever it is written and read.
 */
package io.torbenia.pandoratest;

public class Constant {

    /**
     * Thirty minutes in milliseconds: 1000 * 60 * 30 = 1,800,000. The product is evaluated in int
     * and only then widened to long. It fits easily, but a longer span such as 30 days
     * (2,592,000,000) would pass the int maximum of 2,147,483,647 and wrap before widening unless
     * one factor is written as a long literal.
     */
    public static final long SESSION_DURATION = 1000 * 60 * 30;

    /**
     * Codes are declared out of numeric order (for example 1059 sits before 1056), so scan the
     * whole list before adding one. Each value here is currently distinct, and a duplicate would
     * make two requests indistinguishable wherever a returned code is compared against these.
     */
    public static class RequestCode {

        public static final int SHIFT_APPOINTMENT = 1001;

        public static final int REQUEST_UNLOCK_PIN = 1002;

        public static final int LOGIN_WITH_ESIA = 1003;

        public static final int LOGIN_WITH_UKL = 1004;

        public static final int CONFIRMATION = 1005;

        public static final int REVIEW = 1006;

        public static final int COMMENT = 1009;

        public static final int FILTER = 1012;

        public static final int PROFILE = 1010;

        public static final int LOGOUT = 1015;

        public static final int SEND_EMAIL_CODE_CONFIRMATION = 1016;
        public static final int SEND_MO_DATA_CONFIRMATION = 1018;
        public static final int SEND_DENTAL_MO_DATA_CONFIRMATION = 1019;

        public static final int CORRECT_PASSPORT_DATA = 1022;

        public static final int NOTIFICATIONS = 1035;
        public static final int CREATE_APPOINTMENT = 1059;

        public static final int GET_CALENDAR_EVENTS = 1056;

        public static final int EDIT_USER_EVENT = 1058;
        public static final int SAVE_USER_EVENT = 1060;
        public static final int DELETE_USER_EVENT = 1061;
        public static final int VIEW_USER_EVENT = 1062;
        /**
         * The pillbox and course codes from here to SEARCH_EVENTS span 1064 to 1093 but are
         * interleaved out of order: 1066 precedes 1064, and 1067 appears after 1076.
         */
        public static final int CONFIRM_INTAKE = 1066;
        public static final int GET_AVAILABLE_PILLBOXES = 1064;
        public static final int GET_INTAKES = 1065;
        public static final int GET_COURSES = 1069;
        public static final int GET_COURSE_DETAILS = 1070;
        public static final int VIEW_COURSE_DETAILS = 1071;
        public static final int EDIT_COURSE = 1072;
        public static final int GET_DOSE_UNIT_LIST = 1073;
        public static final int GET_DRUG_FORM_DOSE_UNIT_LIST = 1074;
        public static final int SAVE_COURSE = 1076;
        public static final int DELETE_INTAKE_COURSE = 1067;
        public static final int SCREENING_COUNT = 1068;
        public static final int GET_PILLBOX_PROFILE_DETAILS = 1078;
        public static final int VIEW_PILLBOX_PROFILES = 1080;
        public static final int SELECT_SEX = 1082;
        public static final int VIEW_PILLBOX_PROFILE = 1077;
        public static final int EDIT_PILLBOX_PROFILE = 1081;
        public static final int SCREENING = 1086;
        public static final int ADD_DRUG = 1091;
        public static final int DELETE_COURSES = 1090;
        public static final int SCREENING_BY_ID = 1093;
        public static final int SEARCH_EVENTS = 1092;

        public static final int VIEW_SERVICE_DETAILS = 1095;
        public static final int SEND_PERSONAL_DATA_CONFIRMATION = 1101;

        public static final int REQUEST_WRITE_EXTERNAL_PERMISSION = 1103;
        /**
         * CHECK_CONFIRMATION_ALLOWED uses 1173, far above its listed neighbours 1103 and 1116; it
         * sits between 1172 and 1174 only numerically.
         */
        public static final int CHECK_CONFIRMATION_ALLOWED = 1173;
        public static final int CONFIRM_USER_ACTIVE = 1116;
        public static final int LOGIN_BY_POLICY = 1117;

        public static final int LOAD_INSTRUCTION_LIST = 1124;
        public static final int CAMERA = 1127;
        public static final int SCAN_CODE = 1128;

        public static final int PICK_IMAGES = 1131;

        public static final int LOAD_STATISTICS = 1132;
        public static final int LOAD_SURVEYS = 1133;
        public static final int LOAD_ATTACHMENTS = 1134;
        public static final int LOAD_ATTACHMENTS_ZIP = 1135;

        public static final int EDIT_SURVEY = 1136;
        public static final int DELETE_SURVEY = 1137;
        public static final int VIEW_SURVEY = 1138;
        public static final int SELECT_TYPE = 1142;
        public static final int CREATE_SURVEY = 1144;
        public static final int SHOW_REFERRALS = 1141;
        public static final int VIEW_ATTACHMENT = 1140;
        public static final int SELECT_END_PREGNANCY_REASON = 1151;


        public static final int SHOW_APPOINTMENT_DETAILS = 1149;
        public static final int SET_INITIAL_PARAMETERS = 1150;
        public static final int SHARE_REPORT = 1160;
        public static final int SHOW_RECIPES = 1120;

        public static final int VIEW_WARNINGS = 1158;

        public static final int VIEW_EVENTS = 1162;
        public static final int VIEW_EVENT = 1163;
        public static final int CORRECT_SNILS_DATA = 1165;
        public static final int VIEW_CALENDAR_VACCINATION_INFO = 1166;
        public static final int EDIT_VACCINATION_CONFIRMATION = 1167;
        public static final int EDIT_EPIDEMIC_VACCINATION = 1168;
        public static final int VIEW_EPIDEMIC_VACCINATION = 1169;

        public static final int EDIT_EMAIL = 1172;
        public static final int FEEDBACK = 1174;
        public static final int VIEW_MO_ATTACHMENTS = 1175;
        public static final int PICK_EVENT_PLACE = 1179;
        public static final int CREATE_EVENT = 1185;
        public static final int EDIT_EVENT = 1187;
        public static final int PICK_EVENT_TYPE = 1184;
        /**
         * The only five-digit code in the group. It still differs from every other value,
         * including 1078 (GET_PILLBOX_PROFILE_DETAILS), which shares its last four digits.
         */
        public static final int PICK_CONFIRMATION_EVENT_DATE = 11078;
        public static final int VIEW_CYCLES = 1188;
        public static final int VIEW_CYCLE = 1189;
        public static final int VIEW_WARD = 1190;
        public static final int EDIT_WOMAN_CYCLE_DURATION = 1181;
        public static final int CREATE_PILLBOX_PROFILE = 1193;

        public static final int EDIT_PHONE = 1194;
        public static final int EDIT_ADDRESS = 1195;
        public static final int SELECT_HOUSE_TYPE = 1196;
    }

    /**
     * String keys for passing values between components. Each text is distinct within the group,
     * so two keys never address the same entry. Values must match exactly, including any
     * whitespace, on both the writing and the reading side.
     */
    public static class Argument {
        public static final String AGE = "age";
        public static final String FILTER = "filter";
        public static final String COMMENT = "comment";
        public static final String VACCINATION = "vaccination";

        public static final String ATTACHMENT = "attachment";
        public static final String DATE = "date";
        public static final String TYPE = "type";

        public static final String PROFILE = "profile";
        public static final String PROFILE_ID = "profile_id";
        /**
         * Same text as the header name under which AppointmentsApi sends the session id, though
         * that class writes the literal rather than referring to this constant.
         */
        public static final String MGFOMS_SESSIONID = "mgfoms_sessionid";

        public static final String APPOINTMENT = "appointment";
        public static final String MEDICAL_ORGANIZATION = "medical_organization";
        public static final String SPECIALITY_ID = "speciality_id";
        public static final String SCHEDULE = "schedule";
        public static final String DRUG = "drug";

        public static final String URL = "url";
        public static final String DRUGS = "drugs";
        public static final String COURSE_ID = "course_id";
        public static final String COURSE = "course";
        public static final String CONTACTS = "contacts";
        public static final String PILLBOX_PROFILE = "pillbox_profile";

        public static final String SESSION_EXPIRED = "session_expired";
        public static final String MESSAGE = "message";
        public static final String RECIPE = " recipe";
        public static final String ACTION = "action";
        public static final String AVAILABILITY = "availability";
        public static final String POSITION = "position";
        public static final String AVAILABILITY_DATE = "availability_date";
        public static final String PILLBOX_ID = "pillbox_id";
        public static final String VALUES = "values";
        public static final String VALUE = "value";
        public static final String SERVICE = "service";
        public static final String APPOINTMENT_TYPE = "appointment_type";
        public static final String REFERRAL = "referral";
        public static final String CANCELABLE = "cancelable";
        public static final String APPOINTMENT_ID = "appointment_id";
        public static final String REFERRALS = "referrals";
        public static final String RESULT = "result";
        public static final String PATH = "path";
        public static final String SURVEY = "survey";

        public static final String PREGNANCY = "pregnancy";
        public static final String MAX_VALUE = "max_value";

        public static final String EMAIL_STATE = "email_state";
        public static final String CONFIRMED = "confirmed";

        public static final String CODE = "code";

        public static final String IS_CORRECT = "is_correct";

        public static final String FORECAST = "forecast";
        public static final String TITLE = "title";

        public static final String FOOTER = "footer";
        public static final String EVENT_SETTINGS = "event_settings";
        public static final String RECIPES = "recipes";
        public static final String PAGE = "page";
        public static final String SATISFACTION = "satisfaction";
    }

    /**
     * Action tags compared as strings. Unlike the request codes these are text, so a typo on
     * either side still compiles but never matches. UPDATE_ITEM and DELETE_ITEM are generic, while
     * the later tags name a specific appointment, survey or attachment operation.
     */
    public static class Action {
        public static final String UNAUTHORIZED = "unauthorized";
        public static final String SERVER_ERROR = "server_error";
        public static final String UPDATE_ITEM = "update_item";
        public static final String DELETE_ITEM = "delete_item";
        public static final String ACTION_CLEAR_TASK = "clear_task";
        public static final String REFRESH_PROFILE = "refresh_profile";
        public static final String CANCEL_APPOINTMENT = "cancel_appointment";
        public static final String SHIFT_APPOINTMENT = "shift_appointment";
        public static final String OPEN_SURVEYS = "open_surveys";
        public static final String DELETE_SURVEY = "delete_survey";
        public static final String DELETE_ATTACHMENT = "delete_attachment";
        public static final String SET_APPOINTMENT_REMINDERS = "set_appointment_reminders";

    }

    /**
     * Result codes 1001 and 1002 numerically equal RequestCode.SHIFT_APPOINTMENT and
     * REQUEST_UNLOCK_PIN, so compare them only against result values, never against request codes.
     * Both lie above Android's Activity.RESULT_FIRST_USER (1), apart from RESULT_OK (-1) and
     * RESULT_CANCELED (0).
     */
    public static class ResultCode {
        public static final int RESULT_CODE_EDITED = 1001;
        public static final int RESULT_CODE_DELETED = 1002;
    }

}
