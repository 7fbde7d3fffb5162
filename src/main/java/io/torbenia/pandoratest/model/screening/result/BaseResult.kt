package io.torbenia.pandoratest.model.screening.result

import androidx.annotation.ColorRes
import com.google.gson.annotations.SerializedName
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.model.screening.concept.ScreenableDrug
import io.torbenia.pandoratest.model.screening.level.LevelValue
import java.io.Serializable
import kotlin.jvm.JvmStatic

// Base class for all screening results
open class BaseResult : Serializable {

    // User alert (not always contains information). If specified, then should be used
    // instead of other text information. If alert is shown - medical workers need to read it
    @SerializedName("alert")
    var alert: String? = null
        /**
         * Setters are private, so values arrive through Gson filling the fields when parsing.
         */
        private set

    // Unique ID of result
    @SerializedName("code")
    var code: String? = null
        private set

    // List of drugs whose interaction caused this result
    @SerializedName("drugs")
    var drugs: List<ScreenableDrug>? = null
        private set

    // Monograph about screening result for patient
    @SerializedName("patientMonograph")
    var patientMonograph: String? = null
        private set

    // Monograph about screening result for medical worker
    @SerializedName("professionalMonograph")
    var professionalMonograph: String? = null
        private set

    // Severity level of the screening result, see LevelValue structure
    @SerializedName("severity")
    var severity: LevelValue? = null
        private set

    @ColorRes
    fun getSeverityColorRes(): Int {
        // Null severity falls back to levelOk, matching LevelValue.getColorRes(null).
        return severity?.getColorRes() ?: R.color.levelOk
    }

    /**
     * Open so subclasses can supply different alert text.
     */
    open fun getUserAlert(): String? {
        return alert
    }

    companion object {
        @JvmStatic
        fun compareBySeverity(left: BaseResult?, right: BaseResult?): Int {
            // Null results sort last, then results with null severity, then ascending severity
            // level. For example, level 1 sorts before level 3.
            return when {
                left == null && right == null -> 0
                left == null -> 1
                right == null -> -1
                else -> LevelValue.compare(left.severity, right.severity)
            }
        }
    }

}
