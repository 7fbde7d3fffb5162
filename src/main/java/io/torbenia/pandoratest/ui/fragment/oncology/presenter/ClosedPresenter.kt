/*
 * Lists closed oncology cases, fetching them from OncologyManager and showing an empty state when
 * there are none. Each attach rebinds the current list and starts a load only if no load has yet
 * succeeded. The initialized flag is cleared when a load starts and set on success, so a failed
 * load makes the next attach or retry fetch again.
 */
package io.torbenia.pandoratest.ui.fragment.oncology.presenter

import io.torbenia.pandoratest.domain.manager.OncologyManager
import io.torbenia.pandoratest.model.oncology.Oncology
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.torbenia.pandoratest.ui.fragment.oncology.view.ClosedView
import io.torbenia.pandoratest.ui.rx.ErrorConsumer
import io.reactivex.disposables.Disposable

class ClosedPresenter(private val oncologyManager: OncologyManager) : BasePresenter<ClosedView>() {
    private var disposable: Disposable? = null
    private var initialized: Boolean = false

    private val closed = mutableListOf<Oncology>()

    override fun attach(view: ClosedView) {
        super.attach(view)
        bindClosed()

        if (!initialized) loadClosed()
    }

    fun setClosed(closed: List<Oncology>?) {
        this.closed.clear()
        // A null list is treated as empty, which shows the empty state.
        if (closed != null) this.closed.addAll(closed)
        bindClosed()
    }

    private fun bindClosed() {
        view?.bindClosed(closed)

        if (closed.isEmpty()) {
            view?.showEmpty()
        } else view?.showClosed()
    }

    fun onClickRetry() =
        loadClosed()

    private fun loadClosed() {
        // Cancels any load still running, so only the latest result reaches setClosed.
        disposable?.dispose()
        disposable = executeWithProgress(oncologyManager.getClosed())
            .doOnSubscribe { initialized = false }
            .doOnSuccess { initialized = true }
            .subscribe(this::setClosed, ErrorConsumer(view))
    }

    fun onClickItem(oncology: Oncology) {
        view?.openOncology(oncology)
    }
}
