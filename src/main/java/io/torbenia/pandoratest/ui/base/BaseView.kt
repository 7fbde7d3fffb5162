/*
 * Screen callbacks for presenters; showApiError falls back to showError, mapping null to empty.
 */
package io.torbenia.pandoratest.ui.base

interface BaseView {
    fun showProgress()
    fun showError(message: CharSequence?)
    fun showApiError(apiError: String?) = showError(apiError.orEmpty())
    fun hideProgress()
    fun invalidateOptionsMenu()
}
