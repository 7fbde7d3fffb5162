/*
 * Stores a request key in fragment arguments and sends a Bundle as a fragment result under that
 * key; with no key stored, nothing is sent.
 */
package io.torbenia.pandoratest.ui.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult

private const val REQUEST_KEY = "request_key"

fun Bundle.putRequestKey(requestKey: String) {
    putString(REQUEST_KEY, requestKey)
}

fun Fragment.getRequestKey(): String? {
    return arguments?.getString(REQUEST_KEY)
}

fun Fragment.setFragmentResult(result: Bundle) {
    getRequestKey()?.also {
        setFragmentResult(it, result)
    }
}

@JvmName("setFragmentResultOf") fun setFragmentResult(target: Fragment, args: Bundle) = target.setFragmentResult(args)
