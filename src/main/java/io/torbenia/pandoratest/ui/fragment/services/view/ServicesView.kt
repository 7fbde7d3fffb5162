/*
 * View contract for the service list screen. Binding items and showing them are separate calls,
 * alongside an empty state, opening one service and opening the filter dialog.
 */
package io.torbenia.pandoratest.ui.fragment.services.view

import io.torbenia.pandoratest.model.service.ServiceItem
import io.torbenia.pandoratest.ui.base.BaseView
import io.torbenia.pandoratest.ui.fragment.services.Filter

interface ServicesView: BaseView {

    fun showEmpty()
    fun bindServiceItems(list: List<ServiceItem>)
    fun showServiceItems()
    fun openService(position: Int, item: ServiceItem)
    fun openFilterDialog(filter: Filter)
}
