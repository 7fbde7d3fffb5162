/*
 * Holds a second entitled person's record: one non-null Long `ukl` and ten nullable strings, with
 * the birthday kept as text rather than a parsed date.
 */
package io.torbenia.pandoratest.api.model

data class SecondEntitled(
    val ukl: Long,
    val secondEntitledLastName: String?,
    val secondEntitledFirstName: String?,
    val secondEntitledMiddleName: String?,
    val secondEntitledBirthday: String?,
    val secondEntitledDocumentSeries: String?,
    val secondEntitledDocumentNumber: String?,
    val secondEntitledPolicy: String?,
    val secondEntitledSnils: String?,
    val secondEntitledPhone: String?,
    val secondEntitledEmail: String?,
)
