/*
 * Declares the Retrofit endpoints for the user account: logins that yield a Session, profile and
 * ward data, contact details, vital info with allergens and diseases, notification settings, and
 * confirmations of personal data. Most methods pass the session id in the mgfoms_sessionid header,
 * which Retrofit omits when it is null. loginWithUkl, isTestUserEnabled and loginAsTestUser send
 * no session header at all. Results come back as Single or Observable. A Retrofit Observable emits
 * one item and then completes, so both shapes deliver exactly one response. A non-2xx status
 * arrives as an HttpException error, except where the type is Response<ResponseBody>.
 */
package io.torbenia.pandoratest.api.service

import io.torbenia.pandoratest.api.model.BiologicalRelationship
import io.torbenia.pandoratest.api.model.CheckAttachmentClaimScanResponse
import io.torbenia.pandoratest.api.model.Email
import io.torbenia.pandoratest.api.model.Phone
import io.torbenia.pandoratest.api.model.SecondEntitled
import io.torbenia.pandoratest.model.Allergen
import io.torbenia.pandoratest.model.CheckAllowedResponse
import io.torbenia.pandoratest.model.ConceptType
import io.torbenia.pandoratest.model.CorrectionAllowed
import io.torbenia.pandoratest.model.Disease
import io.torbenia.pandoratest.model.ListResponse
import io.torbenia.pandoratest.model.RhFactor
import io.torbenia.pandoratest.model.Session
import io.torbenia.pandoratest.model.Settings
import io.torbenia.pandoratest.model.UpdatePassportReason
import io.torbenia.pandoratest.model.account.InfoForDoctor
import io.torbenia.pandoratest.model.profile.Address
import io.torbenia.pandoratest.model.profile.AttachmentProfile
import io.torbenia.pandoratest.model.profile.NotificationsSettings
import io.torbenia.pandoratest.model.profile.Profile
import io.torbenia.pandoratest.model.profile.SessionProfile
import io.torbenia.pandoratest.model.profile.SuggestionAddress
import io.torbenia.pandoratest.model.profile.TestUserState
import io.torbenia.pandoratest.model.profile.WardProfile
import io.reactivex.Observable
import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface ProfileService {
    /**
     * No session header is sent here. A null ukl drops the query parameter, so the request goes
     * out with no credentials.
     */
    @POST("/sizl/user/login/byUkl")
    fun loginWithUkl(@Query("ukl") ukl: String?): Single<Session>

    /**
     * This sends the current session header together with deviceId and refreshToken. Any of them
     * that is null is omitted from the request rather than sent empty.
     */
    @POST("/sizl/user/login/byRefreshToken")
    fun refreshToken(@Header("mgfoms_sessionid") sessionId: String?,
                     @Query("deviceId") deviceId: String?,
                     @Query("refreshToken") refreshToken: String?): Single<Session>

    /**
     * This check and loginAsTestUser take the same key and send no session header.
     */
    @GET("/sizl/user/login/asTestUser/enabled")
    fun isTestUserEnabled(@Query("key") key: String?): Single<TestUserState>

    @POST("/sizl/user/login/asTestUser")
    fun loginAsTestUser(@Query("key") key: String?): Single<Session>

    /**
     * Unlike the other logins, this one carries an existing session id in the header along with
     * the policy.
     */
    @POST("/sizl/user/login/byPolicy")
    fun loginByPolicy(
        @Header("mgfoms_sessionid") sessionId: String?,
        @Query("policy") policy: String?
    ): Single<Session>

    @GET("/sizl/address/suggestion/list")
    fun getAddressSuggestions(
        @Header("mgfoms_sessionid") sessionId: String?,
        @Query("query") query: String
    ): Single<ListResponse<SuggestionAddress>>

    @GET("/sizl/user/current")
    fun getProfile(@Header("mgfoms_sessionid") sessionId: String?): Single<Profile>

    @GET("/sizl/user/vital/get")
    fun getInfoForDoctor(@Header("mgfoms_sessionid") sessionId: String?): Single<InfoForDoctor>

    /**
     * This returns an Observable even though it yields one response. The caller should close the
     * ResponseBody after use.
     */
    @POST("/sizl/user/vital/save/all")
    fun saveAllVitalInfo(@Header("mgfoms_sessionid") sessionId: String?, @Body infoForDoctor: InfoForDoctor?): Observable<ResponseBody>

    @GET("/sizl/notificationsSettings")
    fun getNotificationsSettings(@Header("mgfoms_sessionid") sessionId: String?): Observable<NotificationsSettings>

    /**
     * The server echoes back the saved settings, so the caller can use the returned object as the
     * new state.
     */
    @POST("/sizl/notificationsSettings/save")
    fun saveNotificationsSettings(@Header("mgfoms_sessionid") sessionId: String?, @Body settings: NotificationsSettings?): Observable<NotificationsSettings>

    @GET("/sizl/client/settings")
    fun getSettings(@Header("mgfoms_sessionid") sessionId: String?): Observable<Settings>

    @GET("/sizl/user/confirmation/passportData/correctionAllowed")
    fun getPassportCorrectionAllowed(@Header("mgfoms_sessionid") sessionId: String?): Observable<CorrectionAllowed>

    @GET("/sizl/user/profile/list")
    fun getSessionProfiles(@Header("mgfoms_sessionid") sessionId: String?): Single<ListResponse<SessionProfile>>

    /**
     * A null id drops the id parameter. The response body is raw and must be closed by the caller.
     */
    @POST("/sizl/user/profile/switch")
    fun switchWardProfile(@Header("mgfoms_sessionid") sessionId: String?, @Query("id") id: Long?): Observable<ResponseBody>

    @GET("/sizl/user/ward/list")
    fun loadWards(@Header("mgfoms_sessionid") sessionId: String?): Single<ListResponse<WardProfile>>

    /**
     * The Boolean is always sent as the text true or false, never omitted.
     */
    @GET("/sizl/user/confirmation/checkAllowed")
    fun checkAllowed(
        @Header("mgfoms_sessionid") sessionId: String?,
        @Query("confirmed") confirmed: Boolean
    ): Observable<CheckAllowedResponse>

    /**
     * The AttachmentProfile is turned into query text by the configured string converter, which is
     * toString() by default. The same value selects the file in getAttachmentClaimScan.
     */
    @GET("/sizl/user/attachment/claimScan/check")
    fun checkAttachmentClaimScan(
        @Header("mgfoms_sessionid") sessionId: String?,
        @Query("profile") profile: AttachmentProfile
    ): Single<CheckAttachmentClaimScanResponse>

    /**
     * The Response wrapper delivers non-2xx statuses as values. Callers check isSuccessful before
     * reading body(), which is null on failure.
     */
    @GET("/sizl/user/attachment/claimScan/download")
    fun getAttachmentClaimScan(
        @Header("mgfoms_sessionid") sessionId: String?,
        @Query("profile") profile: AttachmentProfile
    ): Single<Response<ResponseBody>>

    /**
     * saveEmail, savePhone and saveAddress send a JSON-style body through the converter.
     * confirmPhone and confirmAddress send only the session header.
     */
    @POST("/sizl/user/contacts/email")
    fun saveEmail(
        @Header("mgfoms_sessionid") sessionId: String?,
        @Body email: Email
    ): Single<ResponseBody>

    @POST("/sizl/user/contacts/phone/confirm")
    fun confirmPhone(
        @Header("mgfoms_sessionid") sessionId: String?
    ): Single<ResponseBody>

    @POST("/sizl/user/contacts/phone")
    fun savePhone(
        @Header("mgfoms_sessionid") sessionId: String?,
        @Body phone: Phone
    ): Single<ResponseBody>

    @POST("/sizl/user/contacts/address")
    fun saveAddress(
        @Header("mgfoms_sessionid") sessionId: String?,
        @Body address: Address
    ): Single<ResponseBody>

    @POST("/sizl/user/contacts/address/confirm")
    fun confirmAddress(
        @Header("mgfoms_sessionid") sessionId: String?
    ): Single<ResponseBody>

    /**
     * Every field travels as a query parameter. The non-null pressures and bloodType are always
     * sent, even when empty, while null optional fields are left out. rhFactor becomes text
     * through the string converter.
     */
    @POST("/sizl/user/vital/save")
    fun sendVitalInfo(@Header("mgfoms_sessionid") sessionId: String?,
                      @Query("normalSystolicPressure") normalSystolicPressure: String,
                      @Query("normalDiastolicPressure") normalDiastolicPressure: String,
                      @Query("dispensaryRegistration") dispensaryRegistration: String?,
                      @Query("emergencyContactPhones") emergencyContactPhones: String?,
                      @Query("bloodType") bloodType: String,
                      @Query("rhFactor") rhFactor: RhFactor?,
                      @Query("surgeryAndTrauma") surgeryAndTrauma: String?,
                      @Query("implants") implants: String?,
                      @Query("regularDrugs") regularDrugs: String?,
                      @Query("other") other: String?
    ): Single<ResponseBody>

    /**
     * The parameters match addDisease, and only the path and result type differ. The Observable
     * emits the Allergen that the server creates.
     */
    @POST("/sizl/user/vital/addAllergen")
    fun addAllergen(@Header("mgfoms_sessionid") sessionId: String?,
                    @Query("displayName") displayName: String?,
                    @Query("name") name: String?,
                    @Query("type") type: ConceptType?,
                    @Query("code") code: String?,
                    @Query("uniqueId") uniqueId: Long?
    ): Observable<Allergen>

    @POST("/sizl/user/vital/addDisease")
    fun addDisease(@Header("mgfoms_sessionid") sessionId: String?,
                   @Query("displayName") displayName: String?,
                   @Query("name") name: String?,
                   @Query("type") type: ConceptType?,
                   @Query("code") code: String?,
                   @Query("uniqueId") uniqueId: Long?
    ): Observable<Disease>

    /**
     * A null id drops the id parameter, exactly as in deleteDisease.
     */
    @POST("/sizl/user/vital/deleteAllergen")
    fun deleteAllergen(@Header("mgfoms_sessionid") sessionId: String?, @Query("id") id: Long?): Observable<ResponseBody>

    @POST("/sizl/user/vital/deleteDisease")
    fun deleteDisease(@Header("mgfoms_sessionid") sessionId: String?, @Query("id") id: Long?): Observable<ResponseBody>

    /**
     * Null phone, email or address values are omitted from the query instead of being sent as
     * empty strings.
     */
    @POST("/sizl/user/contacts/save")
    fun sendContacts(@Header("mgfoms_sessionid") sessionId: String?,
                     @Query("phone") phone: String?,
                     @Query("email") email: String?,
                     @Query("address") address: String?
    ): Observable<ResponseBody>

    /**
     * This method and the next three confirmation calls share the same parameter shape. confirmed
     * is always sent, while a null comment or phone is left out.
     */
    @POST("/sizl/user/confirmation/snilsData")
    fun sendSnilsConfirmation(
        @Header("mgfoms_sessionid") sessionId: String?,
        @Query("confirmed") confirmed: Boolean,
        @Query("comment") comment: String?,
        @Query("phone") phone: String?
    ): Observable<ResponseBody>

    @POST("/sizl/user/confirmation/moData")
    fun sendMoConfirmation(
        @Header("mgfoms_sessionid") sessionId: String?,
        @Query("confirmed") confirmed: Boolean,
        @Query("comment") comment: String?,
        @Query("phone") phone: String?
    ): Observable<ResponseBody>

    @POST("/sizl/user/confirmation/dentalMoData")
    fun sendDentalMoConfirmation(
        @Header("mgfoms_sessionid") sessionId: String?,
        @Query("confirmed") confirmed: Boolean,
        @Query("comment") comment: String?,
        @Query("phone") phone: String?
    ): Observable<ResponseBody>

    @POST("/sizl/user/confirmation/passportData")
    fun sendPassportConfirmation(
        @Header("mgfoms_sessionid") sessionId: String?,
        @Query("confirmed") confirmed: Boolean,
        @Query("comment") comment: String?,
        @Query("phone") phone: String?
    ): Observable<ResponseBody>

    @POST("/sizl/user/confirmation/personalDataAccess")
    fun sendPersonalDataAccessConfirmation(
        @Header("mgfoms_sessionid") sessionId: String?,
        @Query("confirmed") confirmed: Boolean
    ): Observable<ResponseBody>

    /**
     * When reason is null the parameter is omitted. Otherwise the enum is converted to text by the
     * string converter.
     */
    @POST("/sizl/user/confirmation/passportData/correctFromAuth")
    fun sendPassportDataCorrectFromAuth(
        @Header("mgfoms_sessionid") sessionId: String?,
        @Query("reason") reason: UpdatePassportReason?
    ): Observable<ResponseBody>

    /**
     * Both ward calls post a body and emit the WardProfile the server returns after the change.
     */
    @POST("/sizl/user/ward/secondEntitled")
    fun saveWardSecondEntitled(@Header("mgfoms_sessionid") sessionId: String?, @Body entitled: SecondEntitled): Single<WardProfile>

    @POST("/sizl/user/ward/biologicalRelationship")
    fun saveWardBiologicalRelationship(@Header("mgfoms_sessionid") sessionId: String?, @Body relationship: BiologicalRelationship): Single<WardProfile>
}
