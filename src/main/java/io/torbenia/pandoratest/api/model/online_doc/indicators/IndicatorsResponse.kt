/*
 * Gson target for the indicator list reply; a missing "indicators" key leaves the list null at
 * runtime despite its non-null type.
 */
package io.torbenia.pandoratest.api.model.online_doc.indicators

import com.google.gson.annotations.SerializedName

import io.torbenia.pandoratest.model.online_doc.indicators.Indicator

data class IndicatorsResponse(
    @SerializedName("indicators") val indicators: List<Indicator>
)
