package io.torbenia.pandoratest.model.screening.concept

import io.torbenia.pandoratest.model.screening.CodedValue

/**
 * A coded screening concept (drug, ingredient, allergen, disease...): code and name.
 */
open class Concept : CodedValue()
