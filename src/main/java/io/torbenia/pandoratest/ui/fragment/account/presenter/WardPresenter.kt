/*
 * Presenter for a single ward's profile screen. It holds the current WardProfile, binds the ward's
 * own fields and the second entitled person's fields whenever the view attaches or the profile is
 * replaced, and sends biological-relationship confirm and cancel requests through ProfileManager.
 * Every profile it receives from the server or from an edit screen is stored and passed up through
 * notifyWardChanged.
 */
package io.torbenia.pandoratest.ui.fragment.account.presenter

import io.torbenia.pandoratest.manager.ProfileManager
import io.torbenia.pandoratest.model.profile.WardProfile
import io.torbenia.pandoratest.ui.base.BasePresenter
import io.torbenia.pandoratest.ui.fragment.account.view.WardView
import io.torbenia.pandoratest.util.PhoneTextWatcher
import io.torbenia.pandoratest.util.StringUtils
import io.torbenia.pandoratest.util.formatSnils
import io.reactivex.disposables.CompositeDisposable

class WardPresenter(
        private val profileManager: ProfileManager
) : BasePresenter<WardView>() {

    private var disposables: CompositeDisposable? = null

    private var ward: WardProfile? = null

    /**
     * Creates a fresh container on each attach, since onDetached nulls it.
     */
    override fun onAttached(view: WardView) {
        disposables = CompositeDisposable()
        bindWard()
        bindSecondEntitled()
    }

    /**
     * Once this is null, the relationship click handlers skip their request: the argument to
     * disposables?.add is not evaluated on a null receiver.
     */
    override fun onDetached() {
        disposables?.dispose()
        disposables = null
        super.onDetached()
    }

    fun setWardProfile(ward: WardProfile?) {
        this.ward = ward
        bindWard()
        bindSecondEntitled()
    }

    /**
     * Null ward fields are passed straight to the view. The relationship flag becomes false when
     * the ward or the value is null.
     */
    private fun bindWard() {
        view?.let {
            it.bindWardFullName(ward?.fullName)
            it.bindWardBirthDate(ward)
            it.bindWardSex(ward?.sex?.title)
            it.bindWardOms(ward?.policyNumber)
            it.bindWardSnils(ward?.snils)
            it.bindBiologicalRelationship(ward?.biologicalRelationship == true)
        }
    }

    /**
     * Each entitled field goes with a visibility flag that is true only when the value is
     * non-blank; the birthday only needs to be non-null. The whole block is shown only when
     * hasEntitledData is true, so a null ward hides it.
     */
    private fun bindSecondEntitled() {
        view?.let {
            val entitledFullName = ward?.entitledFullName
            it.bindEntitledFullName(entitledFullName, !entitledFullName.isNullOrBlank())
            val secondEntitledBirthday = ward?.secondEntitledBirthday
            it.bindEntitledBirthDate(
                    StringUtils.formatDate(secondEntitledBirthday),
                    secondEntitledBirthday != null)
            val entitledPassport = ward?.entitledPassport
            it.bindEntitledPassport(
                    entitledPassport,
                    !entitledPassport.isNullOrBlank())
            val secondEntitledPolicy = ward?.secondEntitledPolicy
            it.bindEntitledPolicy(
                    secondEntitledPolicy,
                    !secondEntitledPolicy.isNullOrBlank())
            val secondEntitledSnils = ward?.secondEntitledSnils
            it.bindEntitledSnils(
                    secondEntitledSnils.formatSnils(),
                    !secondEntitledSnils.isNullOrBlank())
            val secondEntitledPhone = ward?.secondEntitledPhone
            it.bindEntitledPhone(
                    PhoneTextWatcher.formatForView(secondEntitledPhone),
                    !secondEntitledPhone.isNullOrBlank())
            val secondEntitledEmail = ward?.secondEntitledEmail
            it.bindEntitledEmail(
                    secondEntitledEmail,
                    !secondEntitledEmail.isNullOrBlank())
            it.bindEntitledVisibility(ward?.hasEntitledData == true)
        }
    }

    fun onClickEditSecondEntitled() {
        ward?.let { ward ->
            view?.openEditSecondEntitled(ward)
        }
    }

    /**
     * The server returns the updated profile, which replaces ward and refreshes only the
     * relationship binding.
     */
    fun onClickConfirmRelationship() {
        ward?.let { ward ->
            val ukl = ward.ukl
            disposables?.add(profileManager.confirmBiologicalRelationship(ukl)
                    .executeWithProgress()
                    .subscribe({
                        this.ward = it
                        view?.bindBiologicalRelationship(this.ward?.biologicalRelationship == true)
                        view?.notifyWardChanged(this.ward)
                    }, {
                    }))
        }
    }

    fun onClickCancelRelationship() {
        ward?.let { ward ->
            val ukl = ward.ukl
            disposables?.add(profileManager.cancelBiologicalRelationship(ukl)
                    .executeWithProgress()
                    .subscribe({
                        this.ward = it
                        view?.bindBiologicalRelationship(this.ward?.biologicalRelationship == true)
                        view?.notifyWardChanged(this.ward)
                    }, {
                    }))
        }
    }

    /**
     * Only the entitled section is rebound here; the ward's own fields are not rebound.
     */
    fun onWardProfileChanged(wardProfile: WardProfile) {
        ward = wardProfile
        bindSecondEntitled()
        view?.notifyWardChanged(wardProfile)
    }
}
