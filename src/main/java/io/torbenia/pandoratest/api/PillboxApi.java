/*
 * Wraps a set of pillbox HTTP endpoints: allergen and disease lookup, drug search, intake lists
 * and confirmations, treatment courses, person profiles, screening results and their reports, and
 * instruction texts. Each public method turns its arguments (Dates, model objects, flags) into
 * query values. It then builds the call through the service interface held in the inherited
 * mService and returns that call passed through the inherited send. Every request carries the
 * caller's session id in the mgfoms_sessionid header, so callers must obtain a session before
 * using any method.
 */
package io.torbenia.pandoratest.api;

import android.text.TextUtils;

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
import io.torbenia.pandoratest.model.HtmlReport;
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

import java.io.IOException;
import java.util.Date;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The type parameter ties this wrapper to the PillboxService interface below; mService is expected
 * to be an implementation of that interface.
 */
public class PillboxApi extends BaseApi<PillboxApi.PillboxService> {

    /**
     * Hands the interface class to BaseApi, which is where the service implementation behind
     * mService comes from.
     */
    public PillboxApi() {
        super(PillboxService.class);
    }

    interface PillboxService {
        @GET("/sizl/pillbox/allergen/list")
        Single<ListResponse<ConceptValue>> getAllergens(@Header("mgfoms_sessionid") String sessionId,
                                                        @Query("query") String query);

        @GET("/sizl/pillbox/disease/list")
        Single<ListResponse<ConceptValue>> getDiseases(@Header("mgfoms_sessionid") String sessionId,
                                                       @Query("query") String query);

        /**
         * Two overloads share the drug list path; this one sends no profileId, while the one below
         * adds it and returns a Single instead of an Observable.
         */
        @GET("/sizl/pillbox/drug/list")
        Observable<ListResponse<Drug>> getDrugs(@Header("mgfoms_sessionid") String sessionId,
                                           @Query("query") String query,
                                           @Query("barcode") boolean code);

        @GET("/sizl/pillbox/drug/list")
        Single<ListResponse<Drug>> getDrugs(@Header("mgfoms_sessionid") String sessionId,
                                            @Query("query") String query,
                                            @Query("profileId") Long profileId,
                                            @Query("barcode") boolean code);

        /**
         * Asks the server for intake counts over a date range for one profile; both dates arrive
         * already formatted as strings.
         */
        @GET("/sizl/pillbox/drug/intake/counts")
        Observable<ListResponse<CheckPillboxIntakes>> checkIntakes(@Header("mgfoms_sessionid") String sessionId,
                                                                   @Query("profileId") Long profileIds,
                                                                   @Query("fromDate") String fromDate,
                                                                   @Query("toDate") String toDate);

        @GET("/sizl/pillbox/profile/list")
        Observable<ListResponse<PersonProfile>> getAvailablePillboxes(@Header("mgfoms_sessionid") String sessionId);

        @GET("/sizl/pillbox/drug/intake/list")
        Observable<ListResponse<Intake>> getIntakes(@Header("mgfoms_sessionid") String sessionId,
                                                    @Query("profileId") Long profileId,
                                                    @Query("fromDate") String fromDate,
                                                    @Query("toDate") String toDate);

        /**
         * Shares its path with confirmIntakeById: this form picks the intake by course and moment,
         * the other by the intake's own id.
         */
        @POST("/sizl/pillbox/drug/intake/confirmation")
        Observable<Intake> confirmIntakeByDate(@Header("mgfoms_sessionid") String sessionId,
                                               @Query("courseId") Long courseId,
                                               @Query("date") String date,
                                               @Query("confirmed") Boolean confirmed);

        @POST("/sizl/pillbox/drug/intake/confirmation")
        Observable<Intake> confirmIntakeById(@Header("mgfoms_sessionid") String sessionId,
                                               @Query("id") Long id,
                                               @Query("confirmed") Boolean confirmed);

        @POST("/sizl/pillbox/drug/course/delete")
        Observable<ResponseBody> deleteCourse(@Header("mgfoms_sessionid") String sessionId,
                                              @Query("id") Long id);

        @GET("/sizl/pillbox/screening/result/counts")
        Observable<ScreeningCount> getScreeningCount(@Header("mgfoms_sessionid") String sessionId);

        /**
         * Paged course list for one profile; pageNumber and pageSize go through unchanged, so
         * their numbering base is whatever the server uses.
         */
        @GET("/sizl/pillbox/drug/course/list")
        Observable<ListResponse<Course>> getCourses(@Header("mgfoms_sessionid") String sessionId,
                                                    @Query("profileId") long profileId,
                                                    @Query("pageNumber") int pageNumber,
                                                    @Query("pageSize") int pageSize);

