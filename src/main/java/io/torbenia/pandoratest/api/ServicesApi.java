/*
 * Calls general medical-services endpoints for a session: a paged list filtered by one date range
 * and two name filters, plus posting a confirmation status or a review for a service id. Dates are
 * formatted through ApiUtilsKt.formatDate before the call. Each request is built through the
 * ServicesService interface held in mService and returned after passing through the inherited
 * send. The mgfoms_sessionid header carries the session on every call.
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

public class ServicesApi extends BaseApi<ServicesApi.ServicesService> {

    public ServicesApi() {
        super(ServicesService.class);
    }

    /**
     * Same shape as the region service but under /sizl/services, with a single date range and
     * filters for moName and serviceTypeName.
     */
    interface ServicesService {
        @GET("/sizl/services/list")
        Observable<ListResponse<ServiceItem>> getServices(@Header("mgfoms_sessionid") String sessionId,
                                                         @Query("pageNumber") int pageNumber,
                                                         @Query("pageSize") int pageSize,
                                                         @Query("fromDate") String fromDate,
                                                         @Query("toDate") String toDate,
                                                         @Query("moName") String moName,
                                                         @Query("serviceTypeName") String serviceTypeName);

        @POST("/sizl/services/confirmation")
        Observable<ResponseBody> sendConfirmation(@Header("mgfoms_sessionid") String sessionId,
                                                  @Query("serviceId") String serviceId,
                                                  @Query("status") ConfirmationStatus status,
                                                  @Query("comment") String comment,
                                                  @Query("phone") String phone);

        @POST("/sizl/services/review")
        Observable<ResponseBody> sendReview(@Header("mgfoms_sessionid") String sessionId,
                                            @Query("serviceId") String serviceId,
                                            @Query("satisfaction") int score,
                                            @Query("availability") int availability,
                                            @Query("comment") String comment);
    }

    /**
     * The two Date bounds are converted to strings, while paging and name filters go through
     * unchanged; Retrofit drops any filter left null.
     */
    public Observable<ListResponse<ServiceItem>> getServices(String sessionId, int pageNumber, int pageSize, Date fromDate, Date toDate, String moName, String serviceTypeName) {
        return send(mService.getServices(sessionId, pageNumber, pageSize,
                ApiUtilsKt.formatDate(fromDate), ApiUtilsKt.formatDate(toDate), moName, serviceTypeName));
    }

    public Observable<ResponseBody> sendConfirmation(String sessionId, String id, ConfirmationStatus confirm, String comment, String phone) {
        return send(mService.sendConfirmation(sessionId, id, confirm, comment, phone));
    }

    /**
     * The int score is sent under the query name satisfaction.
     */
    public Observable<ResponseBody> sendReview(String sessionId, String id, int score, int availability, String comment) {
        return send(mService.sendReview(sessionId, id, score, availability, comment));
    }
}
