/*
 * Contract for screens that can show and hide progress and display an error message.
 */
package io.torbenia.pandoratest.ui

interface NotifiedView {
    fun showProgress()
    fun hideProgress()
    fun showError(error: CharSequence?)
}
