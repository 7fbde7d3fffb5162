/*
 * Adds pregnancy dates and an id to the inherited initial health state. The setters are private,
 * so outside code can only read the values. Two derived flags are computed from them.
 */
package io.torbenia.pandoratest.model.pregnancy

import com.google.gson.annotations.SerializedName
import io.torbenia.pandoratest.model.InitialHealthState
import java.io.Serializable
import java.util.Date

open class Pregnancy: InitialHealthState(), Serializable {
        @SerializedName("actualBirthDate")
        public var actualBirthDate: Date? = null
                private set

        @SerializedName("estimatedEndDate")
        public var estimatedEndDate: Date? = null
                private set

        @SerializedName("id")
        public var id: Long = 0
                private set

        @SerializedName("lastMenstruationDate")
        public var lastMenstruationDate: Date? = null
                private set

        /**
         * Both the default id of 0 and any negative id count as no pregnancy; for example, id 5
         * gives true.
         */
        val hasPregnancy: Boolean
                get() = id > 0

        val hasActualBirthDate: Boolean
                get() = actualBirthDate != null
}
