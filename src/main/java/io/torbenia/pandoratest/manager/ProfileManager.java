/*
 * Wraps the profile, email and device API clients in RxJava streams that run requests on the io
 * scheduler, mostly deliver results on the Android main thread, and write results into the shared
 * dataStorage cache. Login flows store the returned session id first, then attach the device with
 * a Firebase token (which stores a refresh token), then fetch ward profiles and the profile. Later
 * calls read that stored session id, device id and refresh token, so they depend on this order.
 * Most update methods send a change to the server and, on success, patch the cached Profile or
 * InfoForDoctor in place and write it back instead of reloading. Logout detaches the device and
 * clears storage whatever the outcome.
 */
package io.torbenia.pandoratest.manager;

import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

import io.torbenia.pandoratest.api.DeviceRepositoryImpl;
import io.torbenia.pandoratest.api.EmailApi;
import io.torbenia.pandoratest.api.ProfileApi;
import io.torbenia.pandoratest.api.model.exception.ApiThrowable;
import io.torbenia.pandoratest.model.Allergen;
import io.torbenia.pandoratest.model.BaseResponse;
import io.torbenia.pandoratest.model.CheckAllowedResponse;
import io.torbenia.pandoratest.model.CheckAllowedStatus;
import io.torbenia.pandoratest.model.Concept;
import io.torbenia.pandoratest.model.CorrectionAllowed;
import io.torbenia.pandoratest.model.CorrectionAllowedCode;
import io.torbenia.pandoratest.model.Disease;
import io.torbenia.pandoratest.model.EmailState;
import io.torbenia.pandoratest.model.ListResponse;
import io.torbenia.pandoratest.model.Session;
import io.torbenia.pandoratest.model.Settings;
import io.torbenia.pandoratest.model.UpdatePassportReason;
import io.torbenia.pandoratest.model.account.CommonInformation;
import io.torbenia.pandoratest.model.account.InfoForDoctor;
import io.torbenia.pandoratest.model.profile.Address;
import io.torbenia.pandoratest.model.profile.AddressStatus;
import io.torbenia.pandoratest.model.profile.AttachmentProfile;
import io.torbenia.pandoratest.model.profile.Confirmations;
import io.torbenia.pandoratest.model.profile.Contacts;
import io.torbenia.pandoratest.model.profile.NotificationsSettings;
import io.torbenia.pandoratest.model.profile.PhoneStatus;
import io.torbenia.pandoratest.model.profile.Profile;
import io.torbenia.pandoratest.model.profile.SuggestionAddress;
import io.torbenia.pandoratest.model.profile.TestUserState;
import io.torbenia.pandoratest.model.profile.WardProfile;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ProfileManager extends BaseManager {

    private final ProfileApi mProfileApi;
    private final EmailApi mEmailApi;
    private final DeviceRepositoryImpl mDeviceApi;

    /**
     * Subscription of the last sendFirebaseToken call, kept so that a new call can dispose the
     * previous one before starting.
     */
    private Disposable firebaseTokenDisposable;

    /**
     * The dataStorage used by every method comes from BaseManager; the three API clients are held
     * for the lifetime of the manager.
     */
    public ProfileManager(
            DataStorage dataStorage,
            ProfileApi profileApi,
            EmailApi emailApi,
            DeviceRepositoryImpl deviceApi
    ) {
        super(dataStorage);
        mProfileApi = profileApi;
        mEmailApi = emailApi;
        mDeviceApi = deviceApi;
    }

    /**
     * Asks the server whether test login is enabled for the given email and unwraps the flag from
     * TestUserState, delivering it on the main thread.
     */
    public Single<Boolean> isTestUserEnabled(String email) {
        return mProfileApi.isTestUserEnabled(email)
                .map(TestUserState::getEnabled)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Order matters: loginAsTestUser stores the new session id in doOnSuccess before
     * attachDevice() runs, and attachDevice() reads the stored id only when its flatMap lambda
     * executes. The login boolean is not inspected, so the chain goes on to attach and load the
     * profile for either value. Any error stops the chain and skips the later steps.
     */
    public Single<Profile> loginAsTestUserAndLoadProfile(String email) {
        return loginAsTestUser(email)
                .flatMap(it -> attachDevice())
                .flatMap(it -> getProfile())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Stores the session id from every successful response, then reduces the response to its isOk
     * flag. It has no observeOn, so it is meant to be composed into the public chains.
     */
    private Single<Boolean> loginAsTestUser(String email) {
        return mProfileApi.loginAsTestUser(email)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(it -> dataStorage.setSessionId(it.getSessionId()))
                .map(BaseResponse::isOk);
    }

    /**
     * Same three-step chain as the test-user login: store the session, attach the device (which
     * stores the refresh token), then load the ward profiles and the profile.
     */
    public Single<Profile> loginWithUklAndLoadProfile(String numberOfUkl) {
        return loginWithUkl(numberOfUkl)
                .flatMap(it -> attachDevice())
                .flatMap(it -> getProfile())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Stores the session id on any successful response and reduces the response to isOk, like
     * loginAsTestUser.
     */
    private Single<Boolean> loginWithUkl(String numberOfUkl) {
        return mProfileApi.loginWithUkl(numberOfUkl)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(it -> dataStorage.setSessionId(it.getSessionId()))
                .map(BaseResponse::isOk);
    }

    /**
     * The session id comes from the caller rather than from a login response, so the device is
     * attached with that id passed directly. The id is written to storage only after the attach
     * succeeds. getProfile() then reads it back from storage, which is why this doOnSuccess must
     * run before the flatMap.
     */
    public Single<Profile> loginWithEsia(String sessionId) {
        return attachDevice(sessionId)
                .doOnSuccess(it -> dataStorage.setSessionId(sessionId))
                .flatMap(it -> getProfile())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike the other logins, the Session is returned to the caller as is, and the session id is
     * stored only when isOk is true. No device attach or profile load happens here.
     */
    public Single<Session> loginByPolicy(String series, String number) {
        return mProfileApi.loginByPolicy(series, number)
                .doOnSuccess(it -> {
                    if (it.isOk()) dataStorage.setSessionId(it.getSessionId());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Loads the profile only if the refresh reports success. A failed refresh surfaces as
     * ApiThrowable, and no profile request is then sent.
     */
    public Single<Profile> refreshTokenAndLoadProfile() {
        return refreshToken()
                .flatMap(it -> getProfile())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the stored session id, device id and refresh token. The new session id is written
     * before the isOk check, so it is stored even when the response is then turned into an
     * ApiThrowable error.
     */
    private Single<Boolean> refreshToken() {
        return mProfileApi.refreshToken(getSessionId(), getDeviceId(), getRefreshToken())
                .doOnSuccess(it -> dataStorage.setSessionId(it.getSessionId()))
                .flatMap(it -> it.isOk() ? Single.just(true) : Single.error(new ApiThrowable("refresh token failed")))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Has subscribeOn but no observeOn, so results arrive on an io thread. The public login chains
     * add the main-thread hop themselves.
     */
    public Single<Profile> getProfile() {
        return getProfile(getSessionId())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Makes two sequential requests with the same session id. The ward profile list is fetched and
     * cached first, and only after that succeeds is the profile itself fetched. A missing
     * Confirmations is replaced with an empty one before caching, so the confirmation methods
     * below find a non-null object to update.
     */
    private Single<Profile> getProfile(String sessionId) {
        return mProfileApi.getSessionProfiles(sessionId)
                .doOnSuccess(it -> dataStorage.setWardProfilesList(it.getContent()))
                .flatMap(it -> mProfileApi.getProfile(sessionId))
                .doOnSuccess(it -> {
                    if (it.getConfirmations() == null) it.setConfirmations(new Confirmations());
                    dataStorage.setProfile(it);
                });
    }

    /**
     * Reloads only the profile, without the ward-list step of getProfile, and applies the same
     * empty-Confirmations default before caching.
     */
    public Single<Profile> loadProfile() {
        return mProfileApi.getProfile(getSessionId())
                .doOnSuccess(it -> {
                    if (it.getConfirmations() == null) it.setConfirmations(new Confirmations());
                    dataStorage.setProfile(it);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * On success, the cached profile's contacts are replaced by a new Contacts built from just the
     * three values sent, with null for the other constructor arguments. Any other cached contact
     * fields are therefore dropped. A cached profile must exist when the response arrives.
     */
    public Observable<Boolean> sendContacts(String phone, String email, String address) {
        return mProfileApi.sendContacts(getSessionId(), phone, email, address)
                .map(it -> {
                    Profile profile = getCachedProfile();
                    Contacts contacts = new Contacts(address, null, null, phone, null, email);
                    profile.setContacts(contacts);
                    dataStorage.setProfile(profile);
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The email calls pass straight through to EmailApi with the stored session id; nothing is
     * cached.
     */
    public Observable<EmailState> checkEmailConfirmation(String email) {
        return mEmailApi.checkEmail(getSessionId(), email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ListResponse<EmailState>> loadEmails() {
        return mEmailApi.getEmails(getSessionId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<EmailState> sendEmailCodeConfirmation(String code) {
        return mEmailApi.sendCodeConfirmation(getSessionId(), code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * After the server accepts the answer, the cached Confirmations is patched. The flag takes
     * approved, the date is set to now when approved and cleared when rejected, and the reason
     * becomes the comment in both cases. If the cached profile has no Confirmations, the cache is
     * left unchanged but true is still emitted.
     */
    public Observable<Boolean> sendPassportConfirmation(boolean approved, String reason, String hash) {
        return mProfileApi.sendPassportConfirmation(getSessionId(), approved, reason, hash)
                .map(it -> {
                    Profile profile = getCachedProfile();
                    Confirmations confirmations = profile.getConfirmations();
                    if (confirmations != null) {
                        confirmations.setPassportData(approved);
                        confirmations.setPassportDataDate(approved ? new Date() : null);
                        confirmations.setPassportDataComment(reason);
                        dataStorage.setProfile(profile);
                    }
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same caching rule as sendPassportConfirmation, applied to the Snils fields.
     */
    public Observable<Boolean> sendSnilsConfirmation(boolean approved, String reason, String hash) {
        return mProfileApi.sendSnilsConfirmation(getSessionId(), approved, reason, hash)
                .map(it -> {
                    Profile profile = getCachedProfile();
                    Confirmations confirmations = profile.getConfirmations();
                    if (confirmations != null) {
                        confirmations.setSnilsData(approved);
                        confirmations.setSnilsDataDate(approved ? new Date() : null);
                        confirmations.setSnilsDataComment(reason);
                        dataStorage.setProfile(profile);
                    }
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same caching rule as sendPassportConfirmation, applied to the Mo fields.
     */
    public Observable<Boolean> sendMoConfirmation(boolean approved, String reason, String hash) {
        return mProfileApi.sendMoConfirmation(getSessionId(), approved, reason, hash)
                .map(it -> {
                    Profile profile = getCachedProfile();
                    Confirmations confirmations = profile.getConfirmations();
                    if (confirmations != null) {
                        confirmations.setMoData(approved);
                        confirmations.setMoDataDate(approved ? new Date() : null);
                        confirmations.setMoDataComment(reason);
                        dataStorage.setProfile(profile);
                    }
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same caching rule as sendPassportConfirmation, applied to the DentalMo fields.
     */
    public Observable<Boolean> sendDentalMoConfirmation(boolean approved, String reason, String hash) {
        return mProfileApi.sendDentalMoConfirmation(getSessionId(), approved, reason, hash)
                .map(it -> {
                    Profile profile = getCachedProfile();
                    Confirmations confirmations = profile.getConfirmations();
                    if (confirmations != null) {
                        confirmations.setDentalMoData(approved);
                        confirmations.setDentalMoDataDate(approved ? new Date() : null);
                        confirmations.setDentalMoDataComment(reason);
                        dataStorage.setProfile(profile);
                    }
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits the cached InfoForDoctor first, if there is one, then the network result, which is
     * cached on arrival; a subscriber therefore gets one or two items. The network item is held
     * back 300 ms. Passing true as delayError holds back an error by the same amount instead of
     * delivering it at once.
     */
    public Observable<InfoForDoctor> getInfoForDoctor() {
        return mProfileApi.getInfoForDoctor(getSessionId())
                .delay(300L, TimeUnit.MILLISECONDS, true)
                .toObservable()
                .doOnNext(dataStorage::setInfoForDoctor)
                .startWith(getCachedInfoForDoctorObservable())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Updates only the information part of the cached InfoForDoctor, creating an empty one when
     * none is cached. There is no observeOn, so the result arrives on an io thread.
     */
    public Single<Boolean> sendCommonInfoForDoctor(CommonInformation commonInformation) {
        return mProfileApi.sendVitalInfo(getSessionId(), commonInformation)
                .map(it -> {
                    InfoForDoctor infoForDoctor = getCachedInfoForDoctor();
                    if (infoForDoctor == null) infoForDoctor = new InfoForDoctor();
                    infoForDoctor.setInformation(commonInformation);
                    dataStorage.setInfoForDoctor(infoForDoctor);
                    return true;
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Adds run first and concurrently through flatMap, and toList waits for every add before they
     * are appended to the cache. Only then are the deletions sent, also concurrently, and the
     * cache is trimmed after all of them succeed. Example: two adds and one delete give two add
     * requests, one cache append, one delete request, one cache removal, then a single true. Any
     * failed request ends the stream with that error and skips the later steps.
     */
    public Observable<Boolean> saveAllergens(List<Allergen> allergensToDelete, List<Allergen> allergensToAdd) {
        return Observable
                .fromIterable(allergensToAdd)
                .flatMap(it ->
                        mProfileApi
                                .addAllergen(getSessionId(), it.getValue())
                                .doOnNext(newConcept -> {
                                    // Copies the server-assigned id and profile id onto the
                                    // caller's Allergen, so the objects appended by
                                    // addAllergensToStorage carry them.
                                    it.setId(newConcept.getId());
                                    it.setProfileId(newConcept.getProfileId());
                                })
                )
                .toList()
                .doOnSuccess(this::addAllergensToStorage)
                .flatMapObservable(it -> Observable.fromIterable(allergensToDelete))
                .flatMap(it -> mProfileApi.deleteAllergen(getSessionId(), it.getId()))
                .toList()
                .flatMapObservable(it -> {
                    // Runs only after every delete request has completed. With an empty delete
                    // list, toList emits an empty list at once, so this still runs and true is
                    // emitted; an empty add list likewise lets deletions proceed.
                    deleteAllergensFromStorage(allergensToDelete);
                    return Observable.just(true);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Appends to the list returned by getAllergens in place and writes the object back, with no
     * de-duplication. With nothing to add or no cached InfoForDoctor, it returns without touching
     * storage.
     */
    private void addAllergensToStorage(List<Allergen> allergens) {
        if (allergens == null || allergens.isEmpty()) return;
        InfoForDoctor profileInfo = getCachedInfoForDoctor();
        if (profileInfo == null) return;
        List<Allergen> newAllergens = profileInfo.getAllergens();
        newAllergens.addAll(allergens);
        profileInfo.setAllergens(newAllergens);
        dataStorage.setInfoForDoctor(profileInfo);
    }

    /**
     * Removes each given allergen from the cached InfoForDoctor by its id, then writes the object
     * back once. Empty input or an empty cache leaves storage unchanged.
     */
    private void deleteAllergensFromStorage(List<Allergen> allergens) {
        if (allergens == null || allergens.isEmpty()) return;
        InfoForDoctor profileInfo = getCachedInfoForDoctor();
        if (profileInfo == null) return;
        for (Concept concept : allergens) {
            profileInfo.removeAllergenById(concept.getId());
        }
        dataStorage.setInfoForDoctor(profileInfo);
    }

    /**
     * Mirrors saveAllergens for diseases: concurrent adds, a cache append, then concurrent deletes
     * and a cache removal, emitting one true when all requests succeed.
     */
    public Observable<Boolean> saveDiseases(List<Disease> diseasesToDelete, List<Disease> diseasesToAdd) {
        return Observable
                .fromIterable(diseasesToAdd)
                .flatMap(it ->
                        mProfileApi
                                .addDisease(getSessionId(), it.getValue())
                                .doOnNext(newConcept -> {
                                    // Server-assigned ids are copied onto the local Disease, so
                                    // the cached copy carries them.
                                    it.setId(newConcept.getId());
                                    it.setProfileId(newConcept.getProfileId());
                                })
                )
                .toList()
                .doOnSuccess(this::addDiseasesToStorage)
                .flatMapObservable(it -> Observable.fromIterable(diseasesToDelete))
                .flatMap(it -> mProfileApi.deleteDisease(getSessionId(), it.getId()))
                .toList()
                .flatMapObservable(it -> {
                    // Reached only after every delete request has finished, including the case of
                    // an empty delete list.
                    deleteDiseasesFromStorage(diseasesToDelete);
                    return Observable.just(true);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Removes each disease by id from the cached InfoForDoctor and writes it back once; skipped
     * for empty input or when nothing is cached.
     */
    private void deleteDiseasesFromStorage(List<Disease> diseases) {
        if (diseases == null || diseases.isEmpty()) return;
        InfoForDoctor profileInfo = getCachedInfoForDoctor();
        if (profileInfo == null) return;
        for (Concept concept : diseases) {
            profileInfo.removeDiseaseById(concept.getId());
        }
        dataStorage.setInfoForDoctor(profileInfo);
    }

    /**
     * Appends in place to the list from getDiseases without de-duplication; skipped for empty
     * input or when nothing is cached.
     */
    private void addDiseasesToStorage(List<Disease> diseases) {
        if (diseases == null || diseases.isEmpty()) return;
        InfoForDoctor profileInfo = getCachedInfoForDoctor();
        if (profileInfo == null) return;
        List<Disease> newDiseasesList = profileInfo.getDiseases();
        newDiseasesList.addAll(diseases);
        profileInfo.setDiseases(newDiseasesList);
        dataStorage.setInfoForDoctor(profileInfo);
    }

    /**
     * Sends the current Firebase token to the device API only when it differs from the stored one
     * and a session exists. The stored token is updated only after the server accepts it, so after
     * a failed send the next call tries again. Errors are printed, not rethrown.
     */
    public void sendFirebaseToken() {
        // Disposing the earlier subscription leaves at most one send in flight.
        if (firebaseTokenDisposable != null) firebaseTokenDisposable.dispose();
        firebaseTokenDisposable = getFirebaseToken()
                .filter(it -> !TextUtils.equals(dataStorage.getFirebaseToken(), it) && hasSessionId())
                .flatMapSingle(it -> mDeviceApi.sendFirebaseToken(getDeviceId(), getRefreshToken(), it)
                        .doOnSuccess(sent -> dataStorage.setFirebaseToken(it)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        it -> Log.d("ProfileManager", "firebase token sent:\n" + "token"),
                        Throwable::printStackTrace
                );
    }

    /**
     * Attaches with the stored session id, so a session id must have been stored first.
     */
    public Single<Boolean> attachDevice() {
        return attachDevice(getSessionId());
    }

    /**
     * Fetches a Firebase token, registers it with the device id under the given session, and
     * stores the refresh token from the response. That refresh token is what refreshToken,
     * sendFirebaseToken and logout later send. Because getFirebaseToken does not error, a failed
     * token fetch still attempts the attach.
     */
    private Single<Boolean> attachDevice(String sessionId) {
        return getFirebaseToken()
                .flatMap(firebaseToken ->
                        mDeviceApi.attachDevice(sessionId, getDeviceId(), firebaseToken)
                                .subscribeOn(Schedulers.io())
                )
                .doOnSuccess(it -> dataStorage.setRefreshToken(it.getRefreshToken()))
                .map(it -> true);
    }

    /**
     * The detach request is sent with the stored ids. A failure is turned into false rather than
     * an error, and doFinally clears storage in every case, including disposal.
     */
    public Single<Boolean> logout() {
        return mDeviceApi.detachDevice(getSessionId(), getDeviceId(), getRefreshToken())
                .subscribeOn(Schedulers.io())
                .onErrorReturnItem(false)
                .doFinally(dataStorage::clear)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Profile getCachedProfile() {
        return dataStorage.getProfile();
    }

    public InfoForDoctor getCachedInfoForDoctor() {
        return dataStorage.getInfoForDoctor();
    }

    /**
     * Wraps the Firebase token Task in a Single. A failure is printed and turned into a success
     * with an empty string, so subscribers never get an error from this Single.
     */
    public Single<String> getFirebaseToken() {
        return Single.create(emitter ->
                FirebaseMessaging.getInstance().getToken()
                        .addOnSuccessListener(emitter::onSuccess)
                        .addOnFailureListener(e -> {
                            e.printStackTrace();
                            emitter.onSuccess("");
                        })
        );
    }

    /**
     * Reads the cache lazily at subscription time rather than when getInfoForDoctor is called. It
     * completes without an item when nothing is cached.
     */
    private Observable<InfoForDoctor> getCachedInfoForDoctorObservable() {
        return Observable.create(emitter -> {
            InfoForDoctor cachedInfoForDoctor = getCachedInfoForDoctor();
            if (cachedInfoForDoctor != null) emitter.onNext(cachedInfoForDoctor);
            emitter.onComplete();
        });
    }

    /**
     * Subscribes to both save streams at once, so allergen and disease requests can interleave.
     * Each stream emits one true, so full success delivers two trues, and the first error ends the
     * merged stream.
     */
    public Observable<Boolean> saveConcepts(
            List<Allergen> allergensToDelete,
            List<Allergen> allergensToAdd,
            List<Disease> diseasesToDelete,
            List<Disease> diseasesToAdd
    ) {
        return Observable
                .merge(
                        saveAllergens(allergensToDelete, allergensToAdd),
                        saveDiseases(diseasesToDelete, diseasesToAdd)
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Patches only the personal-data flag in the cached Confirmations. With no Confirmations the
     * cache is unchanged, but true is still emitted.
     */
    public Observable<Boolean> sendPersonalDataAccessConfirmation(boolean state) {
        return mProfileApi.sendPersonalDataAccessConfirmation(getSessionId(), state)
                .map(it -> {
                    Profile profile = getCachedProfile();
                    Confirmations confirmations = profile.getConfirmations();
                    if (confirmations != null) {
                        confirmations.setPersonalData(state);
                        dataStorage.setProfile(profile);
                    }
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Single.fromObservable needs the API observable to emit exactly one item; an empty or
     * multi-item source becomes an error. The response is then reduced to its code.
     */
    public Single<CorrectionAllowedCode> getPassportCorrectionAllowed() {
        return Single.fromObservable(mProfileApi.getPassportCorrectionAllowed(getSessionId()))
                .map(CorrectionAllowed::getCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The settings are cached once the request succeeds.
     */
    public Single<Settings> getSettings() {
        return sendFromUi(mProfileApi.getSettings(getSessionId()))
                .doOnSuccess(dataStorage::setSettings);
    }

    /**
     * The response contents are discarded; success maps to true.
     */
    public Single<Boolean> sendPassportDataCorrectFromAuth(UpdatePassportReason reason) {
        return Single.fromObservable(mProfileApi.sendPassportDataCorrectFromAuth(getSessionId(), reason))
                .map(it -> true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Here the scheduler operators are applied to the inner observable before conversion. The
     * stored session and cache are not updated after switching.
     */
    public Single<Boolean> switchWardProfile(Long profileId) {
        return Single.fromObservable(mProfileApi.switchWardProfile(getSessionId(), profileId)
                .map(it -> true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()));
    }

    /**
     * Converts a one-item observable into a Single; nothing is cached.
     */
    public Single<NotificationsSettings> getNotificationsSettings() {
        return Single.fromObservable(mProfileApi.getNotificationsSettings(getSessionId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the settings object the server sends back, without caching it.
     */
    public Single<NotificationsSettings> saveNotificationsSettings(NotificationsSettings settings) {
        return Single.fromObservable(mProfileApi.saveNotificationsSettings(getSessionId(), settings))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Forwards the checkPhone flag as is and unwraps the result status before converting to a
     * Single.
     */
    public Single<CheckAllowedStatus> checkAllowed(boolean checkPhone) {
        return Single.fromObservable(mProfileApi.checkAllowed(getSessionId(), checkPhone)
                .map(CheckAllowedResponse::getResult))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the ward list without caching it, unlike getProfile, which caches the session's ward
     * profiles.
     */
    public Single<List<WardProfile>> loadWards() {
        return mProfileApi.loadWards(getSessionId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Confirm and cancel share one endpoint and differ only in the boolean sent: true here, false
     * in cancelBiologicalRelationship.
     */
    public Single<WardProfile> confirmBiologicalRelationship(Long wardProfileId) {
        return mProfileApi.saveWardBiologicalRelationship(getSessionId(), wardProfileId, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<WardProfile> cancelBiologicalRelationship(Long wardProfileId) {
        return mProfileApi.saveWardBiologicalRelationship(getSessionId(), wardProfileId, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Forwards all fields in order with the stored session id; nothing is validated or cached
     * here.
     */
    public Single<WardProfile> saveWardSecondEntitled(long wardId,
                                                      String lastName,
                                                      String firstName,
                                                      String patronymic,
                                                      Date birthDate,
                                                      String passportSeries,
                                                      String passportNumber,
                                                      String passportIssuer,
                                                      String registrationAddress,
                                                      String phoneNumber,
                                                      String email) {
        return mProfileApi.saveWardSecondEntitled(getSessionId(), wardId, lastName, firstName, patronymic, birthDate, passportSeries, passportNumber,
                passportIssuer, registrationAddress, phoneNumber, email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * doOnSuccess sits after observeOn, so the cache patch runs on the main thread. Only the email
     * changes. When the cached profile has no contacts, the cache is rewritten unchanged.
     */
    public Single<Boolean> saveEmail(String email) {
        return mProfileApi.saveEmail(getSessionId(), email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(it -> {
                    Profile profile = dataStorage.getProfile();
                    if (profile != null) {
                        Contacts contacts = profile.getContacts();
                        if (contacts != null) {
                            contacts.setEmail(email);
                        }
                        profile.setContacts(contacts);
                        dataStorage.setProfile(profile);
                    }
                });
    }

    /**
     * Same operator placement and null rule as saveEmail, applied to the phone number.
     */
    public Single<Boolean> savePhone(String phone) {
        return mProfileApi.savePhone(getSessionId(), phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(it -> {
                    Profile profile = dataStorage.getProfile();
                    if (profile != null) {
                        Contacts contacts = profile.getContacts();
                        if (contacts != null) {
                            contacts.setPhone(phone);
                        }
                        profile.setContacts(contacts);
                        dataStorage.setProfile(profile);
                    }
                });
    }

    /**
     * After the server accepts the confirmation, the cached phone status becomes CONFIRMED without
     * a profile reload.
     */
    public Single<Boolean> confirmPhone() {
        return mProfileApi.confirmPhone(getSessionId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(it -> {
                    Profile profile = dataStorage.getProfile();
                    if (profile != null) {
                        Contacts contacts = profile.getContacts();
                        if (contacts != null) {
                            contacts.setPhoneStatus(PhoneStatus.CONFIRMED);
                        }
                        profile.setContacts(contacts);
                        dataStorage.setProfile(profile);
                    }
                });
    }

    /**
     * There is no observeOn, so suggestions arrive on an io thread.
     */
    public Single<List<SuggestionAddress>> getAddressSuggestions(String query) {
        return mProfileApi.getAddressSuggestions(getSessionId(), query)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Without observeOn, both the cache patch and the result run on an io thread. The cached
     * address status becomes CONFIRMED.
     */
    public Single<Boolean> confirmAddress() {
        return mProfileApi.confirmAddress(getSessionId())
                .subscribeOn(Schedulers.io())
                .doOnSuccess(it -> {
                    Profile profile = dataStorage.getProfile();
                    if (profile != null) {
                        Contacts contacts = profile.getContacts();
                        if (contacts != null) {
                            contacts.setAddressStatus(AddressStatus.CONFIRMED);
                        }
                        profile.setContacts(contacts);
                        dataStorage.setProfile(profile);
                    }
                });
    }

    /**
     * Copies the address text and details into the cached contacts and clears the address status,
     * so the cache no longer carries the status of the earlier address.
     */
    public Single<Boolean> saveAddress(Address address) {
        return mProfileApi.saveAddress(getSessionId(), address)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(it -> {
                    Profile profile = dataStorage.getProfile();
                    if (profile != null) {
                        Contacts contacts = profile.getContacts();
                        if (contacts != null) {
                            contacts.setAddress(address.getAddress());
                            contacts.setAddressDetails(address);
                            contacts.setAddressStatus(null);
                        }
                        profile.setContacts(contacts);
                        dataStorage.setProfile(profile);
                    }
                });
    }

    /**
     * Both scan checks use one endpoint and differ only in the attachment profile: GENERAL here,
     * DENTAL below.
     */
    public Single<Boolean> checkMoAttachmentClaimScan() {
        return mProfileApi.checkAttachmentClaimScan(getSessionId(), AttachmentProfile.GENERAL)
                .subscribeOn(Schedulers.io());
    }

    public Single<Boolean> checkDentalMoAttachmentClaimScan() {
        return mProfileApi.checkAttachmentClaimScan(getSessionId(), AttachmentProfile.DENTAL)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Appends the lowercased enum name as a suffix, for example DENTAL gives
     * attachment_claim_scan_dental.
     */
    private String getAttachmentClaimScanDefaultFilename(AttachmentProfile profile) {
        return "attachment_claim_scan_" + profile.name().toLowerCase();
    }

    /**
     * Scans go into the directory returned by getCacheDir.
     */
    private File getAttachmentClaimScanFolder() {
        return getCacheDir();
    }

    public Maybe<File> getMoAttachmentClaimScan() {
        return getAttachmentClaimScan(AttachmentProfile.GENERAL);
    }

    public Maybe<File> getDentalMoAttachmentClaimScan() {
        return getAttachmentClaimScan(AttachmentProfile.DENTAL);
    }

    /**
     * With no directory, it returns an empty Maybe and sends no request. Otherwise the API
     * receives the directory and the default file name, and its Maybe of File is delivered on the
     * main thread.
     */
    private Maybe<File> getAttachmentClaimScan(AttachmentProfile profile) {
        File directory = getAttachmentClaimScanFolder();
        Log.d("ProfileManager", "attachment claim file: $this");
        if (directory == null) return Maybe.empty();
        return mProfileApi.getAttachmentClaimScan(getSessionId(), profile, directory, getAttachmentClaimScanDefaultFilename(profile))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
