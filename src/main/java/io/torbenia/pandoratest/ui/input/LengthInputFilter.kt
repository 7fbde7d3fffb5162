package io.torbenia.pandoratest.ui.input

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps the text at most [maxLength] characters long. When typed or pasted text is cut,
 * [errorCallback] runs once for that edit.
 */
class LengthInputFilter(maxLength: Int, private val errorCallback: (() -> Unit)?) : InputFilter {

    private val lengthFilter = InputFilter.LengthFilter(maxLength)

    override fun filter(
        source: CharSequence, start: Int, end: Int,
        dest: Spanned, dstart: Int, dend: Int
    ): CharSequence? {
        val result = lengthFilter.filter(source, start, end, dest, dstart, dend)
        // null keeps the edit as typed; anything else means typed text was cut.
        if (result != null && end > start) {
            errorCallback?.invoke()
        }
        return result
    }
}
