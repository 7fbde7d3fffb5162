/*
 * Declares profile operations over a nullable session id. They cover reading settings, address
 * suggestions for a query, saving phone, email and address, confirming phone and address, and
 * checking an attachment claim scan.
 */
package io.torbenia.pandoratest.domain.repository

import io.torbenia.pandoratest.model.Settings
import io.torbenia.pandoratest.model.profile.Address
import io.torbenia.pandoratest.model.profile.AttachmentProfile
import io.torbenia.pandoratest.model.profile.SuggestionAddress
import io.reactivex.Observable
import io.reactivex.Single

interface ProfileRepository {

    /**
     * The only call here that returns an Observable, so it may emit several Settings values rather
     * than the single value the other calls yield.
     */
    fun getSettings(sessionId: String?): Observable<Settings>

    fun getAddressSuggestions(
        sessionId: String?,
        query: String
    ): Single<List<SuggestionAddress>>

    fun savePhone(sessionId: String?, phone: String): Single<Boolean>

    fun confirmPhone(sessionId: String?): Single<Boolean>

    fun saveEmail(sessionId: String?, email: String): Single<Boolean>

    fun confirmAddress(sessionId: String?): Single<Boolean>

    fun saveAddress(sessionId: String?, address: Address): Single<Boolean>

    fun checkAttachmentClaimScan(
        sessionId: String?,
        profile: AttachmentProfile
    ): Single<Boolean>
}
