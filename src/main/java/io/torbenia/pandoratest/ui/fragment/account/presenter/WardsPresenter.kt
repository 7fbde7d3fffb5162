/*
 * Presenter for the list of wards. The first attach loads the list through ProfileManager, and
 * later attaches rebind the cached copy. Refresh and retry reload it. Profiles edited elsewhere
 * replace their list entry by matching ukl.
 */
package io.torbenia.pandoratest.ui.fragment.account.presenter

import io.torbenia.pandoratest.manager.ProfileManager
import io.torbenia.pandoratest.model.profile.WardProfile
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.torbenia.pandoratest.ui.fragment.account.view.WardsView
import io.reactivex.disposables.Disposable

class WardsPresenter(
        private val profileManager: ProfileManager
) : BasePresenter<WardsView>() {

    private var disposable: Disposable? = null

    /**
     * Set in doOnSuccess before the success handler runs, so a failed load leaves it false and the
     * next attach tries again.
     */
    private var initialized = false

    private val wards: MutableList<WardProfile> = mutableListOf()

    override fun onAttached(view: WardsView) {
        if (initialized) {
            bindWards()
        } else {
            loadWards()
        }
    }

    private fun loadWards() {
        // Cancels any load still in progress, so only the latest request updates the list.
        disposable?.dispose()
        disposable = profileManager.loadWards()
                .executeWithProgress()
                .doOnSuccess({
                    initialized = true
                })
                .subscribe({
                    setWars(it)
                }, {
                    processException(it)
                })
    }

    private fun setWars(wards: List<WardProfile>) {
        this.wards.clear()
        this.wards.addAll(wards)
        bindWards()
    }

    /**
     * An empty list shows the empty state; any other list shows the list.
     */
    private fun bindWards() {
        view?.let {
            it.bindWards(wards)
            if (wards.isEmpty()) {
                it.showNoWards()
            } else {
                it.showWards()
            }
        }
    }

    fun onClickWard(wardProfile: WardProfile) {
        view?.openWard(wardProfile)
    }

    fun onCallRefresh() {
        loadWards()
    }

    fun onClickRetry() {
        loadWards()
    }

    /**
     * Updates the first entry with the same ukl. Example: ukls [5, 9] and a profile with ukl 9
     * replace index 1 and notify with index 1. A ukl that is not in the list is ignored.
     */
    fun onWardProfileChanged(wardProfile: WardProfile) {
        var changeIndex = -1
        val ukl = wardProfile.ukl
        for ((index, ward) in wards.withIndex()) {
            if (ukl == ward.ukl) {
                changeIndex = index
                break
            }
        }
        if (changeIndex >= 0) {
            wards[changeIndex] = wardProfile
            view?.notifyWardChanged(changeIndex, wardProfile)
        }
    }
}