        @POST("/sizl/pillbox/profile/screening")
        Observable<ScreeningResponse> executeScreening(@Header("mgfoms_sessionid") String sessionId,
                                                       @Query("id") long id);

        /**
         * Takes an int id, while executeScreening takes a long id.
         */
        @GET("/sizl/pillbox/screening/result")
        Observable<ScreeningResponse> getScreening(@Header("mgfoms_sessionid") String sessionId,
                                                       @Query("id") int id);

        @GET("/sizl/pillbox/drug/course/get")
        Observable<Course> getCourseDetails(@Header("mgfoms_sessionid") String sessionId,
                                            @Query("id") Long id);

        @GET("/sizl/pillbox/drugFormDosingUnit/list")
        Observable<ListResponse<DrugFormDoseUnit>> getFormsDoseUnits(@Header("mgfoms_sessionid") String sessionId);

        @GET("/sizl/pillbox/dosingUnit/list")
        Observable<ListResponse<DoseUnit>> getDoseUnits(@Header("mgfoms_sessionid") String sessionId);

        @POST("/sizl/pillbox/drug/course/save")
        Observable<CourseSaveResponse> saveCourse(@Header("mgfoms_sessionid") String sessionId, @Body Course course);

        @GET("/sizl/pillbox/profile/get")
        Observable<PillboxProfile> getPillboxProfileDetails(@Header("mgfoms_sessionid") String sessionId,
                                                            @Query("id") Long id);

        @POST("/sizl/pillbox/profile/delete")
        Observable<ResponseBody> deletePillboxProfile(@Header("mgfoms_sessionid") String sessionId,
                                                      @Query("id") Long id);

        @POST("/sizl/pillbox/profile/addAllergen")
        Observable<Allergen> addAllergen(@Header("mgfoms_sessionid") String sessionId,
                                         @Query("profileId") Long profileId,
                                         @Query("displayName") String displayName,
                                         @Query("name") String name,
                                         @Query("type") ConceptType type,
                                         @Query("code") String code,
                                         @Query("uniqueId") Long uniqueId);

        @POST("/sizl/pillbox/profile/deleteAllergen")
        Observable<ResponseBody> deleteAllergen(@Header("mgfoms_sessionid") String sessionId,
                                                @Query("id") Long id);

        @POST("/sizl/pillbox/profile/addDisease")
        Observable<Disease> addDisease(@Header("mgfoms_sessionid") String sessionId,
                                       @Query("profileId") Long profileId,
                                       @Query("displayName") String displayName,
                                       @Query("name") String name,
                                       @Query("type") ConceptType type,
                                         @Query("code") String code,
                                         @Query("uniqueId") Long uniqueId);

        @POST("/sizl/pillbox/profile/deleteDisease")
        Observable<ResponseBody> deleteDisease(@Header("mgfoms_sessionid") String sessionId,
                                               @Query("id") Long id);

        @POST("/sizl/pillbox/profile/save")
        Observable<PersonProfile> savePersonProfile(@Header("mgfoms_sessionid") String sessionId,
                                                    @QueryMap CallArgs args);

        @POST("/sizl/pillbox/profile/deleteCourses")
        Observable<ResponseBody> deleteCourses(@Header("mgfoms_sessionid") String sessionId,
                                   @Query("profileId") Long profileId);

        @GET("/sizl/pillbox/screening/result/html")
        Observable<HtmlReport> exportToHtml(@Header("mgfoms_sessionid") String sessionId,
                                            @Query("id") int id);

        @GET("/sizl/pillbox/screening/result/email")
        Observable<ResponseBody> sendReportToEmail(@Header("mgfoms_sessionid") String sessionId,
                                            @Query("id") int id);

        @GET
        Observable<ResponseBody> downloadReport(@Header("mgfoms_sessionid") String sessionId,
                                            @Url String url);

        /**
         * The type and code pair selects which concept the instruction list belongs to; type is
         * turned into a string by Retrofit's parameter conversion.
         */
        @GET("/sizl/pillbox/instruction/list")
        Observable<ListResponse<Instruction>> getInstructionList(@Header("mgfoms_sessionid") String sessionId,
                                                             @Query("type") ConceptType type,
                                                             @Query("code") String code);

        @GET("/sizl/pillbox/instruction")
        Observable<InstructionContent> getInstruction(@Header("mgfoms_sessionid") String sessionId,
                                                             @Query("code") String code);
    }

