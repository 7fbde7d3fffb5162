/*
 * Screen contract the presenter drives: one bind method per field, taking preformatted text and a
 * visibility flag, plus shareReport to open sharing for a pregnancy.
 */
package io.torbenia.pandoratest.ui.fragment.pregnancy.archive_item

import io.torbenia.pandoratest.model.pregnancy.ArchivePregnancy
import io.torbenia.pandoratest.ui.base.BaseView

interface ArchiveItemView : BaseView {

    fun bindInitializationDate(initializationDate: String?, visible: Boolean)

    fun bindArchivationDate(archivationDate: String?, visible: Boolean)

    fun bindActualEndDate(actualEndDate: String?, visible: Boolean)

    fun bindActualBirthDate(actualBirthDate: String?, visible: Boolean)

    fun bindEstimatedEndDate(estimatedEndDate: String?, visible: Boolean)

    fun bindReason(reason: String?, visible: Boolean)

    fun shareReport(pregnancy: ArchivePregnancy)
}
