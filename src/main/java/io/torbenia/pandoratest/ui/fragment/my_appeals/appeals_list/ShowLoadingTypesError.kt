/*
 * Event carrying the possibly null message for a failed appeal-type load.
 */
package io.torbenia.pandoratest.ui.fragment.my_appeals.appeals_list

class ShowLoadingTypesError(val message: String?) : AppealsEvent()