    /**
     * Returns a Single, unlike most wrappers here, because the service declares this lookup as a
     * Single.
     */
    public Single<ListResponse<ConceptValue>> getAllergens(String sessionId, String query) {
        return send(mService.getAllergens(sessionId, query));
    }

    public Single<ListResponse<ConceptValue>> getDiseases(String sessionId, String query) {
        return send(mService.getDiseases(sessionId, query));
    }

    /**
     * Both dates pass through ApiUtilsKt.formatDate before the call. The method is synchronized on
     * this instance, but the lock only covers building the request, not its execution.
     */
    public synchronized Observable<ListResponse<CheckPillboxIntakes>> checkIntakes(String sessionId, Long profileId, Date fromDate, Date toDate) {
        return send(mService.checkIntakes(sessionId, profileId, ApiUtilsKt.formatDate(fromDate), ApiUtilsKt.formatDate(toDate)));
    }

    public Observable<ListResponse<PersonProfile>> getAvailablePillboxes(String sessionId) {
        return send(mService.getAvailablePillboxes(sessionId));
    }

    public Observable<ListResponse<Intake>> getIntakes(String sessionId, Long profileId, Date fromDate, Date toDate) {
        return send(mService.getIntakes(sessionId, profileId, ApiUtilsKt.formatDate(fromDate),
                ApiUtilsKt.formatDate(toDate)));
    }

    /**
     * Uses formatDateTime rather than the date-only formatter the list queries use, since this
     * call names one intake moment instead of a day range.
     */
    public Observable<Intake> confirmIntakeByDate(String sessionId, Long courseId, Date date, Boolean confirmed) {
        return send(mService.confirmIntakeByDate(sessionId, courseId, ApiUtilsKt.formatDateTime(date), confirmed));
    }

    public Observable<Intake> confirmIntakeById(String sessionId, Long intakeId, Boolean confirmed) {
        return send(mService.confirmIntakeById(sessionId, intakeId, confirmed));
    }

    public Observable<ResponseBody> deleteCourse(String sessionId, Long id) {
        return send(mService.deleteCourse(sessionId, id));
    }

    public Observable<ScreeningCount> getScreeningCount(String sessionId) {
        return send(mService.getScreeningCount(sessionId));
    }

    /**
     * profileId is a primitive long here, so a missing profile cannot be passed as null.
     */
    public Observable<ListResponse<Course>> getCourses(String sessionId, long profileId, int pageNumber, int pageSize) {
        return send(mService.getCourses(sessionId, profileId, pageNumber, pageSize));
    }

    public Observable<ScreeningResponse> executeScreening(String sessionId, long id) {
        return send(mService.executeScreening(sessionId, id));
    }

    public Observable<ScreeningResponse> getScreening(String sessionId, int id) {
        return send(mService.getScreening(sessionId, id));
    }

    /**
     * The primitive id is autoboxed into the Long the service expects.
     */
    public Observable<Course> getCourseDetails(String sessionId, long id) {
        return send(mService.getCourseDetails(sessionId, id));
    }

    public Observable<ListResponse<DrugFormDoseUnit>> getFormsDoseUnits(String sessionId) {
        return send(mService.getFormsDoseUnits(sessionId));
    }

    public Observable<ListResponse<DoseUnit>> getDoseUnits(String sessionId) {
        return send(mService.getDoseUnits(sessionId));
    }

    public Observable<CourseSaveResponse> saveCourse(String sessionId, Course course) {
        return send(mService.saveCourse(sessionId, course));
    }

    public Observable<PillboxProfile> getPillboxProfileDetails(String sessionId, long id) {
        return send(mService.getPillboxProfileDetails(sessionId, id));
    }

    public Observable<ResponseBody> deletePillboxProfile(String sessionId, Long id) {
        return send(mService.deletePillboxProfile(sessionId, id));
    }

    /**
     * Flattens the allergen into separate query values: the profile id comes from the allergen,
     * everything else from its ConceptValue. getValue must not return null, or the getters below
     * throw.
     */
    public Observable<Allergen> addAllergen(String sessionId, Allergen allergen) {
        final ConceptValue value = allergen.getValue();
        return send(mService.addAllergen(sessionId, allergen.getProfileId(), value.getDisplayName(),
                value.getName(), value.getType(), value.getCode(), value.getUniqueId()));
    }

    public Observable<ResponseBody> deleteAllergen(String sessionId, Long id) {
        return send(mService.deleteAllergen(sessionId, id));
    }

    /**
     * Same flattening as addAllergen, applied to a disease and sent to the addDisease endpoint.
     */
    public Observable<Disease> addDisease(String sessionId, Disease disease) {
        final ConceptValue value = disease.getValue();
        return send(mService.addDisease(sessionId, disease.getProfileId(), value.getDisplayName(),
                value.getName(), value.getType(), value.getCode(), value.getUniqueId()));
    }

