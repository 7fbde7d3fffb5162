/*
 * Declares the view contract that routes to the current or archive screen, passing closed records
 * to both.
 */
package io.torbenia.pandoratest.ui.fragment.oncology.view

import io.torbenia.pandoratest.model.oncology.Oncology
import io.torbenia.pandoratest.ui.NotifiedView
import io.torbenia.pandoratest.ui.base.BaseView

interface OncologyView : BaseView, NotifiedView {

    /**
     * The current record is nullable, while the closed list is always passed.
     */
    fun openCurrent(oncology: Oncology?, closed: List<Oncology>)

    fun openArchive(closed: List<Oncology>)

}
