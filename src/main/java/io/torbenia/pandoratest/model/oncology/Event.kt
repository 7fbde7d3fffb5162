/*
 * Holds one scheduled event with its date ranges, comments, survey flag, available actions and
 * per-party states.
 */
package io.torbenia.pandoratest.model.oncology

import io.torbenia.pandoratest.model.online_doc.event.EventAction

import java.io.Serializable
import java.util.Date

/**
 * Only place is a var, so it is the one field that can change after construction; any action or
 * state may be null.
 */
class Event(
        val id: Long,
        val name: String,

        val fromDate: Date?,
        val toDate: Date?,

        val scheduledDate: Date?,
        val rescheduledDate: Date?,

        val doctorComment: String?,
        val patientComment: String?,
        var place: String?,

        val surveyRequired: Boolean,

        val rescheduling: EventAction?,
        val confirmation: EventAction?,
        val unconfirmation: EventAction?,
        val rejection: EventAction?,
        val doctorState: EventState?,
        val patientState: EventState?,
        val placeSetting: EventAction?
) : Serializable