    public Observable<ResponseBody> deleteDisease(String sessionId, Long id) {
        return send(mService.deleteDisease(sessionId, id));
    }

    /**
     * Builds the profile's query map field by field, adding some keys only when they apply. getSex
     * must not be null, since toString is called on it.
     */
    public Observable<PersonProfile> savePersonProfile(String sessionId, PersonProfile profile) {
        final CallArgs args = new CallArgs()
                .add("name", profile.getName())
                .add("sex", profile.getSex().toString())
                .add("pregnancy", profile.getPregnancy())
                .add("lactation", profile.getLactation())
                .add("sendPushes", profile.getSendPushes());

        // Birthday is optional; when present it is formatted with Constant.API_DATE_FORMAT, and
        // when absent the key is left out entirely.
        final Date bday = profile.getBirthday();
        if (bday != null) {
            args.add("birthday", Constant.API_DATE_FORMAT.format(bday));
        }

        // Only profiles that already exist send an id, so a new profile is submitted without one.
        if (!profile.isNew()) {
            args.add("id", profile.getId());
        }

        // Comparing against Boolean.TRUE counts a null flag as false, and the flag itself is
        // always sent, for example false when getSendRemindersToUser returns null.
        final boolean sendReminderToMail = (profile.getSendRemindersToUser() == Boolean.TRUE);
        args.add("sendRemindersToUser", sendReminderToMail);
        // The reminders address goes along only when reminders are on and the address is
        // non-empty; TextUtils.isEmpty treats null and "" alike.
        if (sendReminderToMail) {
            if (!TextUtils.isEmpty(profile.getRemindersEmail())) {
                args.add("remindersEmail", profile.getRemindersEmail());
            }
        }

        // Same rule as for reminders: null counts as false, the flag is always sent, and the
        // address only when the flag is true and the address is non-empty.
        final boolean sendConfirmationsToMail = (profile.getSendConfirmationsToUser() == Boolean.TRUE);
        args.add("sendConfirmationsToUser", sendConfirmationsToMail);
        if (sendConfirmationsToMail) {
            if (!TextUtils.isEmpty(profile.getConfirmationsEmail())) {
                args.add("confirmationsEmail", profile.getConfirmationsEmail());
            }
        }

        // Owner and policy are sent only for profiles that are not the default one
        if (profile.getByDefault() != Boolean.TRUE) {
            args.add("owner", profile.getOwner()).add("policy", profile.getPolicy());
        }

        // The map is complete only at this point; every conditional key above must be added before
        // the call is built.
        return send(mService.savePersonProfile(sessionId, args));
    }

    /**
     * Drug search for one pillbox with barcode=false; the Long profileId parameter receives the
     * autoboxed pillboxId.
     */
    public Single<ListResponse<Drug>> getDrugs(String sessionId, String query, long pillboxId) {
        return send(mService.getDrugs(sessionId, query, pillboxId, false));
    }

    /**
     * Same request as getDrugs except barcode=true, so the query string is sent under the barcode
     * mode.
     */
    public Single<ListResponse<Drug>> getDrugsByCode(String sessionId, String query, long pillboxId) {
        return send(mService.getDrugs(sessionId, query, pillboxId, true));
    }

    public Observable<ResponseBody> deleteCourses(String sessionId, long profileId) {
        return send(mService.deleteCourses(sessionId, profileId));
    }

    /**
     * Fetches the report at the given URL and converts the body to a byte array. send wraps the
     * whole chain, including that conversion.
     */
    public Observable<byte[]> downloadReport(String sessionId, String url) {
        return send(mService.downloadReport(sessionId, url)
                .flatMap(body -> {
                    try {
                        // bytes() reads the entire body into memory, so very large reports are
                        // held whole in a single array.
                        return Observable.just(body.bytes());
                    } catch (IOException e) {
                        // The IOException is printed and then passed on as the stream's error, so
                        // subscribers still see the failure.
                        e.printStackTrace();
                        return Observable.error(e);
                    }
                }));
    }

    /**
     * The name argument is sent as the code query parameter.
     */
    public Observable<ListResponse<Instruction>> getInstructionList(String sessionId, ConceptType type, String name) {
        return send(mService.getInstructionList(sessionId, type, name));
    }

    /**
     * A single instruction is looked up by code alone, without the type that the list call also
     * sends.
     */
    public Observable<InstructionContent> getInstruction(String sessionId, String code) {
        return send(mService.getInstruction(sessionId, code));
    }
}
