/*
 * Holds the edited state for the target value screen: the type, the original target and the
 * current value. The value starts from the target, is replaced by input results, and is formatted
 * into the view on attach and after each change. While the type is null, editing and saving do
 * nothing.
 */
package io.torbenia.pandoratest.ui.fragment.measurements.target_value

import io.torbenia.pandoratest.domain.manager.HealthBookManager
import io.torbenia.pandoratest.model.healthbook.HealthBookItem
import io.torbenia.pandoratest.model.healthbook.HealthBookTarget
import io.torbenia.pandoratest.model.healthbook.HealthBookType
import io.torbenia.pandoratest.ui.base.BasePresenter

class HealthBookTargetValuePresenter(
    private val healthBookManager: HealthBookManager
) : BasePresenter<HealthBookTargetValueView>() {

    private var type: HealthBookType? = null
    private var target: HealthBookTarget? = null
    private var value: Float? = null

    // region //////////////////////////////////////////////////// BasePresenter
    override fun onAttached(view: HealthBookTargetValueView) {
        bindValue()
    }
    // endregion

    fun setType(type: HealthBookType?) {
        this.type = type
    }

    fun setTarget(target: HealthBookTarget?) {
        this.target = target
        // With no target the value starts as null.
        value = target?.value
    }

    private fun bindValue() {
        view?.bindTarget(HealthBookItem.formatValue(type, value))
    }

    fun onClickValue() {
        // The allowed range comes from the type's targetMin and targetMax.
        type?.also { type ->
            view?.editValue(type, value, type.targetMin, type.targetMax)
        }
    }

    fun onValueChanged(value: Float?) {
        this.value = value
        bindValue()
    }

    fun onClickSave() {
        type?.also { type ->
            val target = HealthBookTarget(
                type,
                null,
                null,
                value
            )
            // On success the view gets the locally built target, not anything the manager emits.
            val disposable = executeWithProgress(healthBookManager.saveTargetItem(target)).subscribe(
                {
                    hideProgress()
                    view?.notifySaveSuccessful(target)
                },
                { view?.notifySaveFailed() }
            )
            // The subscription is registered with the presenter so it can be disposed with it.
            addDisposable(disposable)
        }
    }
}
