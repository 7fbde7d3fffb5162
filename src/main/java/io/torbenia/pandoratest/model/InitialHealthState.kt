/*
 * Baseline body measurements mapped by Gson. Each one keeps its zero default when the JSON omits
 * it.
 */
package io.torbenia.pandoratest.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class InitialHealthState: Serializable {
    @SerializedName("height")
    var height: Int = 0
    
    @SerializedName("initialWeight")
    var initialWeight: Float = 0.0f
    
    @SerializedName("normalSystolicPressure")
    var normalSystolicPressure: Int = 0
    
    @SerializedName("normalDiastolicPressure")
    var normalDiastolicPressure: Int = 0

    /**
     * Any single positive value makes this true. All four left at zero means no baseline was set.
     */
    val hasInitialParameters: Boolean
        get() = height > 0 || initialWeight > 0.0f || normalSystolicPressure > 0 || normalDiastolicPressure > 0
}
