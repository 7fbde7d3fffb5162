/*
 * Callback that a viewer fragment's host activity implements to toggle system UI.
 */
package io.torbenia.pandoratest.ui.fragment.viewer

interface OnSystemUiVisibilityListener {
    fun changeSystemUiVisibility()
}
