/*
 * Holds one event: its id, name, optional dates and comments, a surveyRequired flag, one nullable
 * EventAction per action, and the doctor's and patient's EventState, all of serializable types.
 */
package io.torbenia.pandoratest.model.online_doc.event

import java.io.Serializable
import java.util.Date

data class Event(
	val id: Long,
	val name: String,
	val fromDate: Date?,
	val toDate: Date?,
	val scheduledDate: Date?,
	val rescheduledDate: Date?,
	val doctorComment: String?,
	val patientComment: String?,
	val medicalOrganization: String?,
	val surveyRequired: Boolean,
	val rescheduling: EventAction?,
	val confirmation: EventAction?,
	val unconfirmation: EventAction?,
	val rejection: EventAction?,
	val medicalOrganizationSetting: EventAction?,
	val doctorState: EventState?,
	val patientState: EventState?
) : Serializable
