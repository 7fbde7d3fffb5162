/*
 * Wraps the vaccination endpoints of the remote service. A Retrofit interface declares the
 * requests, and the public methods forward to it through send from BaseApi, each carrying the
 * session id in the mgfoms_sessionid header. Calendar items, epidemic events and recorded
 * confirmations can be listed, and confirmations deleted, through simple pass-through calls. The
 * two confirm methods split the given attachments into ones already stored on the server,
 * referenced by id, and new ones to upload. They then send both lists together with the
 * confirmation fields in one multipart request.
 */
package io.torbenia.pandoratest.api;

import io.torbenia.pandoratest.model.ListResponse;
import io.torbenia.pandoratest.model.survey.Attachment;
import io.torbenia.pandoratest.model.vaccination.Vaccination;
import io.torbenia.pandoratest.model.vaccination.VaccinationCalendarItem;
import io.torbenia.pandoratest.model.vaccination.VaccinationEvent;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public class VaccinationApi extends BaseApi<VaccinationApi.VaccinationService> {

    interface VaccinationService {
        /**
         * Declared as a Single while every other request here is an Observable; send is used with
         * both types.
         */
        @GET("/sizl/vaccination/calendar/plain/active")
        Single<ListResponse<VaccinationCalendarItem>> getActiveVaccinationItems(@Header("mgfoms_sessionid") String sessionId);

        @GET("/sizl/vaccination/calendar/plain")
        Observable<ListResponse<VaccinationCalendarItem>> getAllVaccinationItems(@Header("mgfoms_sessionid") String sessionId);

        /**
         * Removes a calendar confirmation by the event it belongs to, so the key is an eventId and
         * not a confirmation id.
         */
        @POST("/sizl/vaccination/confirmation/delete")
        Observable<ResponseBody> deleteCalendarConfirmation(
                @Header("mgfoms_sessionid") String sessionId,
                @Query("eventId") long eventId
        );

        @GET("/sizl/vaccination/epidemic/list")
        Observable<ListResponse<VaccinationEvent>> getEpidemicVaccinationsEvents(@Header("mgfoms_sessionid") String sessionId);

        @GET("/sizl/vaccination/confirmation/epidemic/list")
        Observable<ListResponse<Vaccination>> getEpidemicVaccinations(@Header("mgfoms_sessionid") String sessionId);

        @POST("/sizl/vaccination/confirmation/epidemic/delete")
        Observable<ResponseBody> deleteEpidemicConfirmation(
                @Header("mgfoms_sessionid") String sessionId,
                @Query("id") long id
        );

        /**
         * Scalar fields arrive through the map, the ids of attachments to keep arrive as repeated
         * fileIdsToBeKept parts, and new uploads come in the last list. Retrofit writes each list
         * entry as its own part.
         */
        @Multipart
        @POST("/sizl/vaccination/confirmation/save/withSurvey")
        Observable<Vaccination> confirmVaccination(
                @Header("mgfoms_sessionid") String sessionId,
                @PartMap Map<String, RequestBody> attributes,
                @Part List<MultipartBody.Part> fileIdsToBeKept,
                @Part List<MultipartBody.Part> parts
        );

        @Multipart
        @POST("/sizl/vaccination/confirmation/epidemic/save/withSurvey")
        Observable<Vaccination> confirmEpidemicVaccination(
                @Header("mgfoms_sessionid") String sessionId,
                @PartMap Map<String, RequestBody> attributes,
                @Part List<MultipartBody.Part> fileIdsToBeKept,
                @Part List<MultipartBody.Part> parts
        );
    }

    public VaccinationApi() {
        super(VaccinationService.class);
    }

    public Single<ListResponse<VaccinationCalendarItem>> getActiveVaccinationItems(String sessionId) {
        return send(mService.getActiveVaccinationItems(sessionId));
    }
    public Observable<ListResponse<VaccinationCalendarItem>> getAllVaccinationItems(String sessionId) {
        return send(mService.getAllVaccinationItems(sessionId));
    }
    /**
     * The public name differs from the service method it calls, and the id given here is the event
     * id.
     */
    public Observable<ResponseBody> deleteCalendarVaccination(String sessionId, long eventId) {
        return send(mService.deleteCalendarConfirmation(sessionId, eventId));
    }

    public Observable<ListResponse<Vaccination>> getEpidemicVaccinations(String sessionId) {
        return send(mService.getEpidemicVaccinations(sessionId));
    }
    public Observable<ListResponse<VaccinationEvent>> getEpidemicVaccinationsEvents(String sessionId) {
        return send(mService.getEpidemicVaccinationsEvents(sessionId));
    }
    public Observable<ResponseBody> deleteEpidemicConfirmation(String sessionId, long id) {
        return send(mService.deleteEpidemicConfirmation(sessionId, id));
    }

    /**
     * Records a confirmation for a calendar event. files may be null, which sends no kept ids and
     * no uploads. Otherwise every attachment lands in exactly one of the two lists built below.
     */
    public Observable<Vaccination> confirmVaccination(
            String sessionId,
            long eventId,
            String moName,
            String vaccineName,
            Date date,
            boolean availableToDoctor,
            String comment,
            List<Attachment> files
    ) {
        List<Long> fileIdsToBeKept = new ArrayList<>();
        List<Attachment> newFiles = new ArrayList<>();
        // getHasId separates attachments already stored on the server, which only need their id
        // sent back, from local ones whose content must be uploaded. For A with id 5, B without an
        // id and C with id 9, the kept list holds 5 and 9, and only B is uploaded.
        if (files != null) {
            for (Attachment file : files) {
                if (file.getHasId()) {
                    fileIdsToBeKept.add(file.getId());
                } else {
                    newFiles.add(file);
                }
            }
        }

        // All fields are text parts: an eventId of 12 becomes "12", and the date is formatted by
        // the same helper SurveyApi uses for execution dates.
        Map<String, RequestBody> args = new HashMap<>();
        args.put("eventId", createPart(String.valueOf(eventId)));
        args.put("moName", createPart(moName));
        args.put("vaccineName", createPart(vaccineName));
        args.put("date", createPart(ApiUtilsKt.formatDate(date)));
        args.put("availableToDoctor", createPart(String.valueOf(availableToDoctor)));
        args.put("comment", createPart(comment));

        // One form part is created per kept id, all under the same name, so the server receives
        // the field once per id. An empty list adds no parts.
        List<MultipartBody.Part> keptFilesParts = new ArrayList<>();
        for (Long id : fileIdsToBeKept) {
            keptFilesParts.add(MultipartBody.Part.createFormData("fileIdsToBeKept", String.valueOf(id)));
        }

        // New attachments for which prepareFilePart returns null are dropped instead of aborting
        // the request.
        List<MultipartBody.Part> attachedFiles = new ArrayList<>();
        for (Attachment file : newFiles) {
            MultipartBody.Part realFile = prepareFilePart("files", file.getName(), file.getUri());
            if (realFile != null) {
                attachedFiles.add(realFile);
            }
        }

        return send(mService.confirmVaccination(sessionId, args, keptFilesParts, attachedFiles));
    }

    /**
     * Follows the same flow as confirmVaccination against the epidemic endpoint, with one extra
     * optional id.
     */
    public Observable<Vaccination> confirmEpidemicVaccination(
            String sessionId,
            Long id,
            long eventId,
            String moName,
            String vaccineName,
            Date date,
            boolean availableToDoctor,
            String comment,
            List<Attachment> files
    ) {
        List<Long> fileIdsToBeKept = new ArrayList<>();
        List<Attachment> newFiles = new ArrayList<>();
        if (files != null) {
            for (Attachment file : files) {
                if (file.getHasId()) {
                    fileIdsToBeKept.add(file.getId());
                } else {
                    newFiles.add(file);
                }
            }
        }

        Map<String, RequestBody> args = new HashMap<>();
        // The id part is sent only when an id is given. With a null id, the request carries no id
        // field at all.
        if (id != null) {
            args.put("id", createPart(String.valueOf(id)));
        }
        args.put("eventId", createPart(String.valueOf(eventId)));
        args.put("moName", createPart(moName));
        args.put("vaccineName", createPart(vaccineName));
        args.put("date", createPart(ApiUtilsKt.formatDate(date)));
        args.put("availableToDoctor", createPart(String.valueOf(availableToDoctor)));
        args.put("comment", createPart(comment));

        List<MultipartBody.Part> keptFilesParts = new ArrayList<>();
        for (Long fileId : fileIdsToBeKept) {
            keptFilesParts.add(MultipartBody.Part.createFormData("fileIdsToBeKept", String.valueOf(fileId)));
        }

        List<MultipartBody.Part> newFilesParts = new ArrayList<>();
        for (Attachment file : newFiles) {
            MultipartBody.Part realFile = prepareFilePart("files", file.getName(), file.getUri());
            if (realFile != null) {
                newFilesParts.add(realFile);
            }
        }

        return send(mService.confirmEpidemicVaccination(sessionId, args, keptFilesParts, newFilesParts));
    }
}
