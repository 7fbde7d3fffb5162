/*
 * Reasons a confirmation can fail, each with a Russian description; NONE means there was no error.
 */
package io.torbenia.pandoratest.model.service

enum class ConfirmationError(val description: String) {
    NONE(description = "Без ошибок"),
    EMPTY_CONTACTS_EMAIL(description = "В контактах не указан email"),
    UNCONFIRMED_CONTACTS_EMAIL(description = "Указанный в контактах email не подтвержден")
}
