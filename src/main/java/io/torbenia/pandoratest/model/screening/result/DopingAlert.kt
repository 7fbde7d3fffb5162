package io.torbenia.pandoratest.model.screening.result

import com.google.gson.annotations.SerializedName
import io.torbenia.pandoratest.model.screening.CodedValue
import io.torbenia.pandoratest.model.screening.concept.Concept

// Doping-related warning
data class DopingAlert(

    // Class of drugs according to WADA
    @SerializedName("alertClass")
    val alertClass: String?,

    // Is the use of the drug allowed for females
    @SerializedName("allowedForFemales")
    val allowedForFemales: Boolean,

    // Is the use of the drug allowed out of competition
    @SerializedName("allowedOutOfCompetition")
    val allowedOutOfCompetition: Boolean,

    // Kind (allowances type) of alert (see DopingAlertKind)
    @SerializedName("kind")
    val kind: String?,

    // Link to WADA list document section
    @SerializedName("listSection")
    val listSection: CodedValue?,

    // Sports having this alert according to WADA
    @SerializedName("sports")
    val sports: List<Concept>?,

    // Drug substance of drug having this alert according to WADA for clarification
    @SerializedName("substance")
    val substance: Concept?

) : BaseResult()
