/*
 * Error holding a status code, message, parsed error body and raw response text.
 */
package io.torbenia.pandoratest.api.model.exception

import io.torbenia.pandoratest.model.ApiError

data class BaseApiThrowable(
        val code: Int,
        override val message: String?,
        val apiError: ApiError,
        val response: String?
) : Throwable(message) {
    /**
     * Codes from 500 up count as server errors, so 499 does not.
     */
    fun isServerError() = code >= 500

    val apiErrorMessage: String?
        get() = apiError.userMessage

    val hasApiErrorTeapotMessage: Boolean
        get() {
            // True only for code 418 with a non-null, non-empty user message.
            if (code == 418 && apiErrorMessage?.isNotEmpty() == true) {
                return true
            }
            return false
        }
}
