/*
 * Contract the presenter drives: day-keyed complication groups, whether more pages can load, and
 * showing or hiding the list depending on whether any complication exists.
 */
package io.torbenia.pandoratest.ui.fragment.pregnancy.complications

import io.torbenia.pandoratest.model.pregnancy.Complication
import io.torbenia.pandoratest.ui.base.BaseView
import java.util.Date

interface ComplicationsView : BaseView {

    fun bindComplications(complications: Map<Date, List<Complication>>)

    fun bindLoadMoreAvailable(moreAvailable: Boolean)

    fun showComplications()

    fun hideComplications()
}
