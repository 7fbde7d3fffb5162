/*
 * Maps each event state to an Android color resource id.
 */
package io.torbenia.pandoratest.model.pregnancy

import io.torbenia.pandoratest.R

enum class EventState(val colorRes: Int) {
    NONE(R.color.greyIcon),
    CONFIRMED(R.color.colorAccent),
    DECLINED(R.color.red)
}
