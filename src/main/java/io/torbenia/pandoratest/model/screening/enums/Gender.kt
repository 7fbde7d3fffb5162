/*
 * Three values, with Unspecified declared first so its ordinal is zero.
 */
package io.torbenia.pandoratest.model.screening.enums

// Patient's gender
enum class Gender {
    Unspecified,
    Male,
    Female
}
