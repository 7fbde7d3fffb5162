/*
 * A Concept whose value is the Gson field "disease". setValue replaces it and returns this
 * instance so calls can be chained.
 */
package io.torbenia.pandoratest.model

import com.google.gson.annotations.SerializedName

class Disease(@field:SerializedName("disease")
                var disease: ConceptValue?) : Concept() {
    override fun getValue(): ConceptValue? {
        return disease
    }

    override fun setValue(value: ConceptValue): Disease {
        disease = value
        return this
    }
}
