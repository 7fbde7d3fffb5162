/*
 * Holds an editable copy of one ward's second-entitled-person details and keeps it in sync with
 * the view. setWardProfile sets the baseline `ward` and copies its fields into the working fields,
 * then bindSecondEntitled pushes them to the view. Each on*Changed handler normalises and
 * length-caps its input, stores it and calls invalidateOptionsMenu. saveEnabled compares the
 * working fields with the baseline. onClickSave validates the fields in a fixed order and sends
 * them through profileManager, keeping the subscription so it can be disposed on detach or on the
 * next save.
 */
package io.torbenia.pandoratest.ui.fragment.account.presenter

import io.torbenia.pandoratest.manager.ProfileManager
import io.torbenia.pandoratest.model.profile.WardProfile
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.torbenia.pandoratest.ui.fragment.account.view.EditSecondEntitledView
import io.torbenia.pandoratest.util.PhoneTextWatcher
import io.torbenia.pandoratest.util.StringUtils
import io.torbenia.pandoratest.util.clearNonDigit
import io.torbenia.pandoratest.util.getDigitsLength
import io.torbenia.pandoratest.util.isSameDay
import io.torbenia.pandoratest.util.isValidEmail
import io.reactivex.disposables.Disposable
import java.util.Date
import kotlin.math.min

class EditSecondEntitledPresenter(private val profileManager: ProfileManager): BasePresenter<EditSecondEntitledView>() {

    /**
     * Only the latest save subscription is kept: onClickSave disposes the previous one before
     * replacing it, and onDetached disposes it.
     */
    private var disposable: Disposable? = null
    /**
     * Baseline for saveEnabled; the working fields below start as copies of its values and diverge
     * as the user edits.
     */
    private var ward: WardProfile? = null

    private var firstName: String? = null
    private var lastName: String? = null
    private var middleName: String? = null
    private var birthday: Date? = null
    private var documentSeries: String? = null
    private var documentNumber: String? = null
    private var policyOms: String? = null
    private var snils: String? = null
    private var phone: String? = null
    private var email: String? = null

    private val maxFirstNameLength = 255
    private val maxLastNameLength = 255
    private val maxMiddleNameLength = 255
    /**
     * The change handlers cut cleaned input to at most these lengths, so the validity checks below
     * reduce to an exact-length test.
     */
    private val documentSeriesLength = 4
    private val documentNumberLength = 6
    private val snilsLength = 11
    private val phoneLength = 11
    private val maxEmailLength = 50

    /**
     * True as soon as any working field differs from the ward or the date counts as changed. With
     * a null ward and every field null, all comparisons match, but isDateChanged returns true, so
     * saving stays enabled.
     */
    val saveEnabled: Boolean
        get() = !(ward?.secondEntitledLastName == lastName &&
                ward?.secondEntitledFirstName == firstName &&
                ward?.secondEntitledMiddleName == middleName &&
                ward?.secondEntitledDocumentSeries == documentSeries &&
                ward?.secondEntitledDocumentNumber == documentNumber &&
                ward?.secondEntitledPolicy == policyOms &&
                ward?.secondEntitledSnils == snils &&
                ward?.secondEntitledPhone == phone &&
                ward?.secondEntitledEmail == email &&
                !isDateChanged)

    private val ukl
        get() = ward?.ukl

    private val isValidPhone
        get() = phone.getDigitsLength() == phoneLength

    private val isValidSnils
        get() = snils.getDigitsLength() == snilsLength

    /**
     * Checks the trimmed text against the length cap and the email format; a null email is
     * invalid.
     */
    private val isValidEmail
        get() = email?.trim()?.let { it.length <= maxEmailLength && it.isValidEmail() } ?: false

    private val isEmptyDocumentSeries
        get() = documentSeries.getDigitsLength() == 0

    /**
     * Compares the raw string length, while the emptiness check above counts digits only.
     */
    private val isValidDocumentSeries
        get() = documentSeries?.length == documentSeriesLength

    private val isEmptyDocumentNumber
        get() = documentNumber.getDigitsLength() == 0

    private val isValidDocumentNumber
        get() = documentNumber?.length == documentNumberLength

    private val isDateChanged: Boolean
        get() {
            // A missing date on either side counts as a change, so saveEnabled is always true
            // while a birthday is unset.
            val date = birthday ?: return true
            val wardDate = ward?.secondEntitledBirthday ?: return true
            return !date.isSameDay(wardDate)
        }


    /**
     * Rebinds here because setWardProfile may run before a view is attached, and
     * bindSecondEntitled skips everything while the view is null.
     */
    override fun onAttached(view: EditSecondEntitledView) {
        bindSecondEntitled()
    }

    override fun onDetached() {
        disposable?.dispose()
    }

    /**
     * Replaces any unsaved edits with the ward's stored values.
     */
    fun setWardProfile(wardProfile: WardProfile?) {
        this.ward = wardProfile
        lastName = wardProfile?.secondEntitledLastName
        firstName = wardProfile?.secondEntitledFirstName
        middleName = wardProfile?.secondEntitledMiddleName
        birthday = wardProfile?.secondEntitledBirthday
        documentSeries = wardProfile?.secondEntitledDocumentSeries
        documentNumber = wardProfile?.secondEntitledDocumentNumber
        policyOms = wardProfile?.secondEntitledPolicy
        snils = wardProfile?.secondEntitledSnils
        phone = wardProfile?.secondEntitledPhone
        email = wardProfile?.secondEntitledEmail

        bindSecondEntitled()
    }

