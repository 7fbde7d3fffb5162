/*
 * Gson-mapped reply to a confirmation request, with a success flag that defaults to false and an
 * optional ConfirmationError.
 */
package io.torbenia.pandoratest.model.service

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ConfirmationResponse(
        @SerializedName("success")
        val isSuccess: Boolean = false,
        @SerializedName("error")
        val error: ConfirmationError? = null
) : Serializable
