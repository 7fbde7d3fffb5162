/*
 * Wraps the emergency service endpoints: a paged, filtered list plus two POSTs that send a review
 * or a confirmation for one service. Public methods convert Date filters to text with
 * ApiUtilsKt.formatDate, pass everything to the generated EmergencyService and wrap the result
 * with send. Both POSTs put all their data in the query string and return the raw ResponseBody
 * unparsed.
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

import static io.torbenia.pandoratest.api.Constant.HEADER_MGFOMS_SESSIONID;
import static io.torbenia.pandoratest.api.Constant.Parameter.AVAILABILITY;
import static io.torbenia.pandoratest.api.Constant.Parameter.COMMENT;
import static io.torbenia.pandoratest.api.Constant.Parameter.FROM_DATE;
import static io.torbenia.pandoratest.api.Constant.Parameter.MO_NAME;
import static io.torbenia.pandoratest.api.Constant.Parameter.PAGE_NUMBER;
import static io.torbenia.pandoratest.api.Constant.Parameter.PAGE_SIZE;
import static io.torbenia.pandoratest.api.Constant.Parameter.PHONE;
import static io.torbenia.pandoratest.api.Constant.Parameter.SATISFACTION;
import static io.torbenia.pandoratest.api.Constant.Parameter.SERVICE_ID;
import static io.torbenia.pandoratest.api.Constant.Parameter.SERVICE_TYPE_NAME;
import static io.torbenia.pandoratest.api.Constant.Parameter.STATUS;
import static io.torbenia.pandoratest.api.Constant.Parameter.TO_DATE;

public class EmergencyApi extends BaseApi<EmergencyApi.EmergencyService> {

    public EmergencyApi() {
        super(EmergencyService.class);
    }

    /**
     * Retrofit builds the implementation of this interface in the BaseApi constructor.
     */
    interface EmergencyService {
        /**
         * The int page parameters are always sent. A null moName, type or date string is left out
         * of the query by Retrofit.
         */
        @GET("/sizl/service/emergency/list")
        Observable<ListResponse<ServiceItem>> getServices(@Header(HEADER_MGFOMS_SESSIONID) String sessionId,
                                                          @Query(PAGE_NUMBER) int pageNumber,
                                                          @Query(PAGE_SIZE) int pageSize,
                                                          @Query(MO_NAME) String moName,
                                                          @Query(SERVICE_TYPE_NAME) String type,
                                                          @Query(FROM_DATE) String dateFrom,
                                                          @Query(TO_DATE) String dateTo);
        /**
         * The ratings are sent as decimal text, for example satisfaction 4 becomes "4". The
         * request has no body.
         */
        @POST("/sizl/service/emergency/review")
        Observable<ResponseBody> sendReview(@Header(HEADER_MGFOMS_SESSIONID) String sessionId,
                                            @Query(SERVICE_ID) String serviceId,
                                            @Query(SATISFACTION) int satisfaction,
                                            @Query(AVAILABILITY) int availability,
                                            @Query(COMMENT) String comment);

        /**
         * The status enum is turned into text by Retrofit's default string conversion, and phone
         * may be null to leave it out.
         */
        @POST("/sizl/service/emergency/confirmation")
        Observable<ResponseBody> sendConfirmation(@Header(HEADER_MGFOMS_SESSIONID) String sessionId,
                                                  @Query(SERVICE_ID) String serviceId,
                                                  @Query(STATUS) ConfirmationStatus status,
                                                  @Query(COMMENT) String comment,
                                                  @Query(PHONE) String phone);
    }

    /**
     * dateStart and dateEnd fill the FROM_DATE and TO_DATE filters.
     */
    public Observable<ListResponse<ServiceItem>> getServices(String sessionId,
                                                             int pageNumber,
                                                             int pageSize,
                                                             String moName,
                                                             String type,
                                                             Date dateStart,
                                                             Date dateEnd) {
        // Argument order must match the interface: moName, then the service type, then the two
        // formatted dates.
        return send(mService.getServices(sessionId,
                pageNumber,
                pageSize,
                moName,
                type,
                ApiUtilsKt.formatDate(dateStart),
                ApiUtilsKt.formatDate(dateEnd)));
    }

    /**
     * Returns the raw body, so callers read it themselves or ignore it.
     */
    public Observable<ResponseBody> sendReview(String sessionId,
                                               String serviceId,
                                               int satisfaction,
                                               int availability,
                                               String comment) {
        return send(mService.sendReview(sessionId,
                serviceId,
                satisfaction,
                availability,
                comment));
    }

    /**
     * The status value is passed through unchanged, so its text form is what the server receives.
     */
    public Observable<ResponseBody> sendConfirmation(String sessionId,
                                                     String serviceId,
                                                     ConfirmationStatus status,
                                                     String comment,
                                                     String phone) {
        return send(mService.sendConfirmation(sessionId,
                serviceId,
                status,
                comment,
                phone));
    }
}
