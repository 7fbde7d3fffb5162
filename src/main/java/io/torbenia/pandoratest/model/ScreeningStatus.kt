/*
 * Maps each screening outcome to a color resource and to title and message string resources, so a
 * status can be shown straight from its enum value.
 */
package io.torbenia.pandoratest.model

import androidx.annotation.StringRes
import io.torbenia.pandoratest.R

enum class ScreeningStatus(val colorRes: Int, @StringRes val titleRes:Int, @StringRes val messageRes:Int) {
    NEVER(R.color.levelInformation, R.string.screening_status_ttl_never, R.string.screening_status_never),
    NEED_RENEW(R.color.levelWarning, R.string.screening_status_ttl_need_renew, R.string.screening_status_need_renew),
    NO_PROBLEMS(R.color.levelOk, R.string.screening_status_ttl_no_problems, R.string.screening_status_no_problems),
    /**
     * All three problem states share the critical color and differ only in their text.
     */
    PROBLEMS_FOUND(R.color.levelCritical, R.string.screening_status_ttl_problems_found, R.string.screening_status_problems_found),
    PROBLEMS_FOUND_DOCTOR_NEED(R.color.levelCritical, R.string.screening_status_ttl_doctor_need, R.string.screening_status_doctor_need),
    PROBLEMS_FOUND_DOCTOR_VISITED(R.color.levelCritical, R.string.screening_status_ttl_doctor_visited, R.string.screening_status_doctor_visited)
}
