package io.torbenia.pandoratest.model.profile

/**
 * Профиль прикрепления
 */
enum class AttachmentProfile {
    /**
     * Adding a constant breaks every exhaustive when over this enum until it is handled.
     */
    GENERAL, // Общая медицина
    DENTAL // Стоматология
}
