package io.torbenia.pandoratest.ui.fragment.edit_user_event

import android.content.Context

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.model.calendar.Periodicity

// Localized title; an empty string when no mode is set.
fun EventStopConditionMode?.getTitle(context: Context): String =
    context.getString(when (this) {
        // A null receiver falls to else, so callers need no null check.
        EventStopConditionMode.COUNT -> R.string.event_stop_condition_mode_count
        EventStopConditionMode.DATE -> R.string.event_stop_condition_mode_date
        else -> R.string.empty
    })

// Localized title; an empty string when no periodicity is set.
fun Periodicity?.getTitle(context: Context): String =
    context.getString(when (this) {
        // Every Periodicity value needs its own branch here. Without one, it would get the empty
        // title.
        Periodicity.ONCE -> R.string.calendar_event_periodicity_once
        Periodicity.DAILY -> R.string.calendar_event_periodicity_daily
        Periodicity.DAYS_OF_WEEK -> R.string.calendar_event_periodicity_days_of_week
        Periodicity.MONTHLY -> R.string.calendar_event_periodicity_monthly
        Periodicity.ANNUALLY -> R.string.calendar_event_periodicity_annually
        else -> R.string.empty
    })
