/*
 * Wraps the survey endpoints of a remote HTTP service. A Retrofit interface declares each request,
 * and the public methods turn Survey and Attachment model objects into its arguments, then pass
 * every resulting stream to send from BaseApi. Each request carries the caller's session id in the
 * mgfoms_sessionid header, so callers must supply it on every call. Creation uses a form-encoded
 * or a multipart request depending on whether files are attached, while editing, deleting and
 * listing forward plain values. Calls that only confirm success or fetch raw bytes return the
 * whole Retrofit Response, so callers can read both status and body.
 */
package io.torbenia.pandoratest.api;

import io.torbenia.pandoratest.model.ConceptType;
import io.torbenia.pandoratest.model.ListResponse;
import io.torbenia.pandoratest.model.survey.Attachment;
import io.torbenia.pandoratest.model.survey.Kind;
import io.torbenia.pandoratest.model.survey.SortDirection;
import io.torbenia.pandoratest.model.survey.SortType;
import io.torbenia.pandoratest.model.survey.Statistics;
import io.torbenia.pandoratest.model.survey.Survey;
import io.torbenia.pandoratest.util.StringUtils;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class SurveyApi extends BaseApi<SurveyApi.SurveyService> {

    /**
     * Retrofit builds the implementation of this interface from its annotations. The constructor
     * passes the interface's class to BaseApi, and the public methods below call it through
     * mService.
     */
    interface SurveyService {
        @GET("/sizl/survey/kind/list")
        Observable<ListResponse<Kind>> getKinds(
                @Header("mgfoms_sessionid") String sessionId
        );

        /**
         * Title, kind, date, availability and comment travel in the form body, while the disease
         * fields and vaccine name go into the URL query string. Retrofit leaves out any query
         * parameter whose value is null, so absent disease data does not appear in the URL.
         */
        @FormUrlEncoded
        @POST("/sizl/survey/create")
        Observable<Survey> create(
                @Header("mgfoms_sessionid") String sessionId,
                @Field("title") String title,
                @Field("kindId") long kindId,
                @Field("executionDate") String executionDate,
                @Field("availableToDoctor") boolean availableToDoctor,
                @Field("comment") String comment,
                @Query("diseaseDisplayName") String diseaseDisplayName,
                @Query("diseaseUniqueId") Long diseaseUniqueId,
                @Query("diseaseType") ConceptType diseaseType,
                @Query("diseaseName") String diseaseName,
                @Query("diseaseCode") String diseaseCode,
                @Query("vaccineName") String vaccineName
        );

        /**
         * Every field, including the id of the survey being edited, is sent as a query parameter
         * on a POST with no body. The caller gets the raw Response and must check its status,
         * since no model is parsed from it.
         */
        @POST("/sizl/survey/edit")
        Observable<Response<ResponseBody>> edit(
                @Header("mgfoms_sessionid") String sessionId,
                @Query("id") long id,
                @Query("title") String title,
                @Query("kindId") long kindId,
                @Query("executionDate") String executionDate,
                @Query("availableToDoctor") boolean availableToDoctor,
                @Query("comment") String comment,
                @Query("diseaseDisplayName") String diseaseDisplayName,
                @Query("diseaseUniqueId") Long diseaseUniqueId,
                @Query("diseaseType") ConceptType diseaseType,
                @Query("diseaseName") String diseaseName,
                @Query("diseaseCode") String diseaseCode,
                @Query("vaccineName") String vaccineName
        );

        /**
         * Multipart variant of create on the same path, used when files are attached. Scalar
         * fields arrive as named parts through the map, and each file arrives as its own part in
         * the list.
         */
        @Multipart
        @POST("/sizl/survey/create")
        Observable<Survey> create(
                @Header("mgfoms_sessionid") String sessionId,
                @PartMap Map<String, RequestBody> attributes,
                @Part List<MultipartBody.Part> parts
        );

        @POST("/sizl/survey/delete")
        Observable<Response<ResponseBody>> delete(
                @Header("mgfoms_sessionid") String sessionId,
                @Query("id") long id
        );

        /**
         * surveyId is a text part so it can travel alongside the file parts in one multipart body.
         */
        @Multipart
        @POST("/sizl/survey/file/add")
        Observable<Survey> addFiles(
                @Header("mgfoms_sessionid") String sessionId,
                @Part("surveyId") RequestBody surveyId,
                @Part List<MultipartBody.Part> parts
        );

        @POST("/sizl/survey/file/delete")
        Observable<Response<ResponseBody>> deleteFile(
                @Header("mgfoms_sessionid") String sessionId,
                @Query("id") long id
        );

        /**
         * Returns the file's raw bytes unparsed, with the id substituted into the URL path.
         */
        @GET("/sizl/survey/file/{id}")
        Observable<Response<ResponseBody>> getFile(
                @Header("mgfoms_sessionid") String sessionId,
                @Path("id") long id
        );

        @GET("/sizl/survey/statistics")
        Observable<Statistics> getStatistics(
                @Header("mgfoms_sessionid") String sessionId
        );

        /**
         * kindId is a String here, unlike the long used by create and edit. pageNumber and
         * pageSize are primitives, so they are always present in the query.
         */
        @GET("/sizl/survey/list")
        Observable<ListResponse<Survey>> getList(
                @Header("mgfoms_sessionid") String sessionId,
                @Query("fromExecutionDate") String fromExecutionDate,
                @Query("toExecutionDate") String toExecutionDate,
                @Query("title") String title,
                @Query("kindId") String kindId,
                @Query("sortField") SortType sortField,
                @Query("sortDirection") SortDirection sortDirection,
                @Query("pageNumber") int pageNumber,
                @Query("pageSize") int pageSize
        );

        /**
         * Like getFile, this yields the raw body, here for the survey id placed in the path.
         */
        @GET("/sizl/survey/zip/{id}")
        Observable<Response<ResponseBody>> getFilesZip(@Header("mgfoms_sessionid") String sessionId, @Path("id") long id);

        @GET("/sizl/survey/get")
        Observable<Survey> getSurvey(@Header("mgfoms_sessionid") String sessionId, @Query("id") long id);
    }

    public SurveyApi() {
        super(SurveyService.class);
    }

    public Observable<ListResponse<Kind>> getKinds(String sessionId) {
        return send(mService.getKinds(sessionId));
    }

    /**
     * Creates a survey on the server from the model, with or without attachments. The survey must
     * have a kind, since its id is read unconditionally. The execution date is formatted to text
     * once and reused by both branches.
     */
    public Observable<Survey> create(String sessionId, Survey survey, List<Attachment> files) {
        String executionDate = ApiUtilsKt.formatDate(survey.getExecutionDate());
        long kindId = survey.getKind().getId();

        // With no files, no multipart body is needed. The form-encoded create is used and every
        // field is passed as is, including null disease values, which Retrofit drops from the
        // query.
        if (files == null || files.isEmpty()) {
            return send(mService.create(
                    sessionId,
                    survey.getTitle(),
                    kindId,
                    executionDate,
                    survey.getAvailableToDoctor(),
                    survey.getComment(),
                    survey.getDiseaseDisplayName(),
                    survey.getDiseaseUniqueId(),
                    survey.getDiseaseType(),
                    survey.getDiseaseName(),
                    survey.getDiseaseCode(),
                    survey.getVaccineName()
            ));
        } else {
            // Multipart parts are all text, so numbers and booleans are converted first: a kind id
            // of 7 becomes "7" and an availableToDoctor of true becomes "true". Title, comment and
            // vaccine name are put unconditionally.
            Map<String, RequestBody> args = new HashMap<>();
            args.put("title", createPart(survey.getTitle()));
            args.put("kindId", createPart(String.valueOf(kindId)));
            args.put("executionDate", createPart(executionDate));
            args.put("availableToDoctor", createPart(String.valueOf(survey.getAvailableToDoctor())));
            args.put("comment", createPart(survey.getComment()));

            // Each disease value is added only when present. A string that isTrimmedEmpty reports
            // as empty after trimming, such as "  ", is left out, so the server sees no field
            // rather than a blank one.
            String diseaseDisplayName = survey.getDiseaseDisplayName();
            if (!StringUtils.isTrimmedEmpty(diseaseDisplayName)) {
                args.put("diseaseDisplayName", createPart(diseaseDisplayName));
            }
            Long diseaseUniqueId = survey.getDiseaseUniqueId();
            if (diseaseUniqueId != null) {
                args.put("diseaseUniqueId", createPart(Long.toString(diseaseUniqueId)));
            }
            ConceptType diseaseType = survey.getDiseaseType();
            if (diseaseType != null) {
                // The enum is sent as the text of its declared constant name.
                args.put("diseaseType", createPart(diseaseType.name()));
            }
            String diseaseName = survey.getDiseaseName();
            if (!StringUtils.isTrimmedEmpty(diseaseName)) {
                args.put("diseaseName", createPart(diseaseName));
            }
            String diseaseCode = survey.getDiseaseCode();
            if (!StringUtils.isTrimmedEmpty(diseaseCode)) {
                args.put("diseaseCode", createPart(diseaseCode));
            }
            args.put("vaccineName", createPart(survey.getVaccineName()));

            // Every attachment is sent under the same part name "files". When prepareFilePart
            // returns null for an attachment, that attachment is skipped instead of failing the
            // upload, so the server may receive fewer files than were passed in.
            List<MultipartBody.Part> parts = new ArrayList<>();
            for (Attachment file : files) {
                MultipartBody.Part surveyFile = prepareFilePart("files", file.getName(), file.getUri());
                if (surveyFile != null) {
                    parts.add(surveyFile);
                }
            }

            return send(mService.create(sessionId, args, parts));
        }
    }

    /**
     * Sends the full current state of the survey, keyed by its id, and the survey must have a
     * kind. Unlike the multipart create, blank disease strings are not filtered and are forwarded
     * as they are; Retrofit drops only null values from the query.
     */
    public Observable<Response<ResponseBody>> edit(String sessionId, Survey survey) {
        String executionDate = ApiUtilsKt.formatDate(survey.getExecutionDate());
        long kindId = survey.getKind().getId();

        return send(mService.edit(
                sessionId,
                survey.getId(),
                survey.getTitle(),
                kindId,
                executionDate,
                survey.getAvailableToDoctor(),
                survey.getComment(),
                survey.getDiseaseDisplayName(),
                survey.getDiseaseUniqueId(),
                survey.getDiseaseType(),
                survey.getDiseaseName(),
                survey.getDiseaseCode(),
                survey.getVaccineName()
        ));
    }

    public Observable<Response<ResponseBody>> delete(String sessionId, long surveyId) {
        return send(mService.delete(sessionId, surveyId));
    }

    /**
     * Uploads attachments to an existing survey. files must not be null because it is iterated
     * directly. Each attachment becomes a part named "files", and the survey id is turned into
     * text, so 42 becomes "42".
     */
    public Observable<Survey> addFiles(String sessionId, long surveyId, List<Attachment> files) {
        List<MultipartBody.Part> parts = new ArrayList<>();

        RequestBody surveyIdPart = createPart(String.valueOf(surveyId));

        for (Attachment file : files) {
            parts.add(prepareFilePart("files", file.getName(), file.getUri()));
        }

        return send(mService.addFiles(sessionId, surveyIdPart, parts));
    }

    public Observable<Response<ResponseBody>> deleteFile(String sessionId, long fileId) {
        return send(mService.deleteFile(sessionId, fileId));
    }

    public Observable<Response<ResponseBody>> getFile(String sessionId, long fileId) {
        return send(mService.getFile(sessionId, fileId));
    }

    public Observable<Statistics> getStatistics(String sessionId) {
        return send(mService.getStatistics(sessionId));
    }

    /**
     * Passes filters, sort and paging straight through. Retrofit omits null filter and sort values
     * from the query, so a null title adds no title parameter.
     */
    public Observable<ListResponse<Survey>> getList(String sessionId,
                                                    String fromExecutionDate,
                                                    String toExecutionDate,
                                                    String title,
                                                    String kindId,
                                                    SortType sortField,
                                                    SortDirection sortDirection,
                                                    int pageNumber,
                                                    int pageSize) {

        return send(mService.getList(sessionId,
                fromExecutionDate,
                toExecutionDate,
                title,
                kindId,
                sortField,
                sortDirection,
                pageNumber,
                pageSize));
    }

    public Observable<Response<ResponseBody>> getFilesZip(String sessionId, long surveyId) {
        return send(mService.getFilesZip(sessionId, surveyId));
    }

    public Observable<Survey> getSurvey(String sessionId, long surveyId) {
        return send(mService.getSurvey(sessionId, surveyId));
    }
}
