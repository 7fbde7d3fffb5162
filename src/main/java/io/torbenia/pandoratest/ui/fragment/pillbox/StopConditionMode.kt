/*
 * The two ways a course can stop, each carrying a fixed display title.
 */
package io.torbenia.pandoratest.ui.fragment.pillbox

import kotlin.jvm.JvmStatic

enum class StopConditionMode(val title: String) {
    COUNT("Несколько дней"),
    DATE("До определенного срока");
    /**
     * titles builds a new array on each read, with COUNT first and DATE second.
     */
    companion object {
        @JvmStatic
        val titles: Array<String>
            get() = arrayOf(COUNT.title, DATE.title)
    }
}
