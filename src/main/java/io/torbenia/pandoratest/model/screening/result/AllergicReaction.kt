package io.torbenia.pandoratest.model.screening.result

import com.google.gson.annotations.SerializedName
import io.torbenia.pandoratest.model.screening.concept.Allergy
import io.torbenia.pandoratest.model.screening.concept.Concept

// Drug allergy
data class AllergicReaction(

    // Class of allergenic substance if the allergy is caused by this class
    @SerializedName("allergenClass")
    val allergenClass: Concept?,

    // List of allergies
    @SerializedName("allergies")
    val allergies: List<Allergy>?,

    // List of components if allergy is caused by component or ingredient
    @SerializedName("components")
    val components: List<String>?,

    // Drug ingredient if the allergy is caused by this ingredient 
    @SerializedName("ingredient")
    val ingredient: Concept?,

    // Kind of allergic reaction (see AllergicReactionKind)
    @SerializedName("kind")
    val kind: String?

) : BaseResult()
