/*
 * Turns a nullable RepeatMode into its localized title by choosing a string resource and resolving
 * it through the given Context.
 */
package io.torbenia.pandoratest.ui.fragment.pillbox

import android.content.Context
import io.torbenia.pandoratest.R

fun RepeatMode?.getTitle(context: Context): String {
    return context.getString(
        when (this) {
            RepeatMode.ONCE -> R.string.intake_repeat_mode_once
            RepeatMode.IN_ONE_DAY -> R.string.intake_repeat_mode_in_one_day
            RepeatMode.EVERYDAY -> R.string.intake_repeat_mode_everyday
            RepeatMode.ARBITRARILY -> R.string.intake_repeat_mode_arbitrarily
            // A null mode resolves to R.string.empty, so a course with no repeat mode set still
            // gets a title instead of an error.
            null -> R.string.empty
        }
    )
}