    private fun bindSecondEntitled() {
        view?.run {
            bindLastName(lastName)
            bindFirstName(firstName)
            bindMiddleName(middleName)
            bindBirthDate(StringUtils.formatDate(birthday))
            bindDocumentSeries(documentSeries)
            bindDocumentNumber(documentNumber)
            bindPolicy(policyOms)
            bindSnils(snils)

            // Show a full number without its leading country code
            if (phone?.length == phoneLength && phone?.startsWith("7") == true) {
                bindPhone(phone?.subSequence(1, phoneLength)?.toString())
            }
            else {
                bindPhone(phone)
            }

            bindEmail(email)
        }
    }

    fun onClickSave() {
        when {
            // Series and number are checked as a pair: a filled number needs a 4-character series,
            // and a filled series needs a 6-character number. Only the first failing branch
            // reports an error, so this order sets which error the user sees.
            !isEmptyDocumentNumber && !isValidDocumentSeries ->
                view?.showIncorrectDocumentSeriesError()

            !isEmptyDocumentSeries && !isValidDocumentNumber ->
                view?.showIncorrectDocumentNumberError()

            // Empty optional fields pass; only partially entered SNILS, phone or email values are
            // rejected.
            snils.getDigitsLength() > 0 && !isValidSnils ->
                view?.showIncorrectSnilsError()

            phone.getDigitsLength() > 0 && !isValidPhone ->
                view?.showIncorrectPhoneError()

            email?.run{length > 0 && !isValidEmail} == true ->
                view?.showIncorrectEmailError()

            else -> ukl?.let { ukl ->
                disposable?.dispose()
                // Does nothing when the ward has no ukl. Any field that fails its validity check,
                // such as an empty series, is sent as null. The phone is sent without its first
                // digit, so 11 digits become 10.
                disposable = profileManager.saveWardSecondEntitled(
                    ukl,
                    lastName,
                    firstName,
                    middleName,
                    birthday,
                    if (isValidDocumentSeries) documentSeries else null,
                    if (isValidDocumentNumber) documentNumber else null,
                    policyOms,
                    if (isValidSnils) snils else null,
                    if (isValidPhone) phone?.substring(1, phoneLength) else null,
                    if (isValidEmail) email else null)
                    .executeWithProgress()
                    .subscribe(
                        { profile ->
                            hideProgress()
                            // Progress is hidden before the view is told, and the view receives
                            // the profile returned by the save.
                            view?.notifySaveSecondEntitledSuccessful(profile)
                        },
                        { }
                    )
            }
        }
    }

    fun onFirstNameChanged(firstName: String) {
        // Names are capped at 255 characters but not trimmed.
        this.firstName = firstName.substring(0, min(firstName.length, maxFirstNameLength))
        invalidateOptionsMenu()
    }

    fun onLastNameChanged(lastName: String) {
        this.lastName = lastName.substring(0, min(lastName.length, maxLastNameLength))
        invalidateOptionsMenu()
    }

    fun onMiddleNameChanged(middleName: String) {
        this.middleName = middleName.substring(0, min(middleName.length, maxMiddleNameLength))
        invalidateOptionsMenu()
    }

    fun onClickBirthDate() {
        view?.openDateDialog(birthday)
    }

    fun onPassportSeriesChanged(series: String) {
        // If clearNonDigit yields null, the series becomes null and counts as empty in
        // onClickSave.
        documentSeries = series.clearNonDigit()?.let { it.substring(0, min(it.length, documentSeriesLength)) }
        invalidateOptionsMenu()
    }

    fun onPassportNumberChanged(number: String) {
        documentNumber = number.clearNonDigit()?.let { it.substring(0, min(it.length, documentNumberLength)) }
        invalidateOptionsMenu()
    }

    fun onPolicyOmsChanged(policy: String) {
        // Unlike the other numeric fields, the policy number has no length cap.
        policyOms = PhoneTextWatcher.clearNonDigits(policy)
        invalidateOptionsMenu()
    }

    fun onSnilsChanged(snils: String) {
        this.snils = snils.clearNonDigit()?.let { it.substring(0, min(it.length, snilsLength)) }
        invalidateOptionsMenu()
    }

    fun onPhoneChanged(phone: String) {
        // Keeps at most 11 digits, so isValidPhone holds only when exactly 11 digits were entered.
        this.phone = phone.clearNonDigit()?.let { it.substring(0, min(it.length, phoneLength)) }
        invalidateOptionsMenu()
    }

    fun onEmailChanged(email: String) {
        // Trims before capping, so surrounding spaces never take up part of the 50-character
        // limit.
        email.trim().run {
            this@EditSecondEntitledPresenter.email = substring(0, min(length, maxEmailLength))
        }
        invalidateOptionsMenu()
    }

    /**
     * A null date clears the birthday, which makes isDateChanged true and keeps saving enabled.
     */
    fun onPickDate(date: Date?) {
        birthday = date
        view?.bindBirthDate(StringUtils.formatDate(birthday))
        invalidateOptionsMenu()
    }
}
