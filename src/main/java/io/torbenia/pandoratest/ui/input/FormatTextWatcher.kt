/*
 * Reformats an EditText after each edit so its content follows a mask: slot characters are filled
 * with the user's characters in order, and the other mask characters are inserted literally.
 * onTextChanged records where the edit happened. afterTextChanged then strips the old format
 * characters, rebuilds the text from the mask and places the cursor. Replacing the text fires the
 * watcher again, so isPendingChange makes it skip that one nested pass.
 */
package io.torbenia.pandoratest.ui.input

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class FormatTextWatcher(
	private val editText: EditText,
	private val mask: String,
	private val slotCharacter: Char
) : TextWatcher {

	private var start = 0
	private var count = 0
	private var before = 0
	private var isPendingChange = false
	/**
	 * These are every non-slot mask character, and they are stripped from the text before it is
	 * masked again.
	 */
	private val formatCharacters = mask.asSequence().filter { !isSlotCharacter(it) }.toSet()


	override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
	}

	override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
		if (!isPendingChange) {
			this.start = start
			this.count = count
			this.before = before
		}
	}

	override fun afterTextChanged(editable: Editable) {
		if (isPendingChange) {
			isPendingChange = false
			return
		}

		val newValueFormatted = clearCharacters(editable, formatCharacters)
		// Example: with mask "(___) ___" and slot '_', the text "(12" with the edit ending at
		// index 3 holds 1 format character, so 2 input characters precede the cursor.
		val formatCharactersInPart = editable.subSequence(0, start + count).toString()
			.count(::isFormatCharacter)
		val inputCharactersNeeded = start + count - formatCharactersInPart
		var index = 0
		var newCursorPlace = inputCharactersNeeded
		val newValue = mask
			.map { maskChar ->
				when {
					// Once the input runs out, each remaining mask character is dropped, including
					// format characters.
					newValueFormatted.length <= index -> ""
					isSlotCharacter(maskChar) -> newValueFormatted[index++]
					else -> maskChar.also {
						// format characters placed before the typed input move the cursor forward
						if (index < inputCharactersNeeded) newCursorPlace++
					}
				}
			}
			.joinToString("")

		isPendingChange = true
		editable.replace(0, editable.length, newValue)
		editText.setSelection(newCursorPlace.coerceIn(0, editable.length))
	}


	private fun clearCharacters(editable: Editable, characters: Set<Char>) =
		editable.filterNot { characters.contains(it) }.toString()

	private fun isSlotCharacter(c: Char) = c == slotCharacter

	private fun isFormatCharacter(c: Char) = formatCharacters.contains(c)
}
