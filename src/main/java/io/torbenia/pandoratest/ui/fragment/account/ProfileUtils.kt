/*
 * Extension functions that turn profile enum values into localized display strings through
 * context.getString. Each when is exhaustive, so a new enum constant will not compile until it is
 * given a string here.
 */
package io.torbenia.pandoratest.ui.fragment.account

import android.content.Context

import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.model.RhFactor
import io.torbenia.pandoratest.model.UpdatePassportReason

fun UpdatePassportReason.getTitle(context: Context) = context.getString(
    when (this) {
        UpdatePassportReason.NEW -> R.string.update_passport_reason_new
        UpdatePassportReason.ERROR -> R.string.update_passport_reason_error
    }
)

fun RhFactor.getTitle(context: Context) = context.getString(
    when (this) {
        RhFactor.NONE -> R.string.rh_factor_none
        RhFactor.NEGATIVE -> R.string.rh_factor_negative
        RhFactor.POSITIVE -> R.string.rh_factor_positive
    }
)
