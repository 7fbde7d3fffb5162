/*
 * Lists sixteen menu entries as plain constants, with no fields or behaviour attached.
 */
package io.torbenia.pandoratest.ui.activity.main

enum class MenuItem {
    HOME,
    MY_DATA,
    MY_SERVICES,
    MY_FEEDBACK,
    CALENDAR,
    HEALTH_BOOK,
    SURVEYS,
    PILLBOX,
    PREGNANCY,
    WOMAN_CALENDAR,
    GYNECOLOGY,
    DOCTOR_APPOINTMENT,
    MY_APPEALS,
    ABOUT,
    CHANGE_USER,
    EXIT,
}
