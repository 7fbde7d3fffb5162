/*
 * Base for the API managers: it holds the shared DataStorage and reads the session id, refresh
 * token and device id from it. Subclasses pass getSessionId into their requests. The static
 * sendFromUi and sendObservable helpers put work on the io scheduler and deliver results on the
 * Android main thread. The device id is created on first request and stored, so later calls reuse
 * it.
 */
package io.torbenia.pandoratest.manager;

import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.StringRes;

import io.torbenia.pandoratest.App;
import io.torbenia.pandoratest.util.CryptographyManager;
import io.torbenia.pandoratest.util.DeviceUtils;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class BaseManager {
    protected static final int DEFAULT_PAGE_SIZE = 5;

    protected final DataStorage dataStorage;

    public BaseManager(DataStorage dataStorage) {
        this.dataStorage = dataStorage;
    }

    protected String getSessionId() {
        return dataStorage.getSessionId();
    }

    public String getRefreshToken() {
        return dataStorage.getRefreshToken();
    }

    protected boolean hasSessionId() {
        // TextUtils.isEmpty treats null and "" alike, so this is false when there is no stored id
        // or the stored id is empty.
        return !TextUtils.isEmpty(getSessionId());
    }

    public String getDeviceId() {
        String deviceId = dataStorage.getDeviceId();
        // The id is created only when storage has none. It is derived from DeviceUtils.uniqueId
        // hashed with CryptographyManager.md5 and then saved, so every later call returns the
        // stored value.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = CryptographyManager.md5(DeviceUtils.uniqueId(App.getInstance()));
            dataStorage.setDeviceId(deviceId);
        }

        return deviceId;
    }

    @Deprecated
    public static File getExternalStorageDirectory() {
        return Environment.getExternalStorageDirectory();
    }

    public static File getCacheDir() {
        return App.getInstance().getCacheDir();
    }


    /**
     * formatArgs fill the format placeholders of the string resource, as Context.getString does.
     */
    protected String getString(@StringRes int stringId, Object... formatArgs) {
        return App.getInstance().getString(stringId, formatArgs);
    }

    // run requests on the io scheduler and deliver results on the main thread
    public static <T> Single<T> sendFromUi(Observable<T> callable) {
        // fromObservable errors unless the scheduled observable emits exactly one item.
        return Single.fromObservable(sendObservable(callable));
    }

    // run requests on the io scheduler and deliver results on the main thread
    public static <T> Single<T> sendFromUi(Single<T> callable) {
        return callable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> Observable<T> sendObservable(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
