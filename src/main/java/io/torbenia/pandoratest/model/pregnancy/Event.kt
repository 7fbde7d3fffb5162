/*
 * Holds one scheduled event as an immutable Serializable value; every field except id may be null.
 */
package io.torbenia.pandoratest.model.pregnancy

import java.io.Serializable
import java.util.Date

/**
 * Each EventAction slot describes one step on the event, and doctor and patient states are kept
 * apart.
 */
data class Event(
    val id: Long,
    val name: String?,
    val fromDate: Date?,
    val toDate: Date?,
    val doctorComment: String?,
    val patientComment: String?,
    val planningType: EventPlanningType?,
    val planning: EventAction?,
    val confirmation: EventAction?,
    val unconfirmation: EventAction?,
    val rejection: EventAction?,
    val doctorState: EventState?,
    val patientState: EventState?
) : Serializable
