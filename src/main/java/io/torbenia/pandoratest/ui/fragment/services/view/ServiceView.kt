/*
 * Extends the confirmation contract with binders for one service's details. Each field binder
 * takes the value to show plus a visibility flag, so a caller can hide a field instead of showing
 * it empty.
 */
package io.torbenia.pandoratest.ui.fragment.services.view

interface ServiceView: ConfirmationServiceView {

    fun bindServiceName(serviceName: String?, visible: Boolean)

    fun bindServiceKind(serviceKind: String?, visible: Boolean)

    fun bindDiagnosis(diagnosis: String?, visible: Boolean)

    fun bindDiagnosisCode(diagnosisCode: String?, visible: Boolean)

    fun bindStartDate(startDate: String?, visible: Boolean)

    fun bindEndDate(endDate: String?, visible: Boolean)

    fun bindDoctor(doctor: String?, visible: Boolean)

    fun bindRegion(regionName: String?, visible: Boolean)

    /**
     * Toggles the whole expertise group at once, separately from the visibility flags of its
     * sanctions, violation and note fields.
     */
    fun bindExpertiseBlockVisibility(visible: Boolean)

    fun bindSanctions(amount: String?, visible: Boolean)

    fun bindViolation(violationName: String?, visible: Boolean)

    fun bindNote(note: String?, visible: Boolean)

    fun bindMedicalOrganization(mo: String?, visible: Boolean)

    fun bindMedicalOrganizationAddress(address: String?, visible: Boolean)

    fun bindServiceConditions(serviceConditions: String?, visible: Boolean)

    fun bindServiceCost(serviceCost: String?, visible: Boolean)

    fun bindReviewVisibility(visible: Boolean)

    /**
     * Ratings arrive as plain integers, with one flag covering both.
     */
    fun bindReview(satisfaction: Int, availability: Int, visible: Boolean)

    fun bindComment(comment: String?, visible: Boolean)

    /**
     * Edit and confirmation enabling are separate from visibility, so a field can be shown but
     * locked.
     */
    fun bindReviewEditEnabled(enabled: Boolean)

    fun bindConfirmationEnabled(enabled: Boolean)

    fun bindConfirmationComment(comment: String?, visible: Boolean)

    /**
     * Confirmed and unconfirmed states take only a title and have no visibility flag.
     */
    fun bindConfirmed(title: String)

    fun bindUnconfirmed(title: String)
}
