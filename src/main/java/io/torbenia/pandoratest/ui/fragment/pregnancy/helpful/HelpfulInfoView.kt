/*
 * Contract through which the presenter hands the loaded section list to the screen.
 */
package io.torbenia.pandoratest.ui.fragment.pregnancy.helpful

import io.torbenia.pandoratest.model.pregnancy.Section
import io.torbenia.pandoratest.ui.base.BaseView

interface HelpfulInfoView : BaseView {

    fun bindSections(sections: List<Section>)

}
