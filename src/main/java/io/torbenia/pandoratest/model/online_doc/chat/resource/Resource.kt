package io.torbenia.pandoratest.model.online_doc.chat.resource

import com.google.gson.annotations.SerializedName

import io.torbenia.pandoratest.model.online_doc.chat.Meta

import java.io.Serializable

/**
 * содержит спецификацию только тех полей, которые являются общими для ресурсов и типов ресурсов FHIR
 */
open class Resource (
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("resourceType")
    val resourceType: String? = null,
    @SerializedName("meta")
    var meta: Meta? = null

): Serializable
