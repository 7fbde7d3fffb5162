/*
 * The two stop-condition choices, COUNT or DATE, offered by EventStopConditionModeFragment.
 */
package io.torbenia.pandoratest.ui.fragment.edit_user_event

enum class EventStopConditionMode {
    COUNT,
    DATE
}
