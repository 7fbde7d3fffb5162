package io.torbenia.pandoratest.ui.fragment.dispanserisation.child_dispanserisation

import io.torbenia.pandoratest.model.dispanserisation.DispanserisationStage
import io.torbenia.pandoratest.ui.base.BaseView

/**
 * The presenter calls bindStages first, then either showStages or showEmpty, depending on whether
 * the list is empty.
 */
interface ChildDispanserisationView : BaseView {

    fun bindStages(stages: List<DispanserisationStage>)

    fun showStages()

    fun showEmpty()
}
