/*
 * Pairs an organization's numeric id with its name as a serializable value.
 */
package io.torbenia.pandoratest.model.online_doc.event

import java.io.Serializable

data class MedicalOrganization(
	val id: Long,
	val name: String
) : Serializable
