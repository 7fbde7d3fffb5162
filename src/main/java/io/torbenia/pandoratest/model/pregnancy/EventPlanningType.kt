/*
 * Names the two planning types an Event can carry in planningType.
 */
package io.torbenia.pandoratest.model.pregnancy

enum class EventPlanningType {
    CALENDAR, EMIAS
}
