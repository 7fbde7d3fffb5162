/*
 * Callback for passing an Info value, which may be null.
 */
package io.torbenia.pandoratest.ui.fragment.woman_calendar

import io.torbenia.pandoratest.model.woman_calendar.Info

interface InfoListener {
    fun setInfo(info: Info?)
}
