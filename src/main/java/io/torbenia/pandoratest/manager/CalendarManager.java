/*
 * Exposes CalendarApi calls as Observables that run on the io scheduler and deliver on the Android
 * main thread, each sent with the stored session id. Event lists are requested in pages of
 * PAGE_SIZE. checkEvents sends a GroupBy value, which defaults to DAY. saveUserEvent converts a
 * CalendarEventSettings into a parameter map, leaving out unset or default values, and
 * deleteUserEvent maps a successful reply to true.
 */
package io.torbenia.pandoratest.manager;

import io.torbenia.pandoratest.api.CalendarApi;
import io.torbenia.pandoratest.api.Constant;
import io.torbenia.pandoratest.model.CheckCalendarEvents;
import io.torbenia.pandoratest.model.ListResponse;
import io.torbenia.pandoratest.model.calendar.CalendarEvent;
import io.torbenia.pandoratest.model.calendar.CalendarEventSettings;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class CalendarManager extends BaseManager {
    /**
     * Each constant carries the exact text sent to the API as the grouping parameter, which here
     * matches the constant's name.
     */
    public enum GroupBy {DAY("DAY"), WEEK("WEEK"), MONTH("MONTH");
        private String mGroupBy;

        GroupBy(String groupBy) {
            this.mGroupBy = groupBy;
        }

        public String getGroupBy() {
            return mGroupBy;
        }
    }

    /**
     * Page size sent with every event request; it is separate from BaseManager.DEFAULT_PAGE_SIZE,
     * although both are 5.
     */
    private static final int PAGE_SIZE = 5;

    private final CalendarApi mCalendarApi;

    public CalendarManager(DataStorage dataStorage,
                           CalendarApi calendarApi) {
        super(dataStorage);
        this.mCalendarApi = calendarApi;
    }

    public Observable<ListResponse<CheckCalendarEvents>> checkEvents(Date dateFrom, Date dateTo) {
        return checkEvents(dateFrom, dateTo, GroupBy.DAY);
    }

    public Observable<ListResponse<CheckCalendarEvents>> checkEvents(Date dateFrom, Date dateTo, GroupBy groupBy) {
        return mCalendarApi.checkEvents(getSessionId(), dateFrom, dateTo, groupBy.getGroupBy())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ListResponse<CalendarEvent>> getEventsForDay(int page, Date date) {
        // Using the same date for both range bounds limits the request to that one day; an empty
        // string is sent as the type.
        return mCalendarApi.getEvents(getSessionId(), page, PAGE_SIZE, date, date, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    public Observable<CalendarEventSettings> getSettings(long eventId) {
        return mCalendarApi.getSettings(getSessionId(), eventId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CalendarEventSettings> saveUserEvent(CalendarEventSettings eventSettings) {
        Map<String, Object> params = new HashMap<>();
        // An id of -1 leaves "id" out of the parameters; any other id is sent as a string.
        if (eventSettings.getId() != -1L) {
            params.put("id", String.valueOf(eventSettings.getId()));
        }
        // startDate is always formatted with Constant.API_DATE_TIME_FORMAT, while endDate is added
        // only when it is set.
        params.put("startDate", Constant.API_DATE_TIME_FORMAT.format(eventSettings.getStartDate()));
        if (eventSettings.getEndDate() != null) {
            params.put("endDate", Constant.API_DATE_TIME_FORMAT.format(eventSettings.getEndDate()));
        }
        params.put("type", eventSettings.getType());
        params.put("periodicity", eventSettings.getPeriodicity());
        params.put("name", eventSettings.getName());
        params.put("comment", eventSettings.getComment());
        int repetitionsCount = eventSettings.getRepetitionsCount();
        // Only a positive count is sent, so zero or a negative count leaves "repetitionsCount"
        // out.
        if (repetitionsCount > 0) {
            params.put("repetitionsCount", repetitionsCount);
        }
        // All seven weekday flags are always sent as booleans, whether or not they are set.
        params.put("monday", eventSettings.isMonday());
        params.put("tuesday", eventSettings.isTuesday());
        params.put("wednesday", eventSettings.isWednesday());
        params.put("thursday", eventSettings.isThursday());
        params.put("friday", eventSettings.isFriday());
        params.put("saturday", eventSettings.isSaturday());
        params.put("sunday", eventSettings.isSunday());
        return mCalendarApi.saveUserEvent(getSessionId(), params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> deleteUserEvent(Long eventId) {
        return mCalendarApi.deleteUserEvent(getSessionId(), eventId)
                .map(new Function<ResponseBody, Boolean>() {
                    @Override
                    public Boolean apply(ResponseBody responseBody) throws Exception {
                        // Any successful reply becomes true; a failed delete reaches the
                        // subscriber as an error.
                        return true;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ListResponse<CalendarEvent>> getEvents(int page, Date dateFrom, Date dateTo, String type) {
        return mCalendarApi.getEvents(getSessionId(), page, PAGE_SIZE, dateFrom, dateTo, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
