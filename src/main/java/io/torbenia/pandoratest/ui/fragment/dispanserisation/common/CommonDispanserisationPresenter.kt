/*
 * Keeps the current dispanserisation state and turns its status into one of the view's open calls.
 * The fragment sets the state from its arguments or from questionary results, or loadState fetches
 * it. Each assignment goes through the setter, which rebinds the child screen and reports the new
 * state to the view.
 */
package io.torbenia.pandoratest.ui.fragment.dispanserisation.common

import io.torbenia.pandoratest.domain.manager.DispanserisationManager
import io.torbenia.pandoratest.model.dispanserisation.DispanserisationState
import io.torbenia.pandoratest.model.dispanserisation.DispanserisationStatus
import io.torbenia.pandoratest.ui.base.BasePresenter

class CommonDispanserisationPresenter(
    private val dispanserisationManager: DispanserisationManager
) : BasePresenter<CommonDispanserisationView>() {

    /**
     * Each assignment, even of an equal state, reopens the child screen; only a non-null value is
     * reported through notifyStateChanged.
     */
    var state: DispanserisationState? = null
        set(value) {
            field = value
            bindState()
            value?.let {
                onStateChanged(it)
            }
        }

    /**
     * A state that is already known is bound without loading it again.
     */
    override fun onAttached(view: CommonDispanserisationView) {
        if (state == null) {
            loadState()
        } else {
            bindState()
        }
    }

    private fun bindState() {
        val state = state ?: return
        when (state.status) {
            DispanserisationStatus.QUESTIONARY -> {
                view?.openQuestionary(state)
            }

            DispanserisationStatus.IN_PROGRESS -> {
                view?.openInProgress(state)
            }

            DispanserisationStatus.FINISHED -> {
                view?.openFinished(state)
            }

            DispanserisationStatus.NONE -> {
                view?.openNone(state)
            }

            else -> Unit
        }
    }

    private fun loadState() {
        // A success goes through the state setter, so it both binds and notifies; a failure is
        // handled by processException. The subscription is registered with addDisposable.
        addDisposable(
            executeWithProgress(dispanserisationManager.getDispanserisationState())
                .subscribe({ state ->
                    this.state = state
                }, { exception ->
                    processException(exception)
                })
        )
    }

    private fun onStateChanged(state: DispanserisationState) {
        view?.notifyStateChanged(state)
    }

    fun onClickRetry() {
        loadState()
    }

}
