/*
 * Loads the child dispanserisation stages through the manager and keeps them in a local list.
 * After the first successful load, a later attach re-binds that list without a new request.
 * initialized is set only on success, so after a failed load the next attach requests the stages
 * again. onClickRetry reloads even when data is already cached.
 */
package io.torbenia.pandoratest.ui.fragment.dispanserisation.child_dispanserisation

import io.torbenia.pandoratest.domain.manager.DispanserisationManager
import io.torbenia.pandoratest.model.dispanserisation.DispanserisationStage
import io.torbenia.pandoratest.ui.base.BasePresenter

class ChildDispanserisationPresenter(
        private val dispanserisationManager: DispanserisationManager
) : BasePresenter<ChildDispanserisationView>() {

    private val stages = ArrayList<DispanserisationStage>()

    private var initialized: Boolean = false

    override fun onAttached(view: ChildDispanserisationView) {
        if (initialized) {
            bindStages()
        } else {
            loadStages()
        }
    }

    private fun loadStages() {
        val disposable = dispanserisationManager.getChildDispanserisationStages()
                .executeWithProgress()
                .subscribe({
                    // A null content becomes an empty list, which leads to showEmpty.
                    setStages(it.content)
                    initialized = true
                }, { processException(it) })
        addDisposable(disposable)
    }

    private fun setStages(stages: List<DispanserisationStage>?) {
        // Clearing first makes a retry replace the earlier stages rather than add to them.
        this.stages.clear()
        stages?.let { this.stages.addAll(it) }

        bindStages()
    }

    private fun bindStages() {
        view?.bindStages(stages)

        if (stages.isNotEmpty()) {
            view?.showStages()
        } else {
            view?.showEmpty()
        }
    }

    fun onClickRetry() {
        loadStages()
    }
}
