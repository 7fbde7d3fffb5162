/*
 * Extends Concept with a custom code and name plus a screen flag that starts false; all three have
 * private setters.
 */
package io.torbenia.pandoratest.model.screening.concept

import com.google.gson.annotations.SerializedName

class Allergy : Concept() {

    @SerializedName("customCode")
    var customCode: String? = null
        private set

    @SerializedName("customName")
    var customName: String? = null
        private set

    @SerializedName("screen")
    var screen: Boolean = false
        private set

}
