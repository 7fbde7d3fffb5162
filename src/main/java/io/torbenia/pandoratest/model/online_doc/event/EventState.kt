/*
 * Gives the three states Event stores for its doctor and patient.
 */
package io.torbenia.pandoratest.model.online_doc.event

enum class EventState {
	NONE,
	CONFIRMED,
	DECLINED
}
