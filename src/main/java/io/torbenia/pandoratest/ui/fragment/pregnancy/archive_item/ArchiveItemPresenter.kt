/*
 * Turns one ArchiveItem into display strings and visibility flags for an ArchiveItemView.
 * setArchiveItem stores the item, and onAttached binds it again, so the screen gets filled
 * whichever of the two runs later. Each date goes through getUserFormat, and its row is shown only
 * when the formatted text is non-empty. The reason row uses the title of the item's result.
 */
package io.torbenia.pandoratest.ui.fragment.pregnancy.archive_item

import io.torbenia.pandoratest.api.getUserFormat
import io.torbenia.pandoratest.model.pregnancy.ArchiveItem
import io.torbenia.pandoratest.ui.base.BasePresenter
import java.util.Date

class ArchiveItemPresenter : BasePresenter<ArchiveItemView>() {

    /**
     * Null until setArchiveItem runs, or when the fragment had no usable argument; bindArchiveItem
     * and onClickShare then do nothing.
     */
    private var archiveItem: ArchiveItem? = null

    fun setArchiveItem(archiveItem: ArchiveItem?) {
        this.archiveItem = archiveItem

        bindArchiveItem()
    }

    override fun onAttached(view: ArchiveItemView) {
        // Binds the stored item again for the view that has just been attached.
        bindArchiveItem()
    }

    private fun bindArchiveItem() {
        archiveItem?.let {
            // A null pregnancy makes every date null, so all date rows are hidden while the reason
            // row can still show.
            var initializationDate = it.pregnancy?.initializationDate
            bindInitializationDate(initializationDate)

            var archivationDate = it.pregnancy?.archivationDate
            bindArchivationDate(archivationDate)

            var actualEndDate = it.pregnancy?.actualEndDate
            bindActualEndDate(actualEndDate)

            var actualBirthDate = it.pregnancy?.actualBirthDate
            bindActualBirthDate(actualBirthDate)

            var estimatedEndDate = it.pregnancy?.estimatedEndDate
            bindEstimatedEndDate(estimatedEndDate, it.pregnancy?.actualBirthDate)

            var reason = it.result?.title
            bindReason(reason)
        }
    }

    private fun bindInitializationDate(initializationDate: Date?) {
        val dateStr = initializationDate?.getUserFormat()

        getView()?.bindInitializationDate(dateStr, !dateStr.isNullOrEmpty())
    }

    private fun bindArchivationDate(archivationDate: Date?) {
        val dateStr = archivationDate?.getUserFormat()

        getView()?.bindArchivationDate(dateStr, !dateStr.isNullOrEmpty())
    }

    private fun bindActualEndDate(actualEndDate: Date?) {
        val dateStr = actualEndDate?.getUserFormat()

        getView()?.bindActualEndDate(dateStr, !dateStr.isNullOrEmpty())
    }

    private fun bindActualBirthDate(actualBirthDate: Date?) {
        val dateStr = actualBirthDate?.getUserFormat()

        getView()?.bindActualBirthDate(dateStr, !dateStr.isNullOrEmpty())
    }

    // The estimated end date is only shown while no actual birth date is known.
    private fun bindEstimatedEndDate(estimatedEndDate: Date?, actualBirthDate: Date?) {
        val dateStr = estimatedEndDate?.getUserFormat()

        // Example: an estimated date with a null actualBirthDate shows the row; once a birth date
        // exists, the row is hidden even though its text is still set.
        getView()?.bindEstimatedEndDate(dateStr, !dateStr.isNullOrEmpty() && actualBirthDate == null)
    }

    private fun bindReason(reason: String?) {
        getView()?.bindReason(reason, !reason.isNullOrEmpty())
    }

    /**
     * Does nothing when the item or its pregnancy is null.
     */
    fun onClickShare() {
        archiveItem?.pregnancy?.let {
            getView()?.shareReport(it)
        }
    }
}
