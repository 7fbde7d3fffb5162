/*
 * Holds a person's name as parsed by Gson (a free-text form, a family name and a list of given
 * names) and builds display strings from it. fullName and fullNameMultiLine put the family name
 * first and then at most two given names, surnameAndNameChars gives upper-cased initials, and
 * nameWithSurnameChar gives the first given name plus the surname initial, falling back to text
 * when given is null.
 */
package io.torbenia.pandoratest.model.online_doc.chat

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Locale

data class Name(
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("family")
    val family: String? = null,
    @SerializedName("given")
    val given: List<String>? = null
) : Serializable {

    /**
     * True only when both the family name and the first given name are non-blank; a null or empty
     * given list counts as blank.
     */
    fun hasNameAndLastName() = !family.isNullOrBlank() && !given?.getOrNull(0).isNullOrBlank()

    val fullName: String get() {
        var result = family ?: ""
        given?.let {
            // Given names after the second are dropped: family "F" with given ["A","B","C"] gives
            // "F A B". A null family leaves a leading space, as in " A".
            result += when {
                it.size > 1 -> " ${it[0]} ${it[1]}"
                it.isNotEmpty() -> " ${it[0]}"
                else -> ""
            }
        }
        return result
    }

    val fullNameMultiLine: String get() {
        var result = family ?: ""
        given?.let {
            result += when {
                // Same as fullName except that the second given name goes on its own line: "F
                // A\nB".
                it.size > 1 -> " ${it[0]}\n${it[1]}"
                it.isNotEmpty() -> " ${it[0]}"
                else -> ""
            }
        }
        return result
    }

    fun surnameAndNameChars(): String {
        val surnameChar = family?.firstOrNull()?.toString()?.uppercase(Locale.getDefault())
        val nameChar = given?.firstOrNull()?.firstOrNull()?.toString()?.uppercase(Locale.getDefault())

        // Family "doe" with given ["ann"] gives "DA"; with given null it gives "D"; with both
        // missing it gives "".
        return when {
            surnameChar != null && nameChar != null -> surnameChar + nameChar
            surnameChar != null -> surnameChar
            nameChar != null -> nameChar
            else -> ""
        }
    }

    val nameWithSurnameChar: String get() {
        // Upper-cases with the English locale, unlike surnameAndNameChars, which uses the default
        // locale.
        val surnameChar = (family?.length ?: 0).let {
            if (it > 0) family!!.substring(0, 1).uppercase(Locale.ENGLISH) + "."
            else ""
        }
        // Only a null given list falls back to text; an empty list returns "" without using text.
        return given?.let {
            if (it.isNotEmpty()) it.first() + " " + surnameChar
            else ""
        } ?: text ?: ""
    }

}
