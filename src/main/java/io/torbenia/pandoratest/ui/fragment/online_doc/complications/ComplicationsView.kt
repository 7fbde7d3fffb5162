/*
 * Callbacks the complications presenter drives: it hands over the day-grouped map, toggles the
 * visibility of the list and of load-more, and asks the screen to open a complication or the add
 * form for a channel.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.complications

import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel
import io.torbenia.pandoratest.model.online_doc.complication.Complication
import io.torbenia.pandoratest.ui.base.BaseView
import java.util.Date

interface ComplicationsView : BaseView {

    fun bindComplications(complications: Map<Date, List<Complication>>)

    fun bindLoadMoreAvailable(moreAvailable: Boolean)

    fun showComplications()

    fun hideComplications()

    fun openComplication(channel: OnlineDocChannel, complication: Complication, position: Int)

    fun openAddComplication(channel: OnlineDocChannel)

}
