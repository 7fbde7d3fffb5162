/*
 * Screen callbacks the archive presenter uses to bind items and switch the list, empty and error
 * states.
 */
package io.torbenia.pandoratest.ui.fragment.pregnancy.archive

import io.torbenia.pandoratest.model.pregnancy.ArchiveItem
import io.torbenia.pandoratest.ui.base.BaseView

interface ArchiveView : BaseView {

	fun bindArchiveItems(archiveItems: List<ArchiveItem>)

	fun hideArchiveItems()

	fun showArchiveItems()

	fun hideError()
}
