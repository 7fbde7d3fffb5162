/*
 * Restricts text typed or pasted into a field to Cyrillic letters, Ё/ё, spaces and digits. Each
 * incoming range is checked one character at a time. If every character passes, the edit goes
 * through unchanged. Otherwise only the passing characters are kept and the optional callback is
 * invoked.
 */
package io.torbenia.pandoratest.ui.input

import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import java.util.regex.Pattern

class CyrillicInputFilter(private val errorCallback: (() -> Unit)?) : InputFilter {
	private val allowedCharsPattern = Pattern.compile("[А-яЁё 1234567890]+")

	override fun filter(
		source: CharSequence, start: Int, end: Int,
		dest: Spanned?, dstart: Int, dend: Int
	): CharSequence? {
		var keepOriginal = true
		val sb = StringBuilder(end - start)
		for (i in start until end) {
			val char = source[i]
			if (isCharAllowed(char)) {
				sb.append(char)
			} else {
				keepOriginal = false
			}
		}
		// Returning null tells Android to accept the source range exactly as given.
		if (keepOriginal) {
			return null
		} else {
			errorCallback?.invoke()
			// Spans found in the styled source, from start up to the filtered length, are copied
			// onto the result.
			if (source is Spanned) {
				val sp = SpannableString(sb)
				TextUtils.copySpansFrom(source, start, sb.length, null, sp, 0)
				return sp
			} else {
				return sb
			}
		}
	}

	private fun isCharAllowed(char: Char): Boolean {
		val s = char.toString().lowercase()
		val isLetter = allowedCharsPattern.matcher(s).matches()
		return isLetter
	}
}
