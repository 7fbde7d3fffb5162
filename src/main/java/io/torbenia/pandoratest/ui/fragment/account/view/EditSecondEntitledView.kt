/*
 * Drives a form for a WardProfile's second entitled person. It binds each personal and document
 * field, opens a date dialog, shows per-field validation errors and hands back the saved profile.
 */
package io.torbenia.pandoratest.ui.fragment.account.view

import io.torbenia.pandoratest.model.profile.WardProfile
import io.torbenia.pandoratest.ui.base.BaseView
import java.util.Date

interface EditSecondEntitledView : BaseView {
    fun bindFirstName(firstName: String?)
    fun bindLastName(lastName: String?)
    fun bindMiddleName(middleName: String?)
    fun bindEmail(email: String?)
    fun bindPhone(phone: String?)
    fun bindPolicy(policy: String?)
    fun bindSnils(snils: String?)
    fun bindDocumentSeries(documentSeries: String?)
    fun bindDocumentNumber(documentNumber: String?)
    /**
     * The birth date is bound as ready-made text, while openDateDialog takes the raw Date.
     */
    fun bindBirthDate(date: String?)
    fun openDateDialog(date: Date?)
    fun notifySaveSecondEntitledSuccessful(profile: WardProfile)
    fun showIncorrectEmailError()
    fun showIncorrectPhoneError()
    fun showIncorrectSnilsError()
    fun showIncorrectDocumentNumberError()
    fun showIncorrectDocumentSeriesError()
}
