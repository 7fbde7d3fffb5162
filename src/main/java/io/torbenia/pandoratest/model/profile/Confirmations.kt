/*
 * Records a profile's confirmation flags. Each data kind has a nullable Boolean with an optional
 * comment, a date and, for some kinds, an id, and every field defaults to null.
 */
package io.torbenia.pandoratest.model.profile

import java.io.Serializable
import java.util.Date

/**
 * Only the id fields and the screening pair are val, so changing them needs copy().
 */
data class Confirmations(
    var personalData: Boolean? = null,
    var moData: Boolean? = null,
    var moDataComment: String? = null,
    var moDataDate: Date? = null,
    val moDataEosId: String? = null,
    var passportData: Boolean? = null,
    var passportDataComment: String? = null,
    var passportDataDate: Date? = null,
    val passportDataEosId: String? = null,
    val screeningEula: Boolean? = null,
    val screeningEulaDate: Date? = null,
    var dentalMoData: Boolean? = null,
    var dentalMoDataComment: String? = null,
    var dentalMoDataDate: Date? = null,
    var snilsData: Boolean? = null,
    var snilsDataComment: String? = null,
    var snilsDataDate: Date? = null
) : Serializable
