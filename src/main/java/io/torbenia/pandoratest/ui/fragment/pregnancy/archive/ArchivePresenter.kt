/*
 * Loads the pregnancy archive through the manager and pushes it to the attached view. Items are
 * cached in archiveItems, so attaching again shows them without a new request. A load runs only
 * when the cache is empty on attach, or on retry.
 */
package io.torbenia.pandoratest.ui.fragment.pregnancy.archive

import io.torbenia.pandoratest.manager.PregnancyManager
import io.torbenia.pandoratest.model.pregnancy.ArchiveItem
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers

class ArchivePresenter(private val pregnancyManager: PregnancyManager)
	: BasePresenter<ArchiveView>() {

	private val archiveItems = ArrayList<ArchiveItem>()

	override fun onAttached(view: ArchiveView) {
		if (!archiveItems.isEmpty()) {
			bindArchiveItems()
		} else {
			loadArchiveItems()
		}
	}

	/**
	 * Null counts as empty, so the view then hides the list and shows its empty text.
	 */
	fun setArchiveItems(archiveItems: Collection<ArchiveItem>?) {
		this.archiveItems.clear()
		if (archiveItems != null)
			this.archiveItems.addAll(archiveItems)

		bindArchiveItems()
	}

	private fun bindArchiveItems() {
		view?.also {
			it.bindArchiveItems(archiveItems)
			if (!archiveItems.isEmpty()) {
				it.showArchiveItems()
			} else {
				it.hideArchiveItems()
			}
		}
	}

	private fun loadArchiveItems() {
		pregnancyManager.loadArchive()
			.executeWithProgress()
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(
				{ this.setArchiveItems(it) },
				{ this.processException(it) }
			)
			.also { addDisposable(it) }
	}

	/**
	 * Hides the error layout, then repeats the same load used on the first attach.
	 */
	fun onClickRetry() {
		view?.hideError()
		loadArchiveItems()
	}
}
