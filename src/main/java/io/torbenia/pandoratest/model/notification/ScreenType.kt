/*
 * Links each notification screen to one menu item; EMIAS maps to DOCTOR_APPOINTMENT.
 */
package io.torbenia.pandoratest.model.notification

import io.torbenia.pandoratest.ui.MenuItem

enum class ScreenType(val menuItem: MenuItem) {
    PILLBOX(MenuItem.PILLBOX),
    CALENDAR(MenuItem.CALENDAR),
    EMIAS(MenuItem.DOCTOR_APPOINTMENT),
    HOME(MenuItem.HOME),
}
