/*
 * Holds one session's identifiers, flags and title as a BaseResponse subtype; only active can
 * change after construction.
 */
package io.torbenia.pandoratest.model.profile

import io.torbenia.pandoratest.model.BaseResponse

data class SessionProfile(
        val id: Long,

        val sessionId: String,

        val ukl: String,

        val ward: Boolean,

        var active: Boolean,

        val title: String)
    : BaseResponse()
