/*
 * Ranks message kinds by declaration order, Information lowest and Critical highest, and offers a
 * null-tolerant comparator.
 */
package io.torbenia.pandoratest.model.screening.enums

import java.io.Serializable
import kotlin.jvm.JvmStatic

// Kind of message (information, warning, error or critical)
enum class MessageKind : Serializable {
    Information,
    Warning,
    Error,
    Critical;

    companion object {

        /**
         * Orders by ordinal, nulls last; for example compare(null, Error) gives 1 and
         * compare(Critical, Warning) gives 2.
         */
        @JvmStatic
        fun compare(left: MessageKind?, right: MessageKind?): Int {
            return when {
                left == null -> if (right == null) 0 else 1
                right == null -> -1
                else -> left.ordinal - right.ordinal
            }
        }
    }
}
