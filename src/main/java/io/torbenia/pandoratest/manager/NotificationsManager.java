/*
 * Loads notification pages and per-screen counts through the repository, marks screens as read,
 * and keeps the launcher badge in step. Each request runs on the io scheduler and delivers its
 * result on the Android main thread. After a successful count or mark-as-read response, the badge
 * total is rebuilt from the counts held in the app-wide DataStorage. The method that rebuilds it
 * is synchronized, so overlapping recomputations do not interleave their writes.
 */
package io.torbenia.pandoratest.manager;

import io.torbenia.pandoratest.App;
import io.torbenia.pandoratest.domain.repository.NotificationRepository;
import io.torbenia.pandoratest.model.ListResponse;
import io.torbenia.pandoratest.model.notification.Notification;
import io.torbenia.pandoratest.model.notification.NotificationsCount;
import io.torbenia.pandoratest.model.notification.ScreenType;
import io.torbenia.pandoratest.model.profile.SessionProfile;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

public class NotificationsManager extends BaseManager {
    /**
     * Page size sent with every notifications request; callers choose only the page index.
     */
    private final int defaultPageSize = 5;

    private final NotificationRepository repository;

    public NotificationsManager(DataStorage dataStorage, NotificationRepository repository) {
        super(dataStorage);
        this.repository = repository;
    }

    public Single<ListResponse<Notification>> getNotifications(int page) {
        return repository.getNotifications(getSessionId(), page, defaultPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<HashMap<ScreenType, Integer>> getNotificationsCount() {
        // The response is reduced to its screen-to-count map. The badge refresh runs only on
        // success, so a failed request leaves the stored badge as it was.
        return repository.getNotificationsCount(getSessionId(), getDeviceId())
                .map(NotificationsCount::getMap)
                .doOnSuccess(map -> updateBadgesCount())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<Boolean> markAsRead(ScreenType screenType) {
        // Any successful response becomes true; errors reach the subscriber unchanged, and the
        // badge is not refreshed.
        return repository.markAsRead(getSessionId(), getDeviceId(), screenType)
                .map(o -> true)
                .doOnSuccess(o -> updateBadgesCount())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public synchronized void updateBadgesCount() {
        int result = 0;
        DataStorage dataStorage = App.getInstance().getDataStorage();
        List<SessionProfile> profiles = dataStorage.getWardProfilesList();
        // With a null or empty profile list, the total stays 0 and both the stored badge count and
        // the launcher badge are set to 0.
        if (profiles != null && profiles.size() > 0) {
            for (SessionProfile profile : profiles) {
                // Only profiles whose getWard() is false contribute. Null counts add nothing, so
                // counts {A:2, B:null, C:3} give 5.
                if (!profile.getWard()) {
                    HashMap<ScreenType, Integer> summary = dataStorage.getNotificationsCount(profile.getUkl());
                    if (summary != null) {
                        for (Integer count : summary.values()) {
                            result += count != null ? count : 0;
                        }
                    }
                }
            }
        }
        dataStorage.setBadgeCount(result);
        ShortcutBadger.applyCount(App.getInstance(), result);
    }
}
