/*
 * Contraindication result holding the gender it concerns, read by Gson from the "gender" key.
 */
package io.torbenia.pandoratest.model.screening.result

import com.google.gson.annotations.SerializedName
import io.torbenia.pandoratest.model.screening.enums.Gender

data class GenderContraindication(
        @SerializedName("gender")
        val gender: Gender?
) : BaseContraindication()
