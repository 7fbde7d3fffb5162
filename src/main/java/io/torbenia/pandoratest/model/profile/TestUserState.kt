/*
 * Wraps one nullable flag that Gson reads from the JSON key "enabled", defaulting to null.
 */
package io.torbenia.pandoratest.model.profile

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TestUserState(
    @SerializedName("enabled")
    val enabled: Boolean? = null
) : Serializable
