/*
 * Callbacks the presenter uses to show the child screen for each status and to pass a new state
 * outward.
 */
package io.torbenia.pandoratest.ui.fragment.dispanserisation.common

import io.torbenia.pandoratest.model.dispanserisation.DispanserisationState
import io.torbenia.pandoratest.ui.base.BaseView

interface CommonDispanserisationView : BaseView {

    fun openQuestionary(state: DispanserisationState)

    fun openInProgress(state: DispanserisationState)

    fun openFinished(state: DispanserisationState)

    fun openNone(state: DispanserisationState)

    fun notifyStateChanged(state: DispanserisationState)

}
