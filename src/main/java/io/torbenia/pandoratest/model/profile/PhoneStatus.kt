/*
 * Three states a profile phone can be in, from required to confirmed.
 */
package io.torbenia.pandoratest.model.profile

enum class PhoneStatus {
    REQUIRED,
    NOT_CONFIRMED,
    CONFIRMED
}
