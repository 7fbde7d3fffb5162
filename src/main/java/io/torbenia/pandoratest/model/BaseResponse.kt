/*
 * Gson fills message and status through their fields, while the private setters block outside
 * writes. isOk is true only for Status.OK, so a null status counts as not OK.
 */
package io.torbenia.pandoratest.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class BaseResponse : Serializable {
    @field:SerializedName("message")
    var message: String? = null
        private set

    @field:SerializedName("status")
    var status: Status? = null
        private set

    fun isOk(): Boolean {
        return status == Status.OK
    }
}
