/*
 * Holds the ongoing pregnancy's figures as Gson fills them from JSON, with private setters so
 * other code can only read them.
 */
package io.torbenia.pandoratest.model.pregnancy

import com.google.gson.annotations.SerializedName

class CurrentPregnancy : Pregnancy() {

    @SerializedName("age")
    private var age = 0
    @SerializedName("currentWeight")
    var currentWeight = 0f
        private set
    @SerializedName("days")
    var days = 0
        private set
    /**
     * The JSON key paused fills the Kotlin property isPaused.
     */
    @SerializedName("paused")
    var isPaused = false
        private set
    @SerializedName("trimester")
    var trimester = 0
        private set
    @SerializedName("weeks")
    var weeks = 0
        private set
}
