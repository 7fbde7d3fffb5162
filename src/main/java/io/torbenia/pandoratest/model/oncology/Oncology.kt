/*
 * Describes an oncology case with its dates, pause flag, closing reason and diagnosis, as an
 * InitialHealthState.
 */
package io.torbenia.pandoratest.model.oncology

import io.torbenia.pandoratest.model.InitialHealthState

import java.util.Date

data class Oncology(
        val id: Long?,
        val openingDate: Date?,
        val closingDate: Date?,
        val paused: Boolean?,
        val closingReason: String?,
        val diagnosisCode: String?,
        val diagnosisName: String?
) : InitialHealthState() {
    fun hasOncology(): Boolean {
        // Elvis binds tighter than >, so a null id counts as 0: null, 0 or negative ids give
        // false, and 5 gives true.
        return id ?: 0 > 0
    }
}
