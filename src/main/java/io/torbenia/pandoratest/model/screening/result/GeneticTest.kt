/*
 * Genetic-test screening result whose documentation and management ratings are both plain
 * LevelValue objects, either of which may be null.
 */
package io.torbenia.pandoratest.model.screening.result

import com.google.gson.annotations.SerializedName
import io.torbenia.pandoratest.model.screening.level.LevelValue

data class GeneticTest(
        @SerializedName("documentation")
        val documentation: LevelValue?,
        @SerializedName("management")
        val management: LevelValue?
) : BaseResult()
