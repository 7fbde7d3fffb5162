/*
 * Converts density-independent pixels to pixels using the display metrics of the given resources.
 */
package io.torbenia.pandoratest.util

import android.content.res.Resources
import android.util.TypedValue

fun dpToPx(resources: Resources, dp: Float): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
}
