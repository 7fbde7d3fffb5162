/*
 * Base for managers: it reads session and device data from DataStorage and supplies thread
 * switching for RxJava Singles. Subclasses pass sessionId to repositories, and sendFromUi runs
 * work on io and delivers results on the Android main thread.
 */
package io.torbenia.pandoratest.manager

import io.torbenia.pandoratest.App
import io.torbenia.pandoratest.util.CryptographyManager
import io.torbenia.pandoratest.util.DeviceUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class BaseManager2(val dataStorage: DataStorage) {

    val sessionId
        get() = dataStorage.sessionId

    /**
     * A null or empty session id both give false.
     */
    val hasSessionId: Boolean
        get() = (sessionId?.length ?: 0) > 0

    val refreshToken
        get() = dataStorage.refreshToken

    // Falls back to a hash of the device's unique id and stores it for later calls
    val deviceId: String?
        get() {
            // A stored empty string counts as missing, so the hash is computed again.
            return dataStorage.deviceId?.takeIf { it.isNotEmpty() } ?: CryptographyManager.md5(DeviceUtils.uniqueId(App.getInstance()))
                .apply {
                    dataStorage.deviceId = this
                }
        }

    fun <T> sendFromUi(single: Single<T>): Single<T> = single
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * JvmName keeps this extension from clashing with sendFromUi(Single) above, since both compile
     * to the same JVM signature.
     */
    @JvmName("sendFromUiExt")
    fun <T> Single<T>.sendFromUi(): Single<T> = sendFromUi(this)

}
