/*
 * Holds a level that Gson reads from JSON fields code, level and name, picks an Android color for
 * it and orders levels. The setters are private, so outside code cannot change them. The color
 * comes from code matched against SeverityLevel numbers, while sorting uses level.
 */
package io.torbenia.pandoratest.model.screening.level

import androidx.annotation.ColorRes
import com.google.gson.annotations.SerializedName
import io.torbenia.pandoratest.R
import java.io.Serializable
import kotlin.jvm.JvmStatic

open class LevelValue : Serializable {

    // Graphical image of object
    @SerializedName("code")
    var code: Int = 0
        private set

    // Level value of object (see Level values)
    @SerializedName("level")
    var level: Int = 0
        private set

    // Name of level
    @SerializedName("name")
    var name: String? = null
        private set

    @ColorRes
    fun getColorRes(): Int {
        return when (code) {
            // Code 1 gives levelInformation; 0 or an unmatched code such as 7 gives levelBasic.
            SeverityLevel.INFORMATION.level -> R.color.levelInformation
            SeverityLevel.WARNING.level -> R.color.levelWarning
            SeverityLevel.CRITICAL.level -> R.color.levelCritical
            SeverityLevel.OK.level -> R.color.levelOk
            else -> R.color.levelBasic
        }
    }

    companion object {

        @ColorRes
        @JvmStatic
        fun getColorRes(levelValue: LevelValue?): Int {
            return when {
                // A missing level is colored as OK, not basic.
                levelValue != null -> levelValue.getColorRes()
                else -> R.color.levelOk
            }
        }

        @JvmStatic
        fun compare(left: LevelValue?, right: LevelValue?): Int {
            // Ascending by level with nulls last; levels 3 and 1 give 2.
            return when {
                left == null && right == null -> 0
                left == null -> 1
                right == null -> -1
                else -> left.level - right.level
            }
        }
    }
}
