package io.torbenia.pandoratest.model.screening.result

import com.google.gson.annotations.SerializedName
import io.torbenia.pandoratest.model.screening.Duration

// Age Contraindication
data class AgeContraindication(

    // Upper age limit
    @SerializedName("ageHigh")
    val ageHigh: Duration? = null,

    // Lower age limit
    @SerializedName("ageLow")
    val ageLow: Duration? = null

) : BaseContraindication()
