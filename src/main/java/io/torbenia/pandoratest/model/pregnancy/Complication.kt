/*
 * Groups one complication record with its kinds, and complicationDate passes through the record's
 * date.
 */
package io.torbenia.pandoratest.model.pregnancy

import java.io.Serializable
import java.util.Date

data class Complication(
    val complication: ComplicationData,
    val kinds: List<ComplicationKind>
) : Serializable {

    val complicationDate: Date
        get() = complication.date

    override fun toString(): String {
        // joinToString lists the kinds separated by commas, without the brackets a List's own
        // toString adds.
        return "Complication[complication=$complication; kinds=${kinds.joinToString()}]"
    }
}
