/*
 * Serializable service confirmation whose date, status and comment are all mutable and nullable.
 */
package io.torbenia.pandoratest.model.service

import java.io.Serializable
import java.util.Date

/**
 * Подтверждение услуги
 */
data class Confirmation(
        var date: Date? = null,
        var status: ConfirmationStatus? = null,
        var comment: String? = null
) : Serializable {
    /**
     * When status is null, both checks return false, so the confirmation counts as neither
     * confirmed nor unconfirmed.
     */
    fun isConfirmed() = status === ConfirmationStatus.CONFIRMED
    fun isUnconfirmed() = status === ConfirmationStatus.UNCONFIRMED
}
