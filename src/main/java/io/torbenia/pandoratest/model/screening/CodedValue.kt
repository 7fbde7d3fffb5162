/*
 * Open base for JSON-mapped code and name pairs; private setters let outside code read them but
 * never assign them.
 */
package io.torbenia.pandoratest.model.screening

import com.google.gson.annotations.SerializedName

import java.io.Serializable

open class CodedValue : Serializable {

    @SerializedName("code")
    var code: String? = null
        private set

    @SerializedName("name")
    var name: String? = null
        private set

}
