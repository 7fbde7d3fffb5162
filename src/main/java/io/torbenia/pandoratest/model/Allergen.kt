/*
 * A Concept whose value is the Gson field "allergen". setValue replaces it and returns this
 * instance so calls can be chained.
 */
package io.torbenia.pandoratest.model

import com.google.gson.annotations.SerializedName

class Allergen(@field:SerializedName("allergen")
                 var allergen: ConceptValue?): Concept() {
    override fun getValue(): ConceptValue? {
        return allergen
    }

    override fun setValue(value: ConceptValue): Allergen {
        allergen = value
        return this
    }
}
