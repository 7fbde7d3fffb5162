/*
 * States of OK, or an email or phone requirement, plain or ENTITLED.
 */
package io.torbenia.pandoratest.model

enum class SmoAppealState {
    OK,
    EMAIL_REQUIRED,
    PHONE_REQUIRED,
    ENTITLED_EMAIL_REQUIRED,
    ENTITLED_PHONE_REQUIRED
}
