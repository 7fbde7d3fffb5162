/*
 * E-mail confirmation state whose flags are derived from confirmed and codeDate. A non-empty
 * codeDate means a confirmation code was sent.
 */
package io.torbenia.pandoratest.model

import io.torbenia.pandoratest.api.Constant
import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class EmailState(
        val ukl: String?,
        val address: String?,
        val confirmed: Boolean?,
        val codeDate: String? // in Moscow UTC timezone
) : Serializable {
    val isConfirmed: Boolean get() = confirmed == true

    /**
     * This needs a sent code, so an address with no code is neither confirmed nor unconfirmed. A
     * null confirmed counts as not confirmed.
     */
    val isUnconfirmed: Boolean get() = isConfirmationSent && confirmed != true

    val isConfirmationSent: Boolean get() = codeDate != null && codeDate.isNotEmpty()

    val codeDateInMoscowUTC: Date? get() {
        // An empty or null codeDate yields null. Text that fails to parse is printed and also
        // yields null instead of throwing.
        return if (codeDate == null || codeDate.isEmpty()) null else try { DATE_FORMAT.parse(codeDate) } catch (ex: ParseException) { ex.printStackTrace(); null }
    }

    companion object {
        /**
         * The zone is set on the object Constant.API_DATE_TIME_FORMAT yields, and apply returns
         * that same object. Parsing and formatting here therefore both use GMT+03:00.
         */
        private val DATE_FORMAT: SimpleDateFormat = Constant.API_DATE_TIME_FORMAT.apply { timeZone = TimeZone.getTimeZone("GMT+03:00") } // Moscow UTC

        fun convertDateToString(date: Date?): String? {
            if (date == null) return null
            return DATE_FORMAT.format(date)
        }
    }
}
