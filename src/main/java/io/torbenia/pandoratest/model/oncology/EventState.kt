/*
 * Gives each event state a colour resource: grey, accent or red.
 */
package io.torbenia.pandoratest.model.oncology

import io.torbenia.pandoratest.R

enum class EventState(val colorRes: Int) {
    NONE(R.color.greyIcon),
    CONFIRMED(R.color.colorAccent),
    DECLINED(R.color.red)
}
