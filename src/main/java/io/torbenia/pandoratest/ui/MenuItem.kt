/*
 * Fixed set of navigation menu entries, each with a drawable icon, two alternative title string
 * resources and a visibility flag. Entries are listed in declaration order, which is also their
 * ordinal order.
 */
package io.torbenia.pandoratest.ui

import io.torbenia.pandoratest.R

/**
 * For most entries ownerTitleId and wardTitleId are the same resource. MY_DATA, CALENDAR,
 * MY_SURVEYS, PILLBOX and SERVICES use a ward title whose resource name drops the "my" part.
 */
enum class MenuItem(
    val iconId: Int,
    val ownerTitleId: Int,
    val wardTitleId: Int,
    val visible: Boolean
) {
    /**
     * PROFILE uses 0 for the icon and both titles, and 0 is not a valid resource id, so it cannot
     * be resolved like the other entries.
     */
    PROFILE(0, 0, 0, true),
    HOME(R.drawable.ic_home, R.string.ttl_home, R.string.ttl_home, true),
    MY_DATA(R.drawable.ic_my_data, R.string.ttl_my_data, R.string.ttl_data, true),
    /**
     * NOTIFICATIONS is the only entry with visible set to false.
     */
    NOTIFICATIONS(R.drawable.ic_notifications, R.string.ttl_notifications, R.string.ttl_notifications, false),
    DOCTOR_APPOINTMENT(R.drawable.ic_doctor_appointments, R.string.ttl_doctor_appointment, R.string.ttl_doctor_appointment, true),
    PREGNANCY(R.drawable.ic_menu_pregnancy, R.string.ttl_pregnancy, R.string.ttl_pregnancy, true),
    ONLINEDOC(R.drawable.ic_online_doc, R.string.ttl_online_doc, R.string.ttl_online_doc, true),
    CALENDAR(R.drawable.ic_event, R.string.ttl_my_calendar, R.string.ttl_calendar, true),
    WOMAN_CALENDAR(R.drawable.ic_drop_half, R.string.ttl_woman_calendar, R.string.ttl_woman_calendar, true),
    HEALTH_BOOK(R.drawable.ic_diary, R.string.ttl_health_blog, R.string.ttl_health_blog, true),
    MY_SURVEYS(R.drawable.ic_assessment, R.string.ttl_my_surveys, R.string.ttl_surveys, true),
    PILLBOX(R.drawable.ic_menu_drug, R.string.ttl_my_pill, R.string.ttl_pill, true),
    SERVICES(R.drawable.ic_services, R.string.ttl_my_services, R.string.ttl_services, true),
    FEEDBACK(R.drawable.ic_feedback, R.string.ttl_feedback, R.string.ttl_feedback, true),
    ABOUT(R.drawable.ic_info, R.string.ttl_about, R.string.ttl_about, true),
    CHANGE_USER(R.drawable.ic_swap_horiz, R.string.ttl_change_user, R.string.ttl_change_user, true),
    EXIT(R.drawable.ic_exit_to_app, R.string.ttl_exit, R.string.ttl_exit, true);
}
