/*
 * Wraps the vaccination endpoints of VaccinationApi as RxJava streams for the UI. Each request
 * method reads the session id through getSessionId when the method is called, not when the stream
 * is subscribed, and passes it as the first API argument. List payloads are unwrapped from
 * ListResponse, the call runs on the io scheduler, and results arrive on the main thread.
 * Endpoints that the API exposes as an Observable are turned into a Single where one reply is
 * expected. The two PDF methods instead build a portal address from a session id the caller
 * supplies and hand it to IntentUtils to open.
 */
package io.torbenia.pandoratest.manager;

import android.app.Activity;

import io.torbenia.pandoratest.api.VaccinationApi;
import io.torbenia.pandoratest.model.ListResponse;
import io.torbenia.pandoratest.model.survey.Attachment;
import io.torbenia.pandoratest.model.vaccination.Vaccination;
import io.torbenia.pandoratest.model.vaccination.VaccinationCalendarItem;
import io.torbenia.pandoratest.model.vaccination.VaccinationEvent;
import io.torbenia.pandoratest.util.IntentUtils;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

public class VaccinationManager extends BaseManager {

    /**
     * Set once in the constructor; every request method goes through it.
     */
    private VaccinationApi mApi;

    public VaccinationManager(DataStorage storage, VaccinationApi api) {
        super(storage);
        this.mApi = api;
    }

    /**
     * The API already returns a Single here, unlike getAllVaccinationItems, so the result passes
     * through without conversion.
     */
    public Single<List<VaccinationCalendarItem>> getActiveVaccinationItems() {
        return mApi.getActiveVaccinationItems(getSessionId())
                .map(ListResponse::getContent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<VaccinationCalendarItem>> getAllVaccinationItems() {
        return mApi.getAllVaccinationItems(getSessionId())
                .map(ListResponse::getContent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<Vaccination>> getEpidemicVaccinations() {
        return mApi.getEpidemicVaccinations(getSessionId())
                .map(ListResponse::getContent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Single.fromObservable needs the API Observable to emit exactly one item; an empty or
     * multi-item source makes the Single fail instead of emitting.
     */
    public Single<Vaccination> confirmVaccination(long id, String batchNumber, String manufacturer,
                                                 Date date, boolean hasResponse, String comment,
                                                 List<Attachment> attachments) {
        return Single.fromObservable(
                mApi.confirmVaccination(getSessionId(), id, batchNumber, manufacturer, date, hasResponse, comment, attachments)
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The response body is discarded and mapped to true, so subscribers never see false; a failed
     * deletion arrives only through onError.
     */
    public Single<Boolean> deleteCalendarConfirmation(long id) {
        return Single.fromObservable(
                mApi.deleteCalendarVaccination(getSessionId(), id)
                        .map(body -> true)
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<List<VaccinationEvent>> getEpidemicVaccinationsEvents() {
        return Single.fromObservable(
                mApi.getEpidemicVaccinationsEvents(getSessionId())
                        .map(ListResponse::getContent)
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * localEpidemyId is a boxed Long and may be null; it is forwarded unchanged to the API right
     * after the session id.
     */
    public Single<Vaccination> confirmEpidemicVaccination(Long localEpidemyId, long id, String batchNumber,
                                                          String manufacturer, Date date, boolean hasResponse, String comment,
                                                          List<Attachment> attachments) {
        return Single.fromObservable(
                mApi.confirmEpidemicVaccination(getSessionId(), localEpidemyId, id, batchNumber, manufacturer, date, hasResponse, comment, attachments)
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<Boolean> deleteEpidemicConfirmation(Long id) {
        return Single.fromObservable(
                mApi.deleteEpidemicConfirmation(getSessionId(), id)
                        .map(body -> true)
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Does nothing when activity is null. Otherwise sessionId is appended to the query string as
     * given, so a null id becomes the text "null"; getSessionId is not consulted here.
     */
    public void getVaccinationsCalendarPdf(Activity activity, String sessionId) {
        if (activity != null) {
            IntentUtils.openUrl(activity, "https://portal.example/sizl/vaccination/calendar/pdf?mgfoms_sessionid=" + sessionId);
        }
    }

    /**
     * Same pattern as the calendar PDF, differing only in the path opened.
     */
    public void getVaccinationsPassportPdf(Activity activity, String sessionId) {
        if (activity != null) {
            IntentUtils.openUrl(activity, "https://portal.example/sizl/vaccination/report/pdf?mgfoms_sessionid=" + sessionId);
        }
    }
}
