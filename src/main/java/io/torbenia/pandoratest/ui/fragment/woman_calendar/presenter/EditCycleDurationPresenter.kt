/*
 * Edits one cycle duration and sends it through the manager. setDuration records both the starting
 * value and the current value. Typed text updates only the current value, isSaveEnabled compares
 * the two, and onClickSave sends the current value.
 */
package io.torbenia.pandoratest.ui.fragment.woman_calendar.presenter

import io.torbenia.pandoratest.manager.WomanCalendarManager
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.torbenia.pandoratest.ui.fragment.woman_calendar.view.EditCycleDurationView
import io.reactivex.disposables.Disposable

class EditCycleDurationPresenter(private val womanCalendarManager: WomanCalendarManager)
    : BasePresenter<EditCycleDurationView>() {

    private var disposable : Disposable? = null

    private var duration = 0
    private var initialDuration = 0

    /**
     * For example, with an initial value of 28, typing 30 enables saving, while typing 28 or 0
     * disables it.
     */
    val isSaveEnabled: Boolean
        get() = initialDuration != duration && duration > 0

    override fun onAttached(view: EditCycleDurationView) {
        view.bindDuration(duration.toString())
    }

    fun setDuration(duration: Int?) {
        this.duration = duration ?: 0
        this.initialDuration = this.duration
        view?.apply {
            invalidateOptionsMenu()
            bindDuration(initialDuration.toString())
        }
    }

    fun onCycleDurationChanged(duration: String) {
        // Text containing any non-digit is ignored, and the previous duration stays.
        for(char in duration.toCharArray()) {
            if(!char.isDigit()) return
        }
        // An empty string, or digits beyond the Int range, makes parseInt throw; the exception is
        // caught, so duration keeps its old value.
        try {
            this.duration = Integer.parseInt(duration)
            view?.invalidateOptionsMenu()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onClickSave() {
        // This sends whatever duration is current; nothing here checks isSaveEnabled.
        disposable = executeWithProgress(womanCalendarManager.setCycleDuration(duration)).subscribe(
                {
                    hideProgress()
                    view?.notifyCycleDurationSent(duration)
                },
                {
                    processException(it)
                }
        )
    }
}
