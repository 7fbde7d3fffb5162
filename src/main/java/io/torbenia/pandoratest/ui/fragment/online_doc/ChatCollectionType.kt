/*
 * Lists the three chat collection kinds and is Serializable.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc

import java.io.Serializable

enum class ChatCollectionType: Serializable {

    IMAGES,
    FILES,
    LINKS

}
