/*
 * Maps calendar event kinds to drawable icon ids, so that an Event and an EventType with the same
 * WomanCalendarEventType get the same icon.
 */
package io.torbenia.pandoratest.ui.fragment.woman_calendar.utils

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.model.woman_calendar.Event
import io.torbenia.pandoratest.model.woman_calendar.EventType
import io.torbenia.pandoratest.model.woman_calendar.WomanCalendarEventType
import io.torbenia.pandoratest.model.woman_calendar.WomanCalendarEventType.*

val Event?.iconRes: Int?
    get() = getIconsRes(this?.eventType)

/**
 * Like the Event extension, a null receiver passes a null type and so gets no icon.
 */
val EventType?.iconRes: Int?
    get() = getIconsRes(this?.type)

/**
 * Returns null for a null type and for any kind not listed below, so callers must handle a missing
 * icon.
 */
private fun getIconsRes(eventType: WomanCalendarEventType?): Int? {
    return when (eventType) {
        // All four menstruation kinds, including the predicted next start, share one drop icon.
        MENSTRUATION_START, MENSTRUATION, MENSTRUATION_END, NEXT_MENSTRUATION_START -> {
            R.drawable.ic_drop
        }
        PREGNANCY, CONFIRMED_PREGNANCY -> R.drawable.ic_pregnancy2
        NEXT_OVULATION, OVULATION -> R.drawable.ic_ovul
        INTERMENSTRUAL_DISCHARGE -> R.drawable.ic_drop_half
        PREGNANCY_END -> R.drawable.ic_pregnancy_end
        MENOPAUSE -> R.drawable.ic_pause
        UNPROTECTED_CONTACT -> R.drawable.ic_heart
        PROTECTED_CONTACT -> R.drawable.ic_cond
        SPIRAL -> R.drawable.ic_spiral
        ORAL_CONTRACEPTIVES -> R.drawable.ic_oral
        else -> null
    }
}
