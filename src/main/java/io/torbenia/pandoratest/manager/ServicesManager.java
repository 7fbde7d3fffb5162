/*
 * Loads, confirms and reviews services from three sources — the rendered, emergency and region
 * APIs — and presents them as one stream. For paged loading, the filter picks the sources; one
 * request per source is merged, and the results are folded into a single ListResponse. Every
 * loaded item is tagged with its source type. Confirmation and review calls read that tag back to
 * reach the API the item came from, with untagged items going to the rendered API. The session id
 * is read from storage when each request is built.
 */
package io.torbenia.pandoratest.manager;

import io.torbenia.pandoratest.api.EmergencyApi;
import io.torbenia.pandoratest.api.RegionApi;
import io.torbenia.pandoratest.api.ServicesApi;
import io.torbenia.pandoratest.model.ListResponse;
import io.torbenia.pandoratest.model.service.ConfirmationStatus;
import io.torbenia.pandoratest.model.service.ServiceItem;
import io.torbenia.pandoratest.ui.fragment.services.Filter;
import io.torbenia.pandoratest.util.StringUtils;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import okhttp3.ResponseBody;

public class ServicesManager extends BaseManager {

    /**
     * Each source is asked for this many items. With all three sources queried, a merged page can
     * hold up to 15 items.
     */
    private static final int PAGE_SIZE = 5;

    private final ServicesApi mRenderedApi;
    private final EmergencyApi mEmergencyApi;
    private final RegionApi mRegionApi;

    public ServicesManager(DataStorage storage,
                           ServicesApi renderedApi,
                           EmergencyApi emergencyApi,
                           RegionApi regionApi) {
        super(storage);
        mRenderedApi = renderedApi;
        mEmergencyApi = emergencyApi;
        mRegionApi = regionApi;
    }

    private Observable<ListResponse<ServiceItem>> getRenderedServices(int page, String search, Filter filter) {
        return mRenderedApi.getServices(getSessionId(), page, PAGE_SIZE, null, null, null, search)
                .doOnNext(makeApplyTypeConsumer(Filter.Type.RENDERED));
    }

    private Observable<ListResponse<ServiceItem>> getEmergencyServices(int page, String search, Filter filter) {
        return mEmergencyApi.getServices(getSessionId(), page, PAGE_SIZE, null, search, null, null)
                .doOnNext(makeApplyTypeConsumer(Filter.Type.EMERGENCY));
    }

    private Observable<ListResponse<ServiceItem>> getRegionServices(int page, String search, Filter filter) {
        return mRegionApi.getServices(getSessionId(), page, PAGE_SIZE, null, null, null, null, null, search)
                .doOnNext(makeApplyTypeConsumer(Filter.Type.REGION));
    }

    private Consumer<ListResponse<ServiceItem>> makeApplyTypeConsumer(Filter.Type type) {
        return listResponse -> {
            // The loop iterates over a copy of the content list, but the items themselves are
            // tagged in place. Items reaching subscribers therefore already carry their source
            // type.
            for (ServiceItem service : new ArrayList<>(listResponse.getContent())) {
                service.setType(type);
            }
        };
    }

    public Observable<ListResponse<ServiceItem>> getServices(int page, String search, Filter filter) {
        // A search that StringUtils.isTrimmedEmpty rejects is sent as null, so no search value is
        // passed to the APIs.
        final String requestSearch = StringUtils.isTrimmedEmpty(search) ? null : search;
        final List<Observable<ListResponse<ServiceItem>>> list = makeObservablesForFiler(page, requestSearch, filter);
        // toList waits for every source to complete. An error from any one source fails the whole
        // merged page, and items arrive in the order the sources respond.
        return sendObservable(Observable.merge(list)
                .toList()
                .flatMapObservable((result) -> Observable.just(makeResponse(result))));
    }

    // An empty type list in the filter means all service sources
    private List<Observable<ListResponse<ServiceItem>>> makeObservablesForFiler(int page, String search, Filter filter) {
        final List<Observable<ListResponse<ServiceItem>>> list = new ArrayList<>();
        // A null filter is replaced by a fresh Filter. Its type list decides which sources are
        // queried, and an empty list selects all three.
        filter = filter == null ? new Filter() : filter;
        List<Filter.Type> types = filter.getTypes();
        if (types.contains(Filter.Type.RENDERED) || types.isEmpty()) {
            list.add(getRenderedServices(page, search, filter));
        }
        if (types.contains(Filter.Type.EMERGENCY) || types.isEmpty()) {
            list.add(getEmergencyServices(page, search, filter));
        }
        if (types.contains(Filter.Type.REGION) || types.isEmpty()) {
            list.add(getRegionServices(page, search, filter));
        }
        return list;
    }

