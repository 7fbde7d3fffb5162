package io.torbenia.pandoratest.model.screening.result

import com.google.gson.annotations.SerializedName
import io.torbenia.pandoratest.model.screening.concept.Disease

// Disease contraindication
data class DiseaseContraindication(

    // Diseases that have an impact on therapy efficacy
    // (taking the drug in the presence of these diseases may affect patient health)
    @SerializedName("diseases")
    val diseases: List<Disease>? = null

) : BaseContraindication()
