/*
 * What the section pager must accept from HelpfulSectionsPresenter: the channel and the loaded
 * sections.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.helpful_sections

import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel
import io.torbenia.pandoratest.model.online_doc.article.Section
import io.torbenia.pandoratest.ui.base.BaseView

interface HelpfulSectionsView : BaseView {

    fun bindSections(sections: List<Section>)

    fun bindChannel(channel: OnlineDocChannel)
}
