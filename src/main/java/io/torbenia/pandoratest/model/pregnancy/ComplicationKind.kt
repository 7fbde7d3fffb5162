/*
 * Names a complication kind and sorts kinds by position alone.
 */
package io.torbenia.pandoratest.model.pregnancy

import java.io.Serializable

data class ComplicationKind(
    val id: Int = 0,
    val position: Int = 0,
    val title: String?
) : Serializable, Comparable<ComplicationKind> {

    override fun toString(): String {
        return "ComplicationKind[id=$id; position=$position; title=$title]"
    }

    /**
     * Ordering ignores id and title, so two kinds with equal position compare as 0 even when
     * equals tells them apart.
     */
    override fun compareTo(other: ComplicationKind): Int {
        return position.compareTo(other.position)
    }
}
