package io.torbenia.pandoratest.model.profile

import io.torbenia.pandoratest.model.Sex
import java.io.Serializable
import java.util.Date

/**
 * Полная информация о ребенке
 */
data class WardProfile(
    val ukl: Long,                                // Уникальный идентификатор ребенка
    val lastName: String?,                       // Фамилия (Опционально)
    val firstName: String?,                      // Имя (Опционально)
    val middleName: String?,                     // Отчество (Опционально)
    val birthday: Date?,                         // Дата рождения (Опционально)
    val sex: Sex?,                           // Пол (Опционально)
    val snils: String?,                          // СНИЛС (Опционально)
    val policyNumber: String?,                   // Номер полиса (Опционально)
    val secondEntitledLastName: String?,         // Фамилия второго представителя (Опционально)
    val secondEntitledFirstName: String?,        // Имя второго представителя (Опционально)
    val secondEntitledMiddleName: String?,       // Отчество второго представителя (Опционально)
    val secondEntitledBirthday: Date?,           // Дата рождения второго представителя (Опционально)
    val secondEntitledDocumentSeries: String?,   // Серия документа второго представителя (Опционально)
    val secondEntitledDocumentNumber: String?,   // Номер документа второго представителя (Опционально)
    val secondEntitledSnils: String?,            // СНИЛС второго представителя (Опционально)
    val secondEntitledPolicy: String?,           // Полис второго представителя (Опционально)
    val secondEntitledPhone: String?,            // Телефон второго представителя (Опционально)
    val secondEntitledEmail: String?,            // Email второго представителя (Опционально)
    val biologicalRelationship: Boolean          // Биологическое родство
) : Serializable {
    /**
     * Полное ФИО ребенка
     */
    val fullName: String
        get() = buildString {
            // The last name is appended as given, so a blank value counts as text and makes the
            // next part get a separator; null adds nothing.
            lastName?.let { append("$it") }
            // isNotEmpty() checks the builder, not it, so a space goes in only once earlier text
            // exists; with lastName null and firstName "Anna" the result is "Anna", with no
            // leading space.
            firstName?.let { if (isNotEmpty()) append(" "); append(it) }
            // Same separator rule. Empty parts are not skipped: lastName "Ivanov", firstName ""
            // and middleName "Petrovich" give "Ivanov  Petrovich" with two spaces, whereas
            // entitledFullName drops blank parts.
            middleName?.let { if (isNotEmpty()) append(" "); append(it) }
        }

    /**
     * Полное ФИО второго представителя
     */
    val entitledFullName: String
        get() = listOf(secondEntitledLastName, secondEntitledFirstName, secondEntitledMiddleName)
            .filter { !it.isNullOrBlank() }
            .joinToString(" ")

    /**
     * Данные документа второго представителя
     */
    val entitledPassport: String
        get() = listOf(secondEntitledDocumentSeries, secondEntitledDocumentNumber)
            .filter { !it.isNullOrBlank() }
            .joinToString(" ")

    /**
     * Есть ли данные второго представителя
     */
    val hasEntitledData: Boolean get() =
        !(secondEntitledLastName.isNullOrEmpty() &&
                secondEntitledFirstName.isNullOrEmpty() &&
                secondEntitledMiddleName.isNullOrEmpty() &&
                secondEntitledBirthday == null &&
                secondEntitledDocumentSeries.isNullOrEmpty() &&
                secondEntitledDocumentNumber.isNullOrEmpty() &&
                secondEntitledSnils.isNullOrEmpty() &&
                secondEntitledPolicy.isNullOrEmpty() &&
                secondEntitledPhone.isNullOrEmpty() &&
                secondEntitledEmail.isNullOrEmpty())
}
