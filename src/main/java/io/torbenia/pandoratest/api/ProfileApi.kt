/*
 * Adapts the profile service interface into the profile repository: each method takes the session
 * id and any other arguments, forwards them to the matching call on mService, and passes the
 * returned Single or Observable through the inherited send by way of the two private extensions.
 * Some methods first build request bodies from domain objects, such as vital information, concept
 * values, ward relationship and second-entitled data. Several overrides reshape the reply with
 * map, turning a bare success into true or pulling out a content list or flag. The attachment-scan
 * download is the one path that writes to disk; it yields a Maybe of the written file.
 */
package io.torbenia.pandoratest.api

import android.util.Log

import io.torbenia.pandoratest.api.model.BiologicalRelationship
import io.torbenia.pandoratest.api.model.Email
import io.torbenia.pandoratest.api.model.Phone
import io.torbenia.pandoratest.api.model.SecondEntitled
import io.torbenia.pandoratest.api.service.ProfileService
import io.torbenia.pandoratest.domain.repository.ProfileRepository
import io.torbenia.pandoratest.model.ConceptValue
import io.torbenia.pandoratest.model.Disease
import io.torbenia.pandoratest.model.Settings
import io.torbenia.pandoratest.model.UpdatePassportReason
import io.torbenia.pandoratest.model.account.CommonInformation
import io.torbenia.pandoratest.model.account.InfoForDoctor
import io.torbenia.pandoratest.model.profile.Address
import io.torbenia.pandoratest.model.profile.AttachmentProfile
import io.torbenia.pandoratest.model.profile.NotificationsSettings
import io.torbenia.pandoratest.model.profile.SuggestionAddress
import io.torbenia.pandoratest.model.profile.WardProfile
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

import java.io.File
import java.util.Date

import okhttp3.ResponseBody

class ProfileApi: BaseApi<ProfileService>(ProfileService::class.java), ProfileRepository {
    @JvmName("sendSingleExt")
    private fun <K> Single<K>.send() = send(this)
    /**
     * Same wrapper for service calls that return an Observable.
     */
    @JvmName("sendObservableExt")
    private fun <K> Observable<K>.send() = send(this)

    fun isTestUserEnabled(key: String?) = mService.isTestUserEnabled(key).send()

    fun loginAsTestUser(key: String?) = mService.loginAsTestUser(key).send()

    fun loginWithUkl(ukl: String?) = mService.loginWithUkl(ukl).send()

    fun refreshToken(sessionId: String?, deviceId: String?, refreshToken: String?) =
        mService.refreshToken(sessionId, deviceId, refreshToken).send()

    fun getProfile(sessionId: String?) = mService.getProfile(sessionId).send()

    fun getInfoForDoctor(sessionId: String?) =
        mService.getInfoForDoctor(sessionId).send()

    fun sendContacts(sessionId: String?, phone: String?, email: String?, address: String?) =
        mService.sendContacts(sessionId, phone, email, address).send()

    fun sendPassportConfirmation(sessionId: String?, confirmed: Boolean, comment: String?, phone: String?) =
        mService.sendPassportConfirmation(sessionId, confirmed, comment, phone).send()

    fun sendSnilsConfirmation(sessionId: String?, confirmed: Boolean, comment: String?, phone: String?) =
        mService.sendSnilsConfirmation(sessionId, confirmed, comment, phone).send()

    fun sendMoConfirmation(sessionId: String?, confirmed: Boolean, comment: String?, phone: String?) =
        mService.sendMoConfirmation(sessionId, confirmed, comment, phone).send()

    fun sendDentalMoConfirmation(sessionId: String?, confirmed: Boolean, comment: String?, phone: String?) =
        mService.sendDentalMoConfirmation(sessionId, confirmed, comment, phone).send()


