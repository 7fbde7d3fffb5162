/*
 * Wraps the pillbox API for allergen and disease lookup, intake schedules, courses, screenings,
 * person profiles, drugs and instructions, adding the current session id to each call. Every
 * returned stream subscribes on the io scheduler and delivers on the Android main thread.
 * Dose-unit and drug-form lists are served from DataStorage first and then refreshed from the
 * network, and the fresh list is written back for later callers. Saving profile concepts chains
 * add and delete requests so that all additions finish before any deletion starts.
 */
package io.torbenia.pandoratest.manager;

import io.torbenia.pandoratest.api.PillboxApi;
import io.torbenia.pandoratest.model.Allergen;
import io.torbenia.pandoratest.model.CheckPillboxIntakes;
import io.torbenia.pandoratest.model.ConceptType;
import io.torbenia.pandoratest.model.ConceptValue;
import io.torbenia.pandoratest.model.Course;
import io.torbenia.pandoratest.model.CourseSaveResponse;
import io.torbenia.pandoratest.model.Disease;
import io.torbenia.pandoratest.model.DoseUnit;
import io.torbenia.pandoratest.model.Drug;
import io.torbenia.pandoratest.model.DrugFormDoseUnit;
import io.torbenia.pandoratest.model.Intake;
import io.torbenia.pandoratest.model.ListResponse;
import io.torbenia.pandoratest.model.PersonProfile;
import io.torbenia.pandoratest.model.PillboxProfile;
import io.torbenia.pandoratest.model.ScreeningCount;
import io.torbenia.pandoratest.model.pillbox.Instruction;
import io.torbenia.pandoratest.model.pillbox.InstructionContent;
import io.torbenia.pandoratest.model.screening.ScreeningResponse;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

public class PillboxManager extends BaseManager {
    /**
     * Page size for course listing; callers pass only the page number.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Format pattern for the screening report PDF. The first placeholder takes the screening id as
     * a decimal integer and the second takes the session id.
     */
    private static final String PRF_REPORT_URL_PATTERN = "https://reports.example/sizl/pillbox/screening/result/pdf?id=%d&mgfoms_sessionid=%s";

    private PillboxApi mPillboxApi;

    public PillboxManager(DataStorage dataStorage, PillboxApi pillboxApi) {
        super(dataStorage);
        mPillboxApi = pillboxApi;
    }

