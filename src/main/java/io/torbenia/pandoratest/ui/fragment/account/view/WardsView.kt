/*
 * A presenter's calls on a ward list: bind the list or an empty state, open one ward, or update a
 * single row by its position.
 */
package io.torbenia.pandoratest.ui.fragment.account.view

import io.torbenia.pandoratest.model.profile.WardProfile
import io.torbenia.pandoratest.ui.base.BaseView

interface WardsView : BaseView {

    fun bindWards(wards: List<WardProfile>)

    fun showWards()

    fun showNoWards()

    fun openWard(wardProfile: WardProfile)

    fun notifyWardChanged(position: Int, wardProfile: WardProfile)
}
