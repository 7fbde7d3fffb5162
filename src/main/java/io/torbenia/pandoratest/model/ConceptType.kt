/*
 * Gson matches these values by exact constant name, because none has a SerializedName.
 */
package io.torbenia.pandoratest.model

enum class ConceptType {
    ScreenableIngredient,
    ICD10CM,
    DispensableDrug,
    AllergenClass,
    Drug,
    ActiveSubstance,
    Disease
}
