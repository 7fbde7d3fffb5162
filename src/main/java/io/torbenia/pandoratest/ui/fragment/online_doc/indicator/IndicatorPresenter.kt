/*
 * Keeps the state for one indicator screen: channel, type, target, the current item list and a
 * cached report file. On the first attach it binds what it has and loads the indicator groups for
 * the channel once, keeping only the group matching its type. Item and target changes from child
 * screens update the list and are reported back through the view's notify methods. Sharing reuses
 * a cached report or, once write permission is confirmed, downloads one and caches it.
 */
package io.torbenia.pandoratest.ui.fragment.online_doc.indicator

import io.torbenia.pandoratest.domain.manager.HealthBookManager
import io.torbenia.pandoratest.domain.manager.OnlineDocManager
import io.torbenia.pandoratest.model.healthbook.HealthBookItem
import io.torbenia.pandoratest.model.healthbook.HealthBookTarget
import io.torbenia.pandoratest.model.healthbook.HealthBookType
import io.torbenia.pandoratest.model.online_doc.OnlineDocChannel
import io.torbenia.pandoratest.ui.base.BasePresenter
import java.io.File
import java.util.Date

class IndicatorPresenter(
    private val onlineDocManager: OnlineDocManager,
    private val healthBookManager: HealthBookManager
) : BasePresenter<IndicatorView>() {

    var channel: OnlineDocChannel? = null
    var type: HealthBookType? = null
    var target: HealthBookTarget? = null

    /**
     * Set only when a load succeeds, so a failed load is retried on the next attach.
     */
    private var initialized = false
    private var report: File? = null
    private val indicators = ArrayList<HealthBookItem>()

    /**
     * Page size passed to getIndicators together with the current date.
     */
    private val pageSize = 100

    override fun onAttached(view: IndicatorView) {
        type?.let { view.bindType(it) }
        view.bindTarget(target)
        // Binds whatever items were set from the arguments before any network result arrives.
        bindItems()
        if (!initialized) loadIndicators()
    }

    private fun loadIndicators() {
        // Does nothing when there is no channel or it has no id.
        channel?.id?.let { channelId ->
            val disposable = executeWithProgress(onlineDocManager.getIndicators(channelId, Date(), pageSize))
                .subscribe({ response ->
                    initialized = true
                    // When no group matches the type, the existing items are left unchanged.
                    response.find { it.type == type }?.let { group ->
                        setItems(group.values)
                    }
                }, { throwable -> processException(throwable) })
            addDisposable(disposable)
        }
    }

    val isShareEnabled: Boolean
        get() = indicators.isNotEmpty()

    /**
     * Replaces the whole list; a null argument leaves it empty.
     */
    fun setItems(items: List<HealthBookItem>?) {
        indicators.clear()
        items?.let { indicators.addAll(items) }
        bindItems()
    }

    private fun bindItems() {
        getView()?.let { view ->
            view.bindItems(indicators)
            // Makes the host re-run onPrepareOptionsMenu so the share item follows isShareEnabled.
            view.invalidateOptionsMenu()
        }
    }

    fun onClickAddValue() {
        type?.let { type ->
            getView()?.openNewValue(type)
        }
    }

    fun onClickAllValues() {
        type?.let { type ->
            getView()?.openAllValues(type, indicators)
        }
    }

    fun onClickEditTargetValue() {
        val type = type ?: return
        // Pressure targets have their own editor; every other type uses the generic target-value
        // editor.
        if (type == HealthBookType.PRESSURE) {
            getView()?.editTargetPressure(target)
        } else {
            getView()?.editTargetValue(type, target)
        }
    }

    fun onClickShare() {
        val view = getView() ?: return
        // A report downloaded earlier is shared directly, without checking permission again.
        report?.let { file ->
            view.shareReport(file)
        } ?: run {
            if (view.hasWriteExternalPermission()) {
                onGrantWriteExternalPermission()
            } else {
                view.requestWriteExternalPermission()
            }
        }
    }

    fun onGrantWriteExternalPermission() {
        executeWhenAttach {
            // Permission is checked again here, since this also runs from the permission callback.
            if (getView()?.hasWriteExternalPermission() == true) {
                val file = report
                if (file != null) {
                    getView()?.shareReport(file)
                } else {
                    downloadReport()
                }
            }
        }
    }

    private fun downloadReport() {
        val type = type ?: return
        val disposable = executeWithProgress(healthBookManager.downloadReport(type))
            .subscribe({ file ->
                hideProgress()
                // Cached so that later shares skip the download.
                report = file
                getView()?.shareReport(file)
            }, { throwable -> processException(throwable) })
        addDisposable(disposable)
    }

    fun onTargetChanged(target: HealthBookTarget?) {
        // Stored right away so that the next onAttached binds it even if the view is currently
        // detached.
        this.target = target
        executeWhenAttach {
            getView()?.bindTarget(target)
            // A cleared target is shown but not published.
            if (target != null) {
                type?.let { type ->
                    getView()?.notifyTargetChanged(type, target)
                }
            }
        }
    }

    fun onItemAdded(item: HealthBookItem?) {
        if (item != null) {
            indicators.add(item)
            // Sorting newest first by date is skipped when the list holds a single item.
            if (indicators.size > 1) {
                indicators.sortByDescending { it.date }
            }
            bindItems()
            notifyItemsChanged()
        }
    }

    fun invalidateItems() {
        // Clearing the flag marks the list as not loaded, and loadIndicators is then called
        // directly to fetch it again.
        initialized = false
        loadIndicators()
        notifyItemsChanged()
    }

    private fun notifyItemsChanged() {
        executeWhenAttach {
            type?.let { type ->
                getView()?.notifyItemsChanged(type)
            }
        }
    }
}
