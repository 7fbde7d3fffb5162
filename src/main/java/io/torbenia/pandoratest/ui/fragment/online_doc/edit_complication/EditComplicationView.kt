/*
 * Declares the screen calls EditComplicationPresenter makes: showing text for the date, comment
 * and kinds, switching between the kinds and no-kinds display, opening pickers and reporting a
 * saved complication.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.edit_complication

import io.torbenia.pandoratest.model.online_doc.complication.Complication
import io.torbenia.pandoratest.model.online_doc.complication.ComplicationKind
import io.torbenia.pandoratest.ui.base.BaseView
import java.util.Date

interface EditComplicationView : BaseView {

    fun bindKinds(kinds: String)

    fun bindComment(comment: String?)

    fun bindDate(date: String)

    fun showKinds()

    fun showNoKinds()

    /**
     * The presenter passes the current time as maxDate.
     */
    fun selectDate(selectedDate: Date?, maxDate: Date)

    /**
     * The first list is the current selection and the second is every choice offered.
     */
    fun selectComplicationKind(complicationKinds: List<ComplicationKind>,
                               allComplicationKinds: List<ComplicationKind>)

    fun notifyCreateComplicationSuccessful(complication: Complication)

    fun notifyEditComplicationSuccessful(complication: Complication)
}
