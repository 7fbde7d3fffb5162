/*
 * Extends the event contract with binders for one event's name, dates, comments and place, plus
 * visibility flags for each action.
 */
package io.torbenia.pandoratest.ui.fragment.oncology.view

interface EventView : BaseEventView {

    fun bindName(name: String)

    fun bindDate(date: String)

    fun bindRescheduledDate(date: String)

    fun bindScheduledDate(date: String)

    fun hideDates()

    fun bindDatesInterval(startDate: String, endDate: String)

    /**
     * The patient and doctor comments and the place are nullable, so implementations must handle
     * null.
     */
    fun bindDoctorComment(comment: String?)

    fun bindPatientComment(comment: String?)

    fun bindPlace(place: String?)

    /**
     * Each action control is driven by its own Boolean.
     */
    fun bindConfirmation(visible: Boolean)

    fun bindRejection(visible: Boolean)

    fun bindPickPlace(visible: Boolean)

    fun bindUnconfirmation(visible: Boolean)

    fun bindRescheduling(visible: Boolean)

}
