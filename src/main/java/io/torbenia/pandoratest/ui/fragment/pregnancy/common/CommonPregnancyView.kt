/*
 * Lists the screens the pregnancy presenter can ask its fragment to open, each given the loaded
 * archive, plus hiding the error state before a reload.
 */
package io.torbenia.pandoratest.ui.fragment.pregnancy.common

import io.torbenia.pandoratest.model.pregnancy.ArchiveItem
import io.torbenia.pandoratest.model.pregnancy.CurrentPregnancy
import io.torbenia.pandoratest.ui.base.BaseView

interface CommonPregnancyView: BaseView {

    fun openNoPregnancy(archive: List<ArchiveItem>)

    fun openCurrentPregnancy(currentPregnancy: CurrentPregnancy, archive: List<ArchiveItem>)

    fun openArchivedPregnancy(archive: List<ArchiveItem>)

    fun openPausedPregnancy(archive: List<ArchiveItem>)

    fun hideError()

}
