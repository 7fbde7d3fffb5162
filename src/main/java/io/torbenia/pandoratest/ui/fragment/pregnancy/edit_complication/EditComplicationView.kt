/*
 * Declares the calls the presenter makes on its screen: binding the formatted date, kinds and
 * comment, switching the kinds placeholder, opening the pickers and reporting a saved
 * complication.
 */
package io.torbenia.pandoratest.ui.fragment.pregnancy.edit_complication

import io.torbenia.pandoratest.model.pregnancy.Complication
import io.torbenia.pandoratest.model.pregnancy.ComplicationKind
import io.torbenia.pandoratest.ui.base.BaseView
import java.util.Date

interface EditComplicationView : BaseView {

    fun selectDate(selectedDate: Date?, maxDate: Date)
    fun bindDate(date: String)
    fun bindKinds(kinds: String)
    fun notifyEditComplicationSuccessful(complication: Complication)
    fun notifyCreateComplicationSuccessful(complication: Complication)
    fun bindComment(comment: String?)
    fun selectComplicationKind(complicationKinds: List<ComplicationKind>, allComplicationKinds: List<ComplicationKind>)
    fun showKinds()
    fun showNoKinds()
}
