/*
 * Two service confirmation states, each carrying a Russian title.
 */
package io.torbenia.pandoratest.model.service

enum class ConfirmationStatus(val title: String) {
    CONFIRMED(title = "Услуга оказана"),
    UNCONFIRMED(title = "Услуга не оказана")
}
