/*
 * Caches one cycle Info and pushes its fields to the view. loadCycleInfo returns the cached Info,
 * or fetches it from WomanCalendarManager and stores it on success. bindCycleInfo renders only
 * what is already cached, so it does nothing until a load has succeeded or setInfo was called.
 * invalidateData drops the cache, so the next loadCycleInfo goes back to the manager.
 */
package io.torbenia.pandoratest.ui.fragment.woman_calendar.presenter

import io.torbenia.pandoratest.manager.WomanCalendarManager
import io.torbenia.pandoratest.model.woman_calendar.Info
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.torbenia.pandoratest.ui.fragment.woman_calendar.view.BaseCycleInfoView
import io.torbenia.pandoratest.util.StringUtils
import io.reactivex.Single

open class BaseCycleInfoPresenter<T: BaseCycleInfoView>(val womanCalendarManager: WomanCalendarManager): BasePresenter<T>() {

    private val loadCycleInfoDelay = 100L

    private var info: Info? = null

    /**
     * Does nothing when there is no cached Info or no view. Dates are formatted through
     * StringUtils.formatDate, and a null or empty result is passed to the view as null.
     */
    protected fun bindCycleInfo() {
        info?.let { info ->
            view?.apply {
                bindCycleInfo(info)
                bindCycleDay(info.cycleDay)

                bindLastMenstruationStartDate(
                    StringUtils.formatDate(info.lastMenstruationStartDate).takeUnless { it.isNullOrEmpty() }
                )

                bindNextMenstruationStartDate(
                    StringUtils.formatDate(info.nextMenstruationStartDate).takeUnless { it.isNullOrEmpty() },
                    info.daysUntilNextMenstruation
                )

                bindNextOvulationDate(
                    StringUtils.formatDate(info.nextOvulationDate).takeUnless { it.isNullOrEmpty() }
                )

                bindDelay(info.delay)

                bindAverageCycleDuration(info.averageCycleDuration)

                bindAverageMenstruationDuration(info.averageMenstruationDuration)

                bindCycleDuration(info.cycleDuration)
            }
        }
    }

    fun onClickAverageCycleDuration() {
        view?.openInfoAboutAverageCycleDuration()
    }

    fun onClickAverageMenstruationDuration() {
        view?.openInfoAboutAverageMenstruationDuration()
    }

    /**
     * Clicks before the first successful load, or when the Info has no cycleDuration, open no
     * dialog.
     */
    fun onClickCycleDuration() {
        info?.cycleDuration?.let { cycleDuration ->
            view?.openEditCycleDurationDialog(cycleDuration)
        }
    }

    /**
     * The new duration is not used here; the cached Info is dropped and reloaded through
     * executeWhenAttach.
     */
    fun onCycleDurationChanged(duration: Int?) {
        executeWhenAttach {
            invalidateData()
        }
    }

    /**
     * The base version only clears the cache; subclasses override it to add reloading.
     */
    open fun invalidateData() {
        setInfo(null)
    }

    fun setInfo(info: Info?) {
        this.info = info
    }

    /**
     * Errors from the manager leave the cache null, so the next call fetches again.
     */
    protected fun loadCycleInfo(): Single<Info> {
        info?.let {
            return Single.just(it)
        }

        return womanCalendarManager.getInfo().doOnSuccess { setInfo(it) }
    }
}
