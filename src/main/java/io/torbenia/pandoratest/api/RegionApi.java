/*
 * Calls region-level service endpoints for a session: a paged list of services filtered by
 * start-date and end-date ranges, region name and diagnosis name, plus posting a confirmation
 * status or a satisfaction review for one service id. Date filters are formatted into strings
 * through ApiUtilsKt.formatDate. Each call goes through the RegionService interface held in
 * mService and is returned after passing through the inherited send. Every request carries the
 * session id in the mgfoms_sessionid header.
 */
package io.torbenia.pandoratest.api;

import io.torbenia.pandoratest.model.ListResponse;
import io.torbenia.pandoratest.model.service.ConfirmationStatus;
import io.torbenia.pandoratest.model.service.ServiceItem;
import io.reactivex.Observable;

import java.util.Date;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The type parameter binds this wrapper to RegionService, which BaseApi receives from the
 * constructor.
 */
public class RegionApi extends BaseApi<RegionApi.RegionService> {

    public RegionApi() {
        super(RegionService.class);
    }

    interface RegionService {
        @GET("/sizl/service/region/list")
        Observable<ListResponse<ServiceItem>> getServices(@Header("mgfoms_sessionid") String sessionId,
                                                         @Query("pageNumber") int pageNumber,
                                                         @Query("pageSize") int pageSize,
                                                         @Query("fromStartDate") String fromStartDate,
                                                         @Query("toStartDate") String toStartDate,
                                                         @Query("fromEndDate") String fromEndDate,
                                                         @Query("toEndDate") String toEndDate,
                                                         @Query("regionName") String regionName,
                                                         @Query("diagnosisName") String diagnosisName);

        /**
         * status is an enum, turned into its query string by Retrofit's parameter conversion.
         */
        @POST("/sizl/service/region/confirmation")
        Observable<ResponseBody> sendConfirmation(@Header("mgfoms_sessionid") String sessionId,
                                                  @Query("serviceId") String serviceId,
                                                  @Query("status") ConfirmationStatus status,
                                                  @Query("comment") String comment,
                                                  @Query("phone") String phone);

        /**
         * The relative path has no leading slash, so Retrofit resolves it against the base URL's
         * path, while the other paths resolve from the host root.
         */
        @POST("sizl/service/region/review")
        Observable<ResponseBody> sendReview(@Header("mgfoms_sessionid") String sessionId,
                                            @Query("serviceId") String serviceId,
                                            @Query("satisfaction") int score,
                                            @Query("availability") int availability,
                                            @Query("comment") String comment);
    }

    /**
     * Four Date bounds are formatted one by one: two for the start-date range and two for the
     * end-date range. Names and paging values go through unchanged.
     */
    public Observable<ListResponse<ServiceItem>> getServices(String sessionId, int pageNumber, int pageSize, Date fromStartDate, Date toStartDate, Date fromEndDate, Date toEndDate, String regionName, String diagnosisName) {
        return send(mService.getServices(sessionId, pageNumber, pageSize,
                ApiUtilsKt.formatDate(fromStartDate), ApiUtilsKt.formatDate(toStartDate),
                ApiUtilsKt.formatDate(fromEndDate), ApiUtilsKt.formatDate(toEndDate),
                regionName, diagnosisName));
    }

    public Observable<ResponseBody> sendConfirmation(String sessionId, String id, ConfirmationStatus confirm, String comment, String phone) {
        return send(mService.sendConfirmation(sessionId, id, confirm, comment, phone));
    }

    /**
     * score is sent under the query name satisfaction, next to availability and an optional
     * comment.
     */
    public Observable<ResponseBody> sendReview(String sessionId, String id, int score, int availability, String comment) {
        return send(mService.sendReview(sessionId, id, score, availability, comment));
    }
}
