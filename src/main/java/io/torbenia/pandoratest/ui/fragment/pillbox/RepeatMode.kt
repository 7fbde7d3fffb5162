/*
 * The repeat choices that RepeatModeFragment offers and that getTitle turns into titles.
 */
package io.torbenia.pandoratest.ui.fragment.pillbox

enum class RepeatMode {
    ONCE,
    EVERYDAY,
    IN_ONE_DAY,
    ARBITRARILY
}
