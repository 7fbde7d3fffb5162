/*
 * Declares the calls a presenter makes on a single-ward screen. It binds the ward's own fields and
 * then an entitled-person block whose fields each carry a visibility flag. It also opens the
 * second-entitled editor and reports a changed ward.
 */
package io.torbenia.pandoratest.ui.fragment.account.view

import io.torbenia.pandoratest.model.profile.WardProfile
import io.torbenia.pandoratest.ui.base.BaseView

interface WardView:
    BaseView {
    fun bindWardFullName(fullName: String?)
    fun bindWardSex(sex: String?)
    /**
     * Unlike the other ward binds, the birth date receives the whole profile and leaves formatting
     * to the implementation.
     */
    fun bindWardBirthDate(ward: WardProfile?)
    fun bindWardSnils(snils: String?)
    fun bindWardOms(oms: String?)
    fun bindEntitledVisibility(visible: Boolean)
    fun bindBiologicalRelationship(confirmed: Boolean)
    fun bindEntitledFullName(fullName: String?, visible: Boolean)
    fun bindEntitledBirthDate(birthDate: String?, visible: Boolean)
    fun bindEntitledPassport(passport: String?, visible: Boolean)
    fun bindEntitledSnils(snils: String?, visible: Boolean)
    fun bindEntitledPhone(phone: String?, visible: Boolean)
    fun bindEntitledEmail(email: String?, visible: Boolean)
    fun bindEntitledPolicy(policy: String?, visible: Boolean)
    fun openEditSecondEntitled(wardProfile: WardProfile)
    fun notifyWardChanged(ward: WardProfile?)
}