    private static ListResponse<ServiceItem> makeResponse(List<ListResponse<ServiceItem>> list) {
        final List<ServiceItem> consult = new LinkedList<>();
        // With an empty input list, the response has page number 0, page count 0 and no items.
        int pageNumber = 0;
        int pagesCount = 0;
        for (ListResponse<ServiceItem> response : list) {
            pageNumber = Math.max(response.getPageNumber(), pageNumber);
            // The page count is the largest reported by any source. For example, sources reporting
            // 3, 7 and 1 pages give 7, so paging continues while any source still has pages.
            pagesCount = Math.max(response.getPagesCount(), pagesCount);
            consult.addAll(response.getContent());
        }
        return ListResponse.newInstance(pageNumber, pagesCount, consult);
    }

    public Observable<Boolean> sendConfirmation(ServiceItem item,
                                                ConfirmationStatus status,
                                                String rejectReason,
                                                String md5Sign) {
        return sendObservable(getConfirmationByTypeObservable(item.getType(), item.getId(), status, rejectReason, md5Sign)
                .doOnNext(it -> {
                    // The item is marked confirmed locally, with the current time, only after the
                    // API call succeeds.
                    if (it) item.setConfirmation(new Date(), status, rejectReason);
                }));
    }

    private Observable<Boolean> getConfirmationByTypeObservable(Filter.Type type, String id,
                                                                ConfirmationStatus status,
                                                                String rejectReason,
                                                                String md5Sign) {
        // A null type is routed to the rendered API, the same as the default branch.
        switch (type == null ? Filter.Type.RENDERED : type) {
            case EMERGENCY:
                return mEmergencyApi.sendConfirmation(getSessionId(), id, status, rejectReason, md5Sign)
                        .map($ -> true);
            case REGION:
                return mRegionApi.sendConfirmation(getSessionId(), id, status, rejectReason, md5Sign)
                        .map($ -> true);
            default:
                return mRenderedApi.sendConfirmation(getSessionId(), id, status, rejectReason, md5Sign)
                        .map($ -> true);
        }
    }

    public Observable<ResponseBody> sendReview(ServiceItem item,
                                               int generalRating,
                                               int rating,
                                               String text) {
        return sendObservable(getReviewByTypeObservable(item.getType(), item.getId(), generalRating, rating, text)
                .doOnNext(($) -> item.setReview(new Date(), generalRating, rating, text)));
    }

    private Observable<ResponseBody> getReviewByTypeObservable(Filter.Type type, String id,
                                                               int generalRating,
                                                               int rating,
                                                               String text) {
        switch (type == null ? Filter.Type.RENDERED : type) {
            case EMERGENCY:
                return mEmergencyApi.sendReview(getSessionId(), id, generalRating, rating, text);
            case REGION:
                return mRegionApi.sendReview(getSessionId(), id, generalRating, rating, text);
            default:
                return mRenderedApi.sendReview(getSessionId(), id, generalRating, rating, text);
        }
    }

    public Single<List<ServiceItem>> getAllServices() {
        // Lists from the three sources are flattened into one list of items, collected in the
        // order the sources respond.
        Single<List<ServiceItem>> observables = Observable.merge(
                getAllRegionServices(),
                getAllEmergencyServices(),
                getAllRenderedServices())
                .flatMap(Observable::fromIterable)
                .toList();
        return sendFromUi(observables);
    }

    private Observable<List<ServiceItem>> getAllRegionServices() {
        // Page 1 with a size of 1000000 fetches a source's whole list in one request.
        return mRegionApi.getServices(getSessionId(), 1, 1000000, null, null, null, null, null, null)
                .doOnNext(makeApplyTypeConsumer(Filter.Type.REGION))
                .map(ListResponse::getContent);
    }

    private Observable<List<ServiceItem>> getAllEmergencyServices() {
        return mEmergencyApi.getServices(getSessionId(), 1, 1000000, null, null, null, null)
                .doOnNext(makeApplyTypeConsumer(Filter.Type.EMERGENCY))
                .map(ListResponse::getContent);
    }

    private Observable<List<ServiceItem>> getAllRenderedServices() {
        return mRenderedApi.getServices(getSessionId(), 1, 1000000, null, null, null, null)
                .doOnNext(makeApplyTypeConsumer(Filter.Type.RENDERED))
                .map(ListResponse::getContent);
    }
}
