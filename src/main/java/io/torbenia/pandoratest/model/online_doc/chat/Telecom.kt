package io.torbenia.pandoratest.model.online_doc.chat

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A contact point. Gson reads the constants by name, so they keep the lower-case API spelling;
 * other values read as null.
 */
data class Telecom(
    @SerializedName("system")
    val system: System? = null,

    @SerializedName("value")
    val value: String? = null,

    @SerializedName("use")
    val use: Use? = null
) : Serializable {

    enum class System { phone, email }

    enum class Use { work }
}
