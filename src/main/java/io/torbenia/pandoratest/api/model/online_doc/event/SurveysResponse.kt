/*
 * Gson wrapper that maps the JSON "surveys" array onto a list of Survey models.
 */
package io.torbenia.pandoratest.api.model.online_doc.event

import com.google.gson.annotations.SerializedName

import io.torbenia.pandoratest.model.online_doc.event.Survey

data class SurveysResponse(
    @SerializedName("surveys")
    val surveys: List<Survey>
)
