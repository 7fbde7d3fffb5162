/*
 * Wraps three email-address endpoints: listing addresses, checking one address, and sending a
 * confirmation code to one. Each call passes the session id header and goes through send for error
 * mapping.
 */
package io.torbenia.pandoratest.api;

import io.torbenia.pandoratest.model.EmailState;
import io.torbenia.pandoratest.model.ListResponse;
import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import static io.torbenia.pandoratest.api.Constant.HEADER_MGFOMS_SESSIONID;
import static io.torbenia.pandoratest.api.Constant.Parameter.ADDRESS;

public class EmailApi extends BaseApi<EmailApi.EmailService> {

    public EmailApi() {
        super(EmailService.class);
    }

    interface EmailService {

        @GET("/sizl/emailAddress/list")
        Observable<ListResponse<EmailState>> getEmails(@Header(HEADER_MGFOMS_SESSIONID) String sessionId);

        /**
         * The address is sent as a query parameter, not as a body.
         */
        @GET("/sizl/emailAddress/check")
        Observable<EmailState> checkEmail(@Header(HEADER_MGFOMS_SESSIONID) String sessionId, @Query(ADDRESS) String address);

        /**
         * The POST also carries the address only in its query string.
         */
        @POST("/sizl/emailAddress/sendCode")
        Observable<EmailState> sendCodeConfirmation(@Header(HEADER_MGFOMS_SESSIONID) String sessionId, @Query(ADDRESS) String address);

    }

    public Observable<ListResponse<EmailState>> getEmails(String sessionId) {
        return send(mService.getEmails(sessionId));
    }

    public Observable<EmailState> checkEmail(String sessionId, String address) {
        return send(mService.checkEmail(sessionId, address));
    }

    /**
     * The email argument fills the ADDRESS query parameter.
     */
    public Observable<EmailState> sendCodeConfirmation(String sessionId, String email) {
        return send(mService.sendCodeConfirmation(sessionId, email));
    }

}
