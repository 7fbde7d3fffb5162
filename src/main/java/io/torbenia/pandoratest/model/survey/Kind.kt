/*
 * Describes a survey kind, which survey fields may be edited or shown for it, and an equality
 * check based on id.
 */
package io.torbenia.pandoratest.model.survey

import java.io.Serializable

data class Kind(
    val id: Long = 0, val title: String = "", val surveyTitleEditable: Boolean = false, val surveyKindEditable: Boolean = false,
    val availableToUser: Boolean = false, val availableToWard: Boolean = false, val vaccineNameVisible: Boolean = false, val vaccineNameEditable: Boolean = false,
    val code: KindCode = KindCode.UNKNOWN) : Serializable {

    companion object {

        @JvmStatic
        fun equals(left: Kind?, right: Kind?): Boolean
        {
            // Two nulls give false, not true; only ids are compared, so the other fields may
            // differ.
            return left != null && right != null && left.id == right.id
        }
    }
}
