/*
 * Gson-mapped interaction screening result with interaction-specific documentation and management
 * levels, labeled avoidance, onset and a patient alert text, which overrides the alert supplied by
 * BaseResult.
 */
package io.torbenia.pandoratest.model.screening.result

import com.google.gson.annotations.SerializedName
import io.torbenia.pandoratest.model.screening.InteractionOnset
import io.torbenia.pandoratest.model.screening.level.InteractionDocumentationLevel
import io.torbenia.pandoratest.model.screening.level.InteractionManagementLevel
import io.torbenia.pandoratest.model.screening.level.LevelValue

data class Interaction(
        @SerializedName("documentation")
        val documentation: InteractionDocumentationLevel?,
        @SerializedName("labeledAvoidance")
        val labeledAvoidance: LevelValue?,
        @SerializedName("management")
        val management: InteractionManagementLevel?,
        @SerializedName("onset")
        val onset: InteractionOnset?,
        @SerializedName("patientAlert")
        val patientAlert: String?
) : BaseResult() {

    /**
     * A null or empty patientAlert is rejected by takeUnless, so for example "" falls back to
     * super.getUserAlert().
     */
    override fun getUserAlert(): String? = patientAlert.takeUnless {
        it.isNullOrEmpty()
    } ?: super.getUserAlert()

}
