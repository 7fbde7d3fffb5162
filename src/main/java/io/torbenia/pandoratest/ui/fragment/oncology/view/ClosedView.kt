/*
 * Declares the view contract for the list of closed oncology records, with empty and filled states
 * and opening of a single record.
 */
package io.torbenia.pandoratest.ui.fragment.oncology.view

import io.torbenia.pandoratest.model.oncology.Oncology
import io.torbenia.pandoratest.ui.NotifiedView
import io.torbenia.pandoratest.ui.base.BaseView

interface ClosedView : BaseView, NotifiedView {

    fun showEmpty()

    fun showClosed()

    fun bindClosed(closed: List<Oncology>)

    fun openOncology(oncology: Oncology)

}
