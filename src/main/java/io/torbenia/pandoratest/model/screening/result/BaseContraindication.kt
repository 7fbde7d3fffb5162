/*
 * Adds a Gson-filled condition to BaseResult's fields, which the age and disease contraindications
 * inherit.
 */
package io.torbenia.pandoratest.model.screening.result

import com.google.gson.annotations.SerializedName
import io.torbenia.pandoratest.model.screening.concept.Condition

open class BaseContraindication : BaseResult() {

    // Medical condition
    @SerializedName("condition")
    var condition: Condition? = null
        private set

}
