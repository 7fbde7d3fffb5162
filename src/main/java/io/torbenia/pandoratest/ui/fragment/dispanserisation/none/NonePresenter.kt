/*
 * Keeps the most recent dispanserisation state and turns it into NoneView calls. bindState runs
 * both from setState and from onAttached. The state can arrive before a view is attached, and it
 * is drawn once the view appears. Each step reads the state and view freshly, so a missing view or
 * state skips that step.
 */
package io.torbenia.pandoratest.ui.fragment.dispanserisation.none

import io.torbenia.pandoratest.model.dispanserisation.DispanserisationState
import io.torbenia.pandoratest.ui.base.BasePresenter

class NonePresenter : BasePresenter<NoneView>() {

    private var state: DispanserisationState? = null

    override fun onAttached(view: NoneView) {
        bindState()
    }

    fun setState(state: DispanserisationState?) {
        this.state = state
        bindState()
    }

    private fun bindState() {
        bindTitle()
        view?.bindMessage(state?.nextMessage)
        bindLinks()
        bindEvents()
    }

    private fun bindTitle() {
        val state = state ?: return
        // A null nextYear gives the paused title. Otherwise hasPreventiveExamination picks between
        // the preventive title (true) and the dispanserisation title (false).
        if (state.nextYear == null) {
            view?.bindTitlePaused()
        } else {
            if(state.hasPreventiveExamination) {
                view?.bindTitlePreventive()
            } else {
                view?.bindTitleDispanserisation()
            }
        }
    }

    private fun bindLinks() {
        val state = state ?: return
        val view = view ?: return

        // A null list becomes empty. The section is visible only when the original list has at
        // least one item.
        view.bindLinks(state.links ?: emptyList(), !state.links.isNullOrEmpty())
    }

    private fun bindEvents() {
        val state = state ?: return
        // The events header follows hasPreventiveExamination alone, even when the title is the
        // paused one.
        if (state.hasPreventiveExamination) {
            view?.bindPreventiveEvents()
        } else {
            view?.bindDispanserisationEvents()
        }
        view?.bindEvents(state.events ?: emptyList(), !state.events.isNullOrEmpty())
    }

}
