package io.torbenia.pandoratest.model.profile

/**
 * Тип прикрепления
 */
enum class AttachmentType {
    /**
     * Enums serialize by constant name, so renaming one invalidates stored Attachment data.
     */
    BY_TERRITORY, // По территории
    BY_CLAIM, // По заявлению
    BY_ELECTRONIC_CLAIM // По электронному заявлению
}
