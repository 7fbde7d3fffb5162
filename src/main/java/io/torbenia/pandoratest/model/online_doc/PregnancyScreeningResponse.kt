/*
 * Gson-mapped screening answer holding a renewal flag and an optional result set of pregnancy
 * contraindications, read from the JSON key pregnancyContraindications.
 */
package io.torbenia.pandoratest.model.online_doc

import com.google.gson.annotations.SerializedName
import io.torbenia.pandoratest.model.screening.ResultSet
import io.torbenia.pandoratest.model.screening.result.PregnancyContraindication
import java.io.Serializable

data class PregnancyScreeningResponse(
    @SerializedName("needRenew")
    val needRenew: Boolean = false,
    @SerializedName("pregnancyContraindications")
    val results: ResultSet<PregnancyContraindication>? = null
) : Serializable {
    /**
     * Reads the result set's itemsCount, giving 0 when results is null.
     */
    val itemsCount: Int
        get() = results?.itemsCount ?: 0

}
