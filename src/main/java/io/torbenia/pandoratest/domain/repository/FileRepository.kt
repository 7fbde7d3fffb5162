/*
 * Declares downloads from a URL into a folder as a Maybe<File>, which may complete without a file;
 * the online-doc variant also takes a session id.
 */
package io.torbenia.pandoratest.domain.repository

import io.reactivex.Maybe
import java.io.File

interface FileRepository {
    fun loadFile(
        url: String,
        folder: File,
        defaultFilename: String
    ): Maybe<File>

    fun loadOnlineDocFile(
        sessionId: String?,
        url: String,
        folder: File,
        defaultFilename: String
    ): Maybe<File>
}
