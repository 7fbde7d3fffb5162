/*
 * Wraps the SmoAppealApi calls that check whether an appeal is allowed and send feedback. The
 * stored session id is captured when each Observable is built, and subscription moves the network
 * work onto the IO scheduler.
 */
package io.torbenia.pandoratest.manager;

import io.torbenia.pandoratest.api.SmoAppealApi;
import io.torbenia.pandoratest.model.FeedbackType;
import io.torbenia.pandoratest.model.SmoAppealState;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class SmoAppealManager extends BaseManager {

    private final SmoAppealApi smoAppealApi;

    public SmoAppealManager(SmoAppealApi smoAppealApi, DataStorage dataStorage) {
        super(dataStorage);
        this.smoAppealApi = smoAppealApi;
    }

    public Observable<SmoAppealState> checkAllowed() {
        return smoAppealApi.checkAllowed(getSessionId())
                .subscribeOn(Schedulers.io());
    }

    public Observable<Boolean> sendFeedback(String description, FeedbackType type, String phone) {
        return smoAppealApi.send(getSessionId(), description, type, phone)
                .subscribeOn(Schedulers.io());
    }
}
