/*
 * The screen contract that NonePresenter drives. The presenter calls exactly one of the title
 * methods, and each list comes with a flag saying whether its section is shown.
 */
package io.torbenia.pandoratest.ui.fragment.dispanserisation.none

import io.torbenia.pandoratest.model.dispanserisation.Event
import io.torbenia.pandoratest.model.dispanserisation.Link
import io.torbenia.pandoratest.ui.base.BaseView

interface NoneView : BaseView {

    fun bindTitlePaused()

    fun bindTitlePreventive()

    fun bindTitleDispanserisation()

    fun bindMessage(message: String?)

    fun bindLinks(list: List<Link>, visible: Boolean)

    fun bindPreventiveEvents()

    fun bindDispanserisationEvents()

    fun bindEvents(events: List<Event>, visible: Boolean)

}
