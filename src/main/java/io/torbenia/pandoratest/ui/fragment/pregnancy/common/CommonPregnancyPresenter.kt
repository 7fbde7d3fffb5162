/*
 * Loads the current pregnancy and then the archive, caches both, and asks the view to open the
 * matching screen. The first attach loads. A later attach after a successful load only redraws
 * from the cache, while retry always loads again.
 */
package io.torbenia.pandoratest.ui.fragment.pregnancy.common

import io.torbenia.pandoratest.manager.PregnancyManager
import io.torbenia.pandoratest.model.pregnancy.ArchiveItem
import io.torbenia.pandoratest.model.pregnancy.CurrentPregnancy
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.reactivex.Single

class CommonPregnancyPresenter(
    private val pregnancyManager: PregnancyManager
): BasePresenter<CommonPregnancyView>() {

    /**
     * The same list instance is kept and refilled on each successful archive load; the fragment
     * copies it before passing it on.
     */
    private val archived: MutableList<ArchiveItem> = mutableListOf()
    private var currentPregnancy: CurrentPregnancy? = null
    /**
     * Set only when both requests succeed, so after a failure the next attach loads again instead
     * of drawing partial data.
     */
    private var initialized = false

    override fun onAttached(view: CommonPregnancyView) {
        if (initialized) {
            bindState()
        } else {
            loadData()
        }
    }

    private fun loadData() {
        // flatMap starts the archive request only after the current pregnancy arrives; a failure
        // in either ends the chain in processException and leaves initialized false.
        addDisposable(
            getCurrentPregnancy()
                .doOnSubscribe { getView()?.hideError() }
                .flatMap { loadArchive() }
                .doOnSuccess { initialized = true }
                .executeWithProgress()
                .subscribe(
                    { bindState() },
                    ::processException
                )
        )
    }

    private fun getCurrentPregnancy(): Single<CurrentPregnancy> {
        return pregnancyManager.getCurrentPregnancy().doOnSuccess { this.currentPregnancy = it }
    }

    private fun loadArchive(): Single<List<ArchiveItem>> {
        return pregnancyManager.loadArchive().doOnSuccess {
            this.archived.clear()
            this.archived.addAll(it)
        }
    }

    // Picks the screen: active (current or paused) pregnancy, then archive, else the empty stub
    private fun bindState() {
        val pregnancy = currentPregnancy
        when {
            // The == true check lets a null pregnancy, one never loaded, fall through. Example:
            // hasPregnancy true and isPaused true gives the paused stub; hasPregnancy false with
            // two archive items gives the archive screen; with no items it gives the no-pregnancy
            // stub.
            pregnancy?.hasPregnancy == true -> {
                if (pregnancy.isPaused) {
                    getView()?.openPausedPregnancy(archived)
                } else {
                    getView()?.openCurrentPregnancy(pregnancy, archived)
                }
            }

            archived.isNotEmpty() -> getView()?.openArchivedPregnancy(archived)

            else -> getView()?.openNoPregnancy(archived)
        }
    }

    fun onClickRetry() = loadData()

}
