/*
 * Loads health-book targets and then the channel's indicators, groups indicator values by type,
 * and pushes order, per-type lists and targets to the view. The order, indicators and target maps
 * plus the initialized flag are shared state: the load fills them, and later attaches rebind from
 * them without another request. The type order is merged with the order saved in DataStorage for
 * the channel, and the merged result is written back. The channel must be set before attach, or
 * nothing loads.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.indicators

import io.torbenia.pandoratest.domain.manager.HealthBookManager
import io.torbenia.pandoratest.domain.manager.OnlineDocManager
import io.torbenia.pandoratest.manager.DataStorage
import io.torbenia.pandoratest.model.healthbook.HealthBookItem
import io.torbenia.pandoratest.model.healthbook.HealthBookTarget
import io.torbenia.pandoratest.model.healthbook.HealthBookType
import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel
import io.torbenia.pandoratest.model.online_doc.indicators.Indicator
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Date

class IndicatorsPresenter(
    private val onlineDocManager: OnlineDocManager,
    private val healthBookManager: HealthBookManager,
    private val dataStorage: DataStorage
) : BasePresenter<IndicatorsView>() {

    /**
     * Passed as the page-size argument of getIndicators, together with the current date.
     */
    private val pageSize = 100

    private val order = mutableListOf<HealthBookType>()
    private val indicators = linkedMapOf<HealthBookType, MutableList<HealthBookItem>>()
    private val target = linkedMapOf<HealthBookType, HealthBookTarget>()
    /**
     * True only after a load succeeds, and reset when a reload starts, so onAttached reuses state
     * only when it is complete.
     */
    private var initialized = false

    var channel: OnlineDocChannel? = null

    override fun onAttached(view: IndicatorsView) {
        if (this.initialized) {
            // Re-merging on reattach picks up any order saved for the channel since the last bind.
            processOrder()
            bindData()
        } else {
            loadData()
        }
    }

    private fun bindData() {
        bindOrder()
        bindIndicators()
        bindTargets()
    }

    private fun loadData() {
        // With no channel, nothing is requested and neither progress nor error is shown.
        val channelId = channel?.id ?: return
        // Targets are fetched first and stored, and the target result is then dropped in favour of
        // the indicator request; a failure in either goes to showError.
        val d = loadTarget()
            .flatMap { loadIndicators(channelId) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // A reattach while this request is running therefore starts a new load instead of
                // binding partial state.
                initialized = false
                showProgress()
            }
            .doFinally { hideProgress() }
            .subscribe({
                initialized = true
                bindData()
                view?.showContent()
            }, {
                view?.showError()
            })

        addDisposable(d)
    }

    private fun loadTarget(): Single<Map<HealthBookType, HealthBookTarget>> {
        return healthBookManager.getTarget()
            .doOnSuccess {
                target.clear()
                target.putAll(it)
            }
    }

    private fun loadIndicators(channelId: Int): Single<List<Indicator>> {
        return onlineDocManager.getIndicators(channelId, Date(), pageSize)
            .doOnSubscribe {
                // Clearing on subscribe keeps a retry or reload from appending duplicate values.
                order.clear()
                indicators.clear()
            }
            .flatMapObservable { Observable.fromIterable(it) }
            .doOnNext { indicator ->
                if (!order.contains(indicator.type)) order.add(indicator.type)
                // Values for a repeated type are appended: indicators A:[1], B:[2], A:[3] give
                // order [A,B] with A=[1,3] and B=[2].
                indicators.getOrPut(indicator.type) { mutableListOf() }
                    .addAll(indicator.values)
            }
            .toList()
            .doOnSuccess { processOrder() }
    }

    private fun bindOrder() {
        view?.bindOrder(order)
    }

    // Keeps the saved order of known types and appends types that are not saved yet
    private fun processOrder() {
        channel?.also {
            // Saved types missing from the loaded data are dropped and duplicates removed; with
            // nothing saved, the loaded order is kept. Example: saved [C,A] and loaded [A,B,C]
            // give [C,A,B].
            val localOrder = dataStorage.getIndicatorsOrder(it.id)?.filter { type -> order.contains(type) }?.distinct()
                ?.toMutableList() ?: mutableListOf()
            val missedItems = order.filter { type -> !localOrder.contains(type) }
            localOrder.addAll(missedItems)
            order.clear()
            order.addAll(localOrder)
            dataStorage.putIndicatorsOrder(it.id, order)
        }
    }

    private fun bindIndicators() {
        // Only types in order are bound; a type without a list gets an empty one.
        order.forEach { type ->
            view?.bindIndicators(type, indicators[type] ?: emptyList())
        }
    }

    private fun bindTargets() {
        view?.bindTargets(target)
    }

    fun onClickRetry() {
        loadData()
    }

    fun onClickChangeOrder() {
        channel?.also {
            view?.editOrder(it, order)
        }
    }

    fun onClickIndicator(type: HealthBookType) {
        channel?.also {
            view?.openIndicator(it, type, target[type], indicators[type] ?: emptyList())
        }
    }

    fun onTargetChanged(type: HealthBookType, target: HealthBookTarget) {
        // Updates the local map and rebinds without any request.
        this.target[type] = target
        bindTargets()
    }

    fun onItemsChanged(type: HealthBookType) {
        // The type argument is not used; every type is reloaded from scratch.
        initialized = false
        loadData()
    }

}