    /**
     * Flattens CommonInformation into separate fields for the service call. The two pressures and
     * the blood type are nullable and are sent as text through toString, so a systolic pressure of
     * 120 goes as "120" and a missing one goes as an empty string. The remaining fields are passed
     * as they are.
     */
    fun sendVitalInfo(sessionId: String?,
                      information: CommonInformation): Single<ResponseBody> {

        return mService.sendVitalInfo(sessionId,
            information.normalSystolicPressure?.toString() ?: "",
            information.normalDiastolicPressure?.toString() ?: "",
            information.dispensaryRegistration,
            information.emergencyContactPhones,
            information.bloodType?.toString() ?: "",
            information.rhFactor,
            information.surgeryAndTrauma,
            information.implants,
            information.regularDrugs,
            information.other)
            .send()
    }

    /**
     * Sends the concept's display name, name, type, code and unique id as separate fields;
     * addDisease sends the same five fields.
     */
    fun addAllergen(sessionId: String?, conceptValue: ConceptValue) =
        mService.addAllergen(sessionId, conceptValue.displayName,
            conceptValue.name, conceptValue.type, conceptValue.code, conceptValue.uniqueId)
            .send()

    fun deleteAllergen(sessionId: String?, id: Long?) =
        mService.deleteAllergen(sessionId, id).send()

    fun addDisease(sessionId: String?, conceptValue: ConceptValue): Observable<Disease> {
        return mService.addDisease(sessionId, conceptValue.displayName, conceptValue.name,
            conceptValue.type, conceptValue.code, conceptValue.uniqueId)
            .send()
    }

    fun deleteDisease(sessionId: String?, id: Long?) =
        mService.deleteDisease(sessionId, id).send()

    /**
     * Sends the whole InfoForDoctor object in one request through the service's saveAllVitalInfo
     * call, passing null through unchanged.
     */
    fun saveAllInfoForDoctor(sessionId: String?, infoForDoctor: InfoForDoctor?) =
        mService.saveAllVitalInfo(sessionId, infoForDoctor).send()

    fun sendPersonalDataAccessConfirmation(sessionId: String?, confirmed: Boolean) =
        mService.sendPersonalDataAccessConfirmation(sessionId, confirmed).send()

    fun loginByPolicy(sessionId: String?, policy: String?) =
        mService.loginByPolicy(sessionId, policy).send()

    fun getPassportCorrectionAllowed(sessionId: String?) =
        mService.getPassportCorrectionAllowed(sessionId).send()

    /**
     * Получить настройки
     */
    override fun getSettings(sessionId: String?): Observable<Settings> {
        return mService.getSettings(sessionId).send()
    }


    /**
     * Wraps the address in an Email body. The reply is dropped and map yields true on success,
     * while a failed request reaches the subscriber as an error, so false is never emitted.
     * savePhone, confirmPhone, confirmAddress and saveAddress follow the same pattern.
     */
    override fun saveEmail(sessionId: String?, email: String): Single<Boolean> {
        return mService.saveEmail(sessionId, Email(email)).send().map { true }
    }

    /**
     * Wraps the number in a Phone body.
     */
    override fun savePhone(sessionId: String?, phone: String): Single<Boolean> {
        return mService.savePhone(sessionId, Phone(phone)).send().map { true }
    }

    override fun confirmPhone(sessionId: String?): Single<Boolean> {
        return mService.confirmPhone(sessionId).send().map { true }
    }

    /**
     * Returns only the content list of the directory reply; a null content becomes an empty list,
     * so callers never receive null here.
     */
    override fun getAddressSuggestions(sessionId: String?, query: String): Single<List<SuggestionAddress>> {
        return mService.getAddressSuggestions(sessionId, query).send().map { directoryQueryResponse -> directoryQueryResponse.content ?: emptyList() }
    }

    override fun confirmAddress(sessionId: String?): Single<Boolean> {
        return mService.confirmAddress(sessionId).send().map { true }
    }

    /**
     * Сохранить адрес
     */
    override fun saveAddress(sessionId: String?, address: Address): Single<Boolean> {
        return mService.saveAddress(sessionId, address).send().map { true }
    }

