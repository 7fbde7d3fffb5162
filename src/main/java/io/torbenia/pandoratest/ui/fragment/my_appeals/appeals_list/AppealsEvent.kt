/*
 * Sealed base type for events of the appeals list screen.
 */
package io.torbenia.pandoratest.ui.fragment.my_appeals.appeals_list

sealed class AppealsEvent
