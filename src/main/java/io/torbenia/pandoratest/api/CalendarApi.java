/*
 * Exposes the calendar endpoints: listing events, counting events per group, and reading, saving
 * and deleting user event settings. Each public method passes its arguments to the generated
 * CalendarService and wraps the result with send. Dates are converted to strings by
 * ApiUtilsKt.formatDate before they are sent. Every request carries the caller's session id in the
 * header named by HEADER_MGFOMS_SESSIONID.
 */
package io.torbenia.pandoratest.api;

import io.torbenia.pandoratest.model.CheckCalendarEvents;
import io.torbenia.pandoratest.model.ListResponse;
import io.torbenia.pandoratest.model.calendar.CalendarEvent;
import io.torbenia.pandoratest.model.calendar.CalendarEventSettings;
import io.reactivex.Observable;

import java.util.Date;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import static io.torbenia.pandoratest.api.Constant.HEADER_MGFOMS_SESSIONID;
import static io.torbenia.pandoratest.api.Constant.Parameter.FROM_DATE;
import static io.torbenia.pandoratest.api.Constant.Parameter.GROUP_BY;
import static io.torbenia.pandoratest.api.Constant.Parameter.ID;
import static io.torbenia.pandoratest.api.Constant.Parameter.NAME;
import static io.torbenia.pandoratest.api.Constant.Parameter.PAGE_NUMBER;
import static io.torbenia.pandoratest.api.Constant.Parameter.PAGE_SIZE;
import static io.torbenia.pandoratest.api.Constant.Parameter.TO_DATE;

public class CalendarApi extends BaseApi<CalendarApi.CalendarService> {

    public CalendarApi() {
        super(CalendarService.class);
    }

    /**
     * Retrofit implements this interface. The paths are absolute, so they replace any path part of
     * the base URL.
     */
    interface CalendarService {
        /**
         * The boxed Integer parameters receive the ints from getEvents. A null name is left out of
         * the query by Retrofit.
         */
        @GET("/sizl/calendar/event/list")
        Observable<ListResponse<CalendarEvent>> getEvents(@Header(HEADER_MGFOMS_SESSIONID) String sessionId,
                                                          @Query(PAGE_NUMBER) Integer pageNumber,
                                                          @Query(PAGE_SIZE) Integer pageSize,
                                                          @Query(FROM_DATE) String fromDate,
                                                          @Query(TO_DATE) String toDate,
                                                          @Query(NAME) String name);

        @GET("/sizl/calendar/event/counts")
        Observable<ListResponse<CheckCalendarEvents>> checkEvents(@Header(HEADER_MGFOMS_SESSIONID) String sessionId,
                                                                  @Query(FROM_DATE) String fromDate,
                                                                  @Query(TO_DATE) String toDate,
                                                                  @Query(GROUP_BY) String groupBy);

        @GET("/sizl/calendar/setting/get")
        Observable<CalendarEventSettings> getSettings(@Header(HEADER_MGFOMS_SESSIONID) String sessionId, @Query(ID) long id);

        /**
         * Each map entry becomes its own query parameter, and its value is turned into text.
         * Retrofit rejects null keys and null values here.
         */
        @POST("/sizl/calendar/setting/save")
        Observable<CalendarEventSettings> saveUserEvent(@Header(HEADER_MGFOMS_SESSIONID) String sessionId, @QueryMap Map<String, Object> map);

        /**
         * A null id is left out of the query.
         */
        @POST("/sizl/calendar/setting/delete")
        Observable<ResponseBody> deleteUserEvent(@Header(HEADER_MGFOMS_SESSIONID) String sessionId, @Query(ID) Long id);
    }

    /**
     * The lock covers only building the Observable. With the RxJava2 adapter, the request runs
     * when the Observable is subscribed.
     */
    public synchronized Observable<ListResponse<CalendarEvent>> getEvents(String sessionId, int pageNumber, int pageSize,
                                                                          Date fromDate, Date toDate, String name) {
        return send(mService.getEvents(sessionId, pageNumber, pageSize, ApiUtilsKt.formatDate(fromDate), ApiUtilsKt.formatDate(toDate), name));
    }

    /**
     * groupBy is passed through as given. The count result type is defined outside this class.
     */
    public synchronized Observable<ListResponse<CheckCalendarEvents>> checkEvents(String sessionId, Date fromDate, Date toDate, String groupBy) {
        return send(mService.checkEvents(sessionId, ApiUtilsKt.formatDate(fromDate), ApiUtilsKt.formatDate(toDate), groupBy));
    }

    public Observable<CalendarEventSettings> getSettings(String sessionId, long id) {
        return send(mService.getSettings(sessionId, id));
    }

    /**
     * A CallArgs instance can be passed here because it is a Map<String, Object>.
     */
    public Observable<CalendarEventSettings> saveUserEvent(String sessionId, Map<String, Object> settings) {
        return send(mService.saveUserEvent(sessionId, settings));
    }

    public Observable<ResponseBody> deleteUserEvent(String sessionId, Long id) {
        return send(mService.deleteUserEvent(sessionId, id));
    }
}
