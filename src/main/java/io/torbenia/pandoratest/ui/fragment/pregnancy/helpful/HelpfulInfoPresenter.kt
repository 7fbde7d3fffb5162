/*
 * Loads help sections through the pregnancy manager, keeps them in a local list and pushes them to
 * whichever view is attached. A later attach rebinds the cached list instead of loading again.
 */
package io.torbenia.pandoratest.ui.fragment.pregnancy.helpful

import io.torbenia.pandoratest.manager.PregnancyManager
import io.torbenia.pandoratest.model.pregnancy.CurrentPregnancy
import io.torbenia.pandoratest.model.pregnancy.Section
import io.torbenia.pandoratest.ui.base.BasePresenter

class HelpfulInfoPresenter(private val pregnancyManager: PregnancyManager) :
    BasePresenter<HelpfulInfoView>() {

    private val sections = ArrayList<Section>()

    private var initialized = false

    var currentPregnancy: CurrentPregnancy? = null

    val trimester: Int
        get() = currentPregnancy?.trimester ?: 0

    override fun onAttached(view: HelpfulInfoView) {

        if (initialized) {
            bindSections()
        } else {
            loadHelpfulSections()
        }

    }

    private fun loadHelpfulSections(
    ) {

        // The flag is set only on success, so a failed load is tried again on the next attach.
        executeWithProgress(pregnancyManager.loadHelpfulSections())
            .doOnSuccess { initialized = true }
            .subscribe({ sections ->
                setSections(sections)
            }, { throwable ->
                processException(throwable)
            })
            .let { addDisposable(it) }

    }

    private fun setSections(
        sections: List<Section>
    ) {
        // Cleared before refilling, so the cache holds exactly the latest result and never
        // duplicates.
        this.sections.clear()
        this.sections.addAll(sections)
        bindSections()
    }

    private fun bindSections() {
        // With no view attached, the sections stay cached and are bound on the next attach.
        view?.bindSections(sections)
    }

}
