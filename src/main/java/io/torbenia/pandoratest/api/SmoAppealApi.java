/*
 * Checks whether the session may file an appeal and sends one with a phone number, an appeal type
 * and a text. checkAllowed unwraps the server's result object into its state, and send turns any
 * successful response into true, so callers see only the outcome and never the raw body. Both
 * calls carry the session id in the mgfoms_sessionid header and pass through the inherited send.
 */
package io.torbenia.pandoratest.api;

import io.torbenia.pandoratest.model.FeedbackType;
import io.torbenia.pandoratest.model.SmoAppealResult;
import io.torbenia.pandoratest.model.SmoAppealState;
import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class SmoAppealApi extends BaseApi<SmoAppealApi.SmoAppealService> {

    public SmoAppealApi() {
        super(SmoAppealService.class);
    }

    interface SmoAppealService {
        @GET("/sizl/smoAppeal/checkAllowed")
        Observable<SmoAppealResult> checkAllowed(@Header("mgfoms_sessionid") String sessionId);

        @POST("/sizl/smoAppeal/send")
        Observable<ResponseBody> send(@Header("mgfoms_sessionid") String sessionId,
                                      @Query("phone") String phone,
                                      @Query("type") String type,
                                      @Query("text") String text);
    }

    /**
     * Maps the response to its getResult value, so callers receive the state and never the wrapper
     * object.
     */
    public Observable<SmoAppealState> checkAllowed(String sessionId) {
        return send(mService.checkAllowed(sessionId)).map(SmoAppealResult::getResult);
    }

    /**
     * The enum is sent by its constant name, so type must not be null. The body is discarded and
     * success becomes true, while failures stay errors on the stream.
     */
    public Observable<Boolean> send(String sessionId, String phone, FeedbackType type, String text) {
        return send(mService.send(sessionId, phone, type.name(), text)).map(res -> true);
    }
}
