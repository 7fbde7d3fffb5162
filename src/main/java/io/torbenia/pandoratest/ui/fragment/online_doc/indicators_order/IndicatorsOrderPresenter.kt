/*
 * Holds the editable indicator order for one channel. The order starts from the arguments or from
 * storage, changes with each drag move, and is written back to storage on save.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.indicators_order

import io.torbenia.pandoratest.manager.DataStorage
import io.torbenia.pandoratest.model.healthbook.HealthBookType
import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel
import io.torbenia.pandoratest.ui.base.BasePresenter

class IndicatorsOrderPresenter(
    private val storage: DataStorage
) : BasePresenter<IndicatorsOrderView>() {

    var channel: OnlineDocChannel? = null
    private val order = arrayListOf<HealthBookType>()

    fun setOrder(order: List<HealthBookType>?) {
        this.order.run {
            clear()
            // A null argument falls back to the stored order. With no channel or channel id, the
            // list ends up empty.
            addAll(order ?: getStoredOrder())
        }
    }

    override fun onAttached(view: IndicatorsOrderView) {
        view.bindOrder(order)
    }

    fun onMoveItem(fromPosition: Int, toPosition: Int) {
        // Example: in [A, B, C, D], moving 0 to 2 first removes A to give [B, C, D], then inserts
        // it at 2 to give [B, C, A, D].
        order.add(toPosition, order.removeAt(fromPosition))
    }

    private fun getStoredOrder(): List<HealthBookType> {
        return channel?.id?.let(storage::getIndicatorsOrder).orEmpty()
    }

    private fun saveOrder() {
        channel?.id?.let { storage.putIndicatorsOrder(it, order) }
    }

    fun onClickSave() {
        saveOrder()
        // This still runs when saveOrder wrote nothing because the channel or its id was null.
        view?.notifySaveSuccessful()
    }
}
