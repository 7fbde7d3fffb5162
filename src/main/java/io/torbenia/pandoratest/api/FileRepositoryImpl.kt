/*
 * Downloads files through FileApi and writes them into a folder with writeFile. A download whose
 * body cannot be saved completes empty instead of failing.
 */
package io.torbenia.pandoratest.api

import io.torbenia.pandoratest.api.service.FileApi
import io.torbenia.pandoratest.domain.repository.FileRepository
import io.reactivex.Maybe
import java.io.File

internal class FileRepositoryImpl : BaseApi<FileApi>(FileApi::class.java), FileRepository {
    /**
     * The url is passed as is. The file name comes from the response headers or from
     * defaultFilename.
     */
    override fun loadFile(url: String, folder: File, defaultFilename: String): Maybe<File>
            = send(mService.loadFile(url))
        .flatMapMaybe { maybeItemOrEmpty(writeFile(it, folder, defaultFilename)) }

    /**
     * This is like loadFile, but the request also carries the session id.
     */
    override fun loadOnlineDocFile(sessionId: String?, url: String, folder: File, defaultFilename: String): Maybe<File>
            = send(mService.loadOnlineDocFile(sessionId, url))
        .flatMapMaybe { maybeItemOrEmpty(writeFile(it, folder, defaultFilename)) }

    /**
     * Turns a nullable value into a Maybe: null gives an empty Maybe, and anything else emits the
     * value once.
     */
    private fun <T> maybeItemOrEmpty(item: T?) = if (item == null) {
        Maybe.empty<T>()
    } else {
        Maybe.just(item)
    }
}
