package io.torbenia.pandoratest.util

import android.util.Patterns
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Date format for short representation
 */
private val SHORT_DATE_FORMAT = SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH)

/**
 * File size format
 */
private val FILE_SIZE_FORMAT = DecimalFormat().apply {
    // For example, 1536 bytes gives "1.5" and 1024 gives "1.0".
    minimumFractionDigits = 1
    maximumFractionDigits = 2
    decimalFormatSymbols = decimalFormatSymbols.apply { decimalSeparator = '.' }
}

/**
 * Use 1024 as base of bytes
 */
private const val bytesInKb = 1024

private const val bytesInMb = 1024 * 1024

/**
 * Checks that [CharSequence] is empty
 * @return boolean: true, if [CharSequence] is empty
 */
fun isEmpty(charSequence: CharSequence?): Boolean {
    return charSequence == null || charSequence.isEmpty()
}

/**
 * Checks that [CharSequence] is not empty
 * @return boolean: true, if [CharSequence] is not empty
 */
fun isNotEmpty(charSequence: CharSequence?): Boolean {
    return !isEmpty(charSequence)
}

/**
 * Trim spaces in [CharSequence]
 * @return trimmed string, if input is not null, null otherwise
 */
fun trim(charSequence: CharSequence?): String? {
    return charSequence?.toString()?.trim()
}

/**
 * Checks that string contains substring without case sensitive
 * @return boolean: true, if string contains substring
 */
fun containsIgnoreCase(source: String?, subs: String?): Boolean {
    return if (subs != null && source != null) {
        // Locale.ROOT keeps lowercasing the same on every device locale.
        source.toLowerCase(Locale.ROOT).contains(subs.toLowerCase(Locale.ROOT))
    } else {
        false
    }
}

fun equals(left: String?, right: String?): Boolean {
    // Null is equal to nothing, not even another null.
    return left != null && left == right
}

/**
 * Removes all non digits from input
 */
fun clearNonDigit(input: CharSequence?): String? {
    // Example: "+7 (123) 45" gives "712345".
    return input?.toString()?.replace(Regex("[^\\d]"), "")
}

@JvmName("clearNonDigitOf") fun CharSequence?.clearNonDigit(): String? = clearNonDigit(this)

/**
 * Parses integer value from CharSequence removing all non digit chars
 * @return Int, if [input] contains integer value, null otherwise
 */
fun parseInteger(input: CharSequence?): Int? {
    val s = clearNonDigit(input)
    // Digits are joined across separators, so "12 345" gives 12345. More digits than Int holds
    // give null.
    return if (s != null && s.isNotEmpty()) s.toIntOrNull() else null
}

fun parseFloat(input: CharSequence?): Float? {
    // Blank input gives null. A comma is read as the decimal point. Other text that is not a
    // number makes toFloat throw.
    val s = input?.trim()?.toString()
    return if (s != null && s.isNotEmpty()) s.replace(',', '.').toFloat() else null
}

fun formatDateShort(date: Date?): String {
    return if (date == null) "" else SHORT_DATE_FORMAT.format(date)
}

/**
 * Format SNILS: AAA-BBB-CCC DD
 */
fun formatSnils(snils: String?): String {
    // Example: "12345678901" gives "123-456-789 01".
    val s = clearNonDigit(snils)
    return when {
        s.isNullOrBlank() -> ""
        // Fewer than four digits returns the input as given, non-digits included.
        s.length < 4 -> snils!!
        s.length < 7 -> "${s.subSequence(0, 3)}-${s.subSequence(3, s.length)}"
        s.length < 9 -> "${s.subSequence(0, 3)}-${s.subSequence(3, 6)}-${s.subSequence(6, s.length)}"
        else -> "${s.subSequence(0, 3)}-${s.subSequence(3, 6)}-${s.subSequence(6, 9)} ${s.subSequence(9, s.length)}"
    }
}

@JvmName("formatSnilsOf") fun String?.formatSnils(): String = formatSnils(this)

fun getDigitsLength(input: CharSequence?): Int = clearNonDigit(input)?.length ?: 0

@JvmName("getDigitsLengthOf") fun CharSequence?.getDigitsLength(): Int = getDigitsLength(this)

/**
 * Null is checked as "", which never matches.
 */
fun isValidEmail(input: CharSequence?): Boolean = Patterns.EMAIL_ADDRESS.matcher(input ?: "").matches()

@JvmName("isValidEmailOf") fun CharSequence?.isValidEmail(): Boolean = isValidEmail(this)

fun formatFileSize(bytes: Long): String {
    return formatFileSize(bytes, "БАЙТ", "КБ", "МБ")
}

fun formatFileSize(bytes: Long, bytesText: String, kBytesText: String, mBytesText: String): String {
    // Strict limits: 1023 stays in bytes, 1024 becomes KB, and 1048576 gives "1.0 МБ".
    return if (bytesInKb > bytes) {
        "$bytes $bytesText"
    } else if (bytesInMb > bytes) {
        "${FILE_SIZE_FORMAT.format(bytes.toDouble() / bytesInKb)} $kBytesText"
    } else {
        "${FILE_SIZE_FORMAT.format(bytes.toDouble() / bytesInMb)} $mBytesText"
    }
}

fun String.capitalize2(): String {
    // Only a lowercase first character changes, title-cased in the default locale. The rest is
    // kept as is.
    return if (isNotEmpty()) {
        StringBuilder()
            .append(if (first().isLowerCase()) first().titlecase(Locale.getDefault()) else first().toString())
            .append(substring(1))
            .toString()
    } else this
}