    public Single<ListResponse<ConceptValue>> getAllergens(String name) {
        return mPillboxApi.getAllergens(getSessionId(), name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<ListResponse<ConceptValue>> getDiseases(String name) {
        return mPillboxApi.getDiseases(getSessionId(), name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ListResponse<PersonProfile>> getAvailablePillboxes() {
        return mPillboxApi.getAvailablePillboxes(getSessionId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ListResponse<CheckPillboxIntakes>> checkIntakes(long profileId, Date date, Date today) {
        return mPillboxApi.checkIntakes(getSessionId(), profileId, date, today)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ListResponse<Intake>> getIntakes(long profileId, Date date, Date today) {
        return mPillboxApi.getIntakes(getSessionId(), profileId, date, today)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ScreeningCount> getScreeningCount() {
        return mPillboxApi.getScreeningCount(getSessionId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The page number is forwarded as given, paired with the fixed PAGE_SIZE of 10.
     */
    public Observable<ListResponse<Course>> getCourses(long profileId, int pageNumber) {
        return mPillboxApi.getCourses(getSessionId(), profileId, pageNumber, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ScreeningResponse> executeScreening(long profileId) {
        return mPillboxApi.executeScreening(getSessionId(), profileId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ScreeningResponse> getScreening(int screeningId) {
        return mPillboxApi.getScreening(getSessionId(), screeningId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Toggles confirmation: the request carries the negation of isConfirmed(), so a confirmed
     * intake is sent false and an unconfirmed one true. An intake id above zero is addressed
     * directly. Zero or below is addressed by its course id and date instead.
     */
    public Observable<Intake> confirmIntake(Intake intake) {
        if (intake.getIntakeId() > 0) {
            return mPillboxApi.confirmIntakeById(getSessionId(), intake.getIntakeId(), !intake.isConfirmed())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            return mPillboxApi.confirmIntakeByDate(getSessionId(), intake.getCourseId(), intake.getDate(), !intake.isConfirmed())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }

    /**
     * Any response body counts as success and becomes true; failures arrive as errors.
     */
    public Observable<Boolean> deleteCourse(Long courseId) {
        return mPillboxApi.deleteCourse(getSessionId(), courseId)
                .map(response -> true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Course> getCourseDetails(Long courseId) {
        return mPillboxApi.getCourseDetails(getSessionId(), courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits up to two lists. The cached one comes first, if DataStorage holds one, followed by the
     * server list. The server emission is delayed 300 ms, and the true flag delays an error by the
     * same pause. Non-null server content replaces the cache. With nothing cached, subscribers see
     * only the server list.
     */
    public Observable<List<DoseUnit>> getDoseUnits() {
        return mPillboxApi.getDoseUnits(getSessionId())
                .delay(300, TimeUnit.MILLISECONDS, true)
                .map(ListResponse::getContent)
                .doOnNext(content -> {
                    if (content != null) {
                        dataStorage.setDoseUnitList(content);
                    }
                })
                .startWith(getCachedDoseUnitListObservable())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same cache-then-network sequence as getDoseUnits, applied to drug-form dose units and their
     * own cache entry.
     */
    public Observable<List<DrugFormDoseUnit>> getFormsDoseUnits() {
        return mPillboxApi.getFormsDoseUnits(getSessionId())
                .delay(300, TimeUnit.MILLISECONDS, true)
                .map(ListResponse::getContent)
                .doOnNext(content -> {
                    if (content != null) {
                        dataStorage.setDrugFormDoseUnitList(content);
                    }
                })
                .startWith(getCachedDrugFormDoseUnitListObservable())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private List<DoseUnit> getCachedDoseUnitList() {
        return dataStorage.getDoseUnitList();
    }

    /**
     * Storage is read at subscription time, not when the stream is built. The cached list is
     * emitted only when non-null and the stream always completes, so startWith adds nothing when
     * the cache is empty.
     */
    private Observable<List<DoseUnit>> getCachedDoseUnitListObservable() {
        return Observable.create(e -> {
            List<DoseUnit> result = getCachedDoseUnitList();
            if (result != null) {
                e.onNext(result);
            }
            e.onComplete();
        });
    }

    private List<DrugFormDoseUnit> getCachedDrugFormDoseUnitList() {
        return dataStorage.getDrugFormDoseUnitList();
    }

    /**
     * Mirrors getCachedDoseUnitListObservable for the drug-form list: storage is read on
     * subscription, a null list emits nothing, and completion always follows.
     */
    private Observable<List<DrugFormDoseUnit>> getCachedDrugFormDoseUnitListObservable() {
        return Observable.create(e -> {
            List<DrugFormDoseUnit> result = getCachedDrugFormDoseUnitList();
            if (result != null) {
                e.onNext(result);
            }
            e.onComplete();
        });
    }

    /**
     * Sends a fresh Course filled by applyForSave from the argument, not the argument itself.
     */
    public Observable<CourseSaveResponse> saveCourse(Course course) {
        Course dto = new Course();
        dto.applyForSave(course);
        return mPillboxApi.saveCourse(getSessionId(), dto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Only builds the link and makes no request. For screening 42, the id parameter becomes 42 and
     * the session parameter carries the current session id.
     */
    public String makeReportPdfUrl(int screeningId) {
        return String.format(PRF_REPORT_URL_PATTERN, screeningId, getSessionId());
    }

    public Observable<PillboxProfile> getPillboxProfileDetails(Long personId) {
        return mPillboxApi.getPillboxProfileDetails(getSessionId(), personId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Success is reported as true regardless of the response body content.
     */
    public Observable<Boolean> deletePillboxProfile(Long personId) {
        return mPillboxApi.deletePillboxProfile(getSessionId(), personId)
                .map(responseBody -> true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Each new allergen first gets the profile id and is posted concurrently, and the id the
     * server returns is written back into that same object. toList waits for every add before any
     * delete of an old allergen starts, then the chain emits a single true. An empty new list goes
     * straight to deletions, and with both lists empty the result is just true. A failing add or
     * delete ends the chain with that error, so later stages do not run.
     */
    private Observable<Boolean> saveAllergens(long profileId, List<Allergen> oldAllergens, List<Allergen> newAllergens) {
        return Observable.fromIterable(newAllergens)
                .flatMap(allergen -> {
                    allergen.setProfileId(profileId);
                    return mPillboxApi.addAllergen(getSessionId(), allergen)
                            .doOnNext(createdAllergen -> allergen.setId(createdAllergen.getId()));
                })
                .toList()
                .flatMapObservable(response -> Observable.fromIterable(oldAllergens))
                .flatMap(allergen -> mPillboxApi.deleteAllergen(getSessionId(), allergen.getId()))
                .toList()
                .flatMapObservable(response -> Observable.just(true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same staged add-then-delete sequence as saveAllergens, applied to diseases and their own add
     * and delete endpoints.
     */
    private Observable<Boolean> saveDiseases(long profileId, List<Disease> oldDiseases, List<Disease> newDiseases) {
        return Observable.fromIterable(newDiseases)
                .flatMap(disease -> {
                    disease.setProfileId(profileId);
                    return mPillboxApi.addDisease(getSessionId(), disease)
                            .doOnNext(createdDisease -> disease.setId(createdDisease.getId()));
                })
                .toList()
                .flatMapObservable(response -> Observable.fromIterable(oldDiseases))
                .flatMap(disease -> mPillboxApi.deleteDisease(getSessionId(), disease.getId()))
                .toList()
                .flatMapObservable(response -> Observable.just(true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PersonProfile> savePersonProfile(PersonProfile personProfile) {
        return mPillboxApi.savePersonProfile(getSessionId(), personProfile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Runs the allergen and disease chains concurrently. On success subscribers receive two true
     * values, one from each chain. An error from either ends the merged stream.
     */
    public Observable<Boolean> saveProfileConcepts(long profileId, List<Allergen> oldAllergens, List<Allergen> newAllergens, List<Disease> oldDiseases, List<Disease> newDiseases) {
        return Observable.merge(
                saveAllergens(profileId, oldAllergens, newAllergens),
                saveDiseases(profileId, oldDiseases, newDiseases))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<ListResponse<Drug>> getDrugs(String query, long profileId) {
        return mPillboxApi.getDrugs(getSessionId(), query, profileId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The type string and numeric code are forwarded as given; unlike getInstructionList, no
     * ConceptType conversion happens here.
     */
    public Single<ListResponse<Drug>> getDrugsByCode(String type, long code) {
        return mPillboxApi.getDrugsByCode(getSessionId(), type, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the raw response body rather than a boolean, leaving interpretation to the caller.
     */
    public Observable<ResponseBody> deleteCourses(long profileId) {
        return mPillboxApi.deleteCourses(getSessionId(), profileId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * ConceptType.valueOf runs when this method is called, not on subscription. A type string that
     * names no constant therefore throws IllegalArgumentException directly to the caller.
     * Single.fromObservable expects exactly one emission from the API stream.
     */
    public Single<List<Instruction>> getInstructionList(Course course) {
        Drug drug = course.getDrug();
        return Single.fromObservable(
                        mPillboxApi.getInstructionList(getSessionId(), ConceptType.valueOf(drug.getType()), drug.getCode()))
                .map(ListResponse::getContent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The API's single emission is exposed as a Single, so an empty response surfaces as an error
     * instead of silent completion.
     */
    public Single<InstructionContent> getInstruction(String instructionId) {
        return Single.fromObservable(
                        mPillboxApi.getInstruction(getSessionId(), instructionId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
