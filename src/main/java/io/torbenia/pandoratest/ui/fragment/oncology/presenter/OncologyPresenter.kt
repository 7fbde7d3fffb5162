/*
 * Decides whether the oncology screen opens the current record or the archive of closed records.
 * The first attach loads the current record and then the closed list in one chain, and stores both
 * before binding. Later attaches re-bind from the stored state without a reload. onClickRetry
 * repeats the load, and detach disposes everything added through addDisposable.
 */
package io.torbenia.pandoratest.ui.fragment.oncology.presenter

import io.torbenia.pandoratest.domain.manager.OncologyManager
import io.torbenia.pandoratest.model.oncology.Oncology
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.torbenia.pandoratest.ui.fragment.oncology.view.OncologyView
import io.torbenia.pandoratest.ui.rx.ErrorConsumer

class OncologyPresenter(
    private val oncologyManager: OncologyManager
) : BasePresenter<OncologyView>() {

    private var oncology: Oncology? = null
    private val closed = ArrayList<Oncology>()

    /**
     * Set as soon as the current record arrives, even if fetching the closed list afterwards
     * fails.
     */
    private var initialized: Boolean = false

    override fun attach(view: OncologyView) {
        super.attach(view)
        if (initialized) {
            bindOncology()
        } else {
            loadCurrent()
        }
    }

    override fun detach() {
        super.detach()
        disposeAll()
    }

    private fun loadCurrent() {
        addDisposable(
            oncologyManager.getCurrent()
                .doOnSuccess { setOncology(it) }
                .flatMap { oncologyManager.getClosed() }
                .doOnSuccess { setClosed(it) }
                .executeWithProgress()
                .subscribe({
                    bindOncology()
                }, ErrorConsumer(view))
        )
    }

    private fun setOncology(oncology: Oncology) {
        initialized = true
        this.oncology = oncology
    }

    private fun setClosed(closed: List<Oncology>?) {
        this.closed.clear()
        if (closed != null) {
            this.closed.addAll(closed)
        }
    }

    private fun bindOncology() {
        // The archive opens only when the record is null or lacks oncology and at least one closed
        // record exists.
        if (oncology?.hasOncology() == true || closed.isEmpty()) {
            view?.openCurrent(oncology, closed)
        } else {
            view?.openArchive(closed)
        }
    }

    fun onClickRetry() {
        loadCurrent()
    }
}