    /**
     * The Boolean comes from the reply's exists field rather than being fixed to true, so unlike
     * the save methods this one can emit false.
     */
    override fun checkAttachmentClaimScan(sessionId: String?, profile: AttachmentProfile): Single<Boolean> {
        return mService.checkAttachmentClaimScan(sessionId, profile).send().map { result -> result.exists }
    }

    fun sendPassportDataCorrectFromAuth(sessionId: String?, reason: UpdatePassportReason?) =
        mService.sendPassportDataCorrectFromAuth(sessionId, reason).send()

    fun getSessionProfiles(sessionId: String?) = mService.getSessionProfiles(sessionId).send()

    fun switchWardProfile(sessionId: String?, profileId: Long?) =
        mService.switchWardProfile(sessionId, profileId).send()

    fun getNotificationsSettings(sessionId: String?) =
        mService.getNotificationsSettings(sessionId).send()

    fun saveNotificationsSettings(sessionId: String?, settings: NotificationsSettings?) =
        mService.saveNotificationsSettings(sessionId, settings).send()


    fun checkAllowed(sessionId: String?, confirmed: Boolean) = mService.checkAllowed(sessionId, confirmed).send()

    /**
     * Получить список подопечных
     */
    fun loadWards(sessionId: String?): Single<List<WardProfile>> {

        // Unwraps the content list from the reply wrapper.
        return mService.loadWards(sessionId)
            .send()
            .map { infoResponse -> infoResponse.content }

    }

    /**
     * Отправить подтверждение о родстве подопечного
     */
    fun saveWardBiologicalRelationship(sessionId: String?,
                                       ukl: Long,
                                       biologicalRelationship:Boolean): Single<WardProfile> {

        // Packs the ward's ukl and the relationship flag into a BiologicalRelationship body; the
        // reply is emitted as a WardProfile.
        return mService.saveWardBiologicalRelationship(sessionId,
            BiologicalRelationship(
                ukl,
                biologicalRelationship
            )
        ).send()

    }

    /**
     * Отправить данные второго члена семьи подопечного
     */
    fun saveWardSecondEntitled(sessionId: String?,
                               ukl: Long,
                               secondEntitledLastName: String?,
                               secondEntitledFirstName: String?,
                               secondEntitledMiddleName: String?,
                               secondEntitledBirthday: Date?,
                               secondEntitledDocumentSeries: String?,
                               secondEntitledDocumentNumber: String?,
                               secondEntitledPolicyOms: String?,
                               secondEntitledSnils: String?,
                               secondEntitledPhone: String?,
                               secondEntitledEmail: String?): Single<WardProfile> {

        // Bundles the ward's ukl and the second entitled person's fields into one SecondEntitled
        // body by position, so the argument order here must match its constructor. Only the
        // birthday is converted, through formatDate; the other values, including nulls, are passed
        // unchanged.
        return mService.saveWardSecondEntitled(sessionId,
            SecondEntitled(
                ukl,
                secondEntitledLastName,
                secondEntitledFirstName,
                secondEntitledMiddleName,
                formatDate(secondEntitledBirthday),
                secondEntitledDocumentSeries,
                secondEntitledDocumentNumber,
                secondEntitledPolicyOms,
                secondEntitledSnils,
                secondEntitledPhone,
                secondEntitledEmail
            )
        ).send()

    }

    /**
     * Downloads the claim scan and hands the reply, folder and defaultFilename to writeFile. The
     * reply's success flag is only logged. Whether the Maybe emits depends on writeFile alone: a
     * null result completes it empty, and otherwise it emits the written File. Request errors
     * reach the subscriber as errors.
     */
    fun getAttachmentClaimScan(sessionId: String, profile: AttachmentProfile, folder: File, defaultFilename: String): Maybe<File> {
        return mService.getAttachmentClaimScan(sessionId, profile).send().flatMapMaybe { responseBody ->
            Log.d("getAttachmentClaimScan", "response.isSuccessful: ${responseBody.isSuccessful}")
            val file = writeFile(responseBody, folder, defaultFilename)
            Log.d("getAttachmentClaimScan", "writeFile: $file")
            if (file == null) Maybe.empty() else Maybe.just(file)
        }
    }

}
