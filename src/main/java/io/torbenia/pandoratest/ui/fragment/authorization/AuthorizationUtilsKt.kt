/*
 * Maps each Status to a login-by-policy string resource and resolves it with the Context. The when
 * covers all three values, so a new Status needs a branch here.
 */
@file:JvmName("AuthorizationUtilsKt")

package io.torbenia.pandoratest.ui.fragment.authorization

import android.content.Context
import io.torbenia.pandoratest.R
import io.torbenia.pandoratest.model.Status

fun Status.getMessage(context: Context): String =
        when (this) {
            Status.OK -> R.string.login_by_policy_status_ok
            Status.NOT_IDENTIFIED -> R.string.login_by_policy_status_not_identified
            Status.TEMP_ACCESS_EXPIRED -> R.string.login_by_policy_status_temp_access_expired
        }.let { context.getString(it) }
